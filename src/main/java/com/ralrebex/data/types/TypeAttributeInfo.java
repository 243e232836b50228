/*
 * Turns a requested attribute name into one usable as a system name. When no name is given, it
 * uses a generated unused name instead. It then lowercases the name, trims its underscores,
 * validates it, and makes it unique among the existing names.
 */
package com.ralrebex.data.types;

import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.misc.ValidationUtil;

import java.util.Set;

public class TypeAttributeInfo
{

    public static String getValidAttributeName(Set<String> existingNames, String name, String nameForNew)
    {
        String columnNameUsed = name;
        if (name == null || name.isEmpty())
        {
            columnNameUsed = StringUtils.getUnusedNameAppend(existingNames, nameForNew);
        }
        
        // bring into system name format
        String columnNameUsedLower = columnNameUsed.toLowerCase();
        columnNameUsedLower = removeInvalidCharacters(columnNameUsedLower);
        columnNameUsedLower = ValidationUtil.makeValidObjectName(columnNameUsedLower);
        // The uniqueness check runs last, so it applies to the final form of the name.
        columnNameUsedLower = StringUtils.getUnusedName(existingNames, columnNameUsedLower);
        return columnNameUsedLower;
    }


    /**
     * Strips only leading and trailing underscores, one per loop pass; for example, "__foo_bar_"
     * becomes "foo_bar" and "___" becomes empty. Inner underscores and other characters are kept.
     */
    private static String removeInvalidCharacters(String name)
    {
        String s = name;
        while (s.length() > 0)
        {
            if (s.startsWith("_"))
            {
                s = s.substring(1);
            }
            else
            {
                break;
            }
        }
        
        while (s.length() > 0)
        {
            if (s.endsWith("_"))
            {
                s = s.substring(0, s.length() - 1);
            }
            else
            {
                break;
            }
        }
        return s;
    }    

}
