/*
 * Turns a filter group tree into two other forms. getAsChangeDirective walks the tree through
 * applyGroup and addIfDirectiveIfValid and collects flat equals and contains settings into a new
 * group, skipping or groups that have several children. getAsDisplayableText copies the group and
 * converts its values through FilterUtils. addGroup then renders the copy recursively into text,
 * with level controlling line breaks and parentheses.
 */
package com.ralrebex.data.filter.update;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.filter.AbstractFilterDef;
import com.ralrebex.data.filter.AbstractFilterDef.FilterConnector;
import com.ralrebex.data.filter.AbstractFilterDef.FilterMode;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterSettingDef;
import com.ralrebex.data.filter.FilterUtils;
import com.ralrebex.data.filter.IFilterDef;
import com.ralrebex.data.filter.info.FilterDefInfo;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

/**
 * Transform filter definition.
 * 
 */
public class FilterGroupTransform
{
    /**
     * Converts a filter definition with groups into an non-nested group definition that can be
     * used to set values.
     * 
     * So this means: For each filter group where connector is "and": take settings if mode is
     * "equals" or "contains". For groups where connector is "or": use only if it
     * contains a single setting/group.
     */
    public static FilterGroupDef getAsChangeDirective(FilterGroupDef group)
    {
        // Example: a root and group holding x equals 1, an or group of y and z, and an and group
        // of w greater 4 and v contains 5 yields a target that holds x and v.
        FilterGroupDef target = new FilterGroupDef();

        applyGroup(group, target);

        return target;
    }

    private static void applyGroup(FilterGroupDef group, FilterGroupDef target)
    {
        List<AbstractFilterDef> children = group.getSettings();

        // An or group with two or more children is dropped along with all its descendants, since
        // no single setting in it is guaranteed to hold. An or group with zero or one child is
        // walked like an and group.
        if ((group.getConnector() == FilterConnector.or) && (children.size() > 1))
        {
            return;
        }

        for (AbstractFilterDef setting : children)
        {
            if (setting.isGroup())
            {
                applyGroup((FilterGroupDef) setting, target);
            }
            else if (setting.isSetting())
            {
                addIfDirectiveIfValid((FilterSettingDef) setting, target);
            }
        }
    }

    private static void addIfDirectiveIfValid(FilterSettingDef setting, FilterGroupDef target)
    {
        // Comparisons such as greater or range do not name a single value to set, so only equals
        // and contains are kept.
        if ((setting.getMode() == FilterMode.equals) || (setting.getMode() == FilterMode.contains))
        {
            target.addFilterSetting(setting);
        }
    }

    public static String getAsDisplayableText(Ln ln, String typeName, FilterGroupDef group)
    {
        StringBuilder sb = new StringBuilder();

        TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

        // Conversion works on a copy so the caller's group keeps its original values.
        FilterGroupDef groupClone = group.createCopy();

        // Localize values
        FilterUtils.convertGroupValues(typeDefinition, ln, groupClone, true);
        // Create UI renderings
        FilterUtils.convertGroupValuesForDisplay(typeDefinition, ln, groupClone, true);

        addGroup(sb, ln, typeDefinition, groupClone, 0);

        return sb.toString();
    }

    /**
     * level is 0 for the root. At level 0, children are separated by the connector text on its own
     * line; deeper levels put the connector inline between spaces. An inverted group is wrapped in
     * the FilterNot text and parentheses.
     */
    private static void addGroup(StringBuilder sb, Ln ln, TypeDefinition typeDefinition, FilterGroupDef group, int level)
    {
        FilterConnector connector = group.getConnector();

        List<AbstractFilterDef> settings = group.getSettings();

        if (group.getInvert())
        {
            sb.append(L.get(ln, "FilterNot"));
            sb.append("(");
        }

        int i = 0;
        for (IFilterDef item : settings)
        {
            if (i != 0)
            {
                if (level == 0)
                {
                    sb.append("\n");
                }

                if (level >= 1)
                {
                    sb.append(" ");
                }

                sb.append(FilterDefInfo.getConnectorDisplayText(ln, connector));

                if (level == 0)
                {
                    sb.append("\n");
                }

                if (level >= 1)
                {
                    sb.append(" ");
                }
            }

            if (item instanceof FilterGroupDef)
            {
                FilterGroupDef childGroup = (FilterGroupDef) item;

                // A subgroup holding one setting or none gets no parentheses. Subgroups directly
                // under the root get none either, so a subgroup is wrapped only when the current
                // level is 1 or more.
                boolean hasChildren = (childGroup.getSettingsCount() > 1);

                if (hasChildren)
                {
                    if (level >= 1)
                    {
                        sb.append("(");
                    }
                }

                addGroup(sb, ln, typeDefinition, childGroup, level + 1);

                if (hasChildren)
                {
                    if (level >= 1)
                    {
                        sb.append(")");
                    }
                }
            }

            // Settings get parentheses only from level 2 down. Example: a root and group holding
            // setting a and an or group of b and c renders as a's text, a newline, the and text
            // and a newline, then b's text, the or text and c's text separated by spaces, with no
            // parentheses at all.
            if (item instanceof FilterSettingDef)
            {
                if (level > 1)
                {
                    sb.append("(");
                }

                FilterSettingDef setting = (FilterSettingDef) item;
                String attributeName = setting.getAttributeName();
                // Falls back to the raw attribute name when the type has no display name; a null
                // value prints as empty quotes.
                String displayName = typeDefinition.getDisplayName(attributeName);
                if (displayName == null)
                {
                    displayName = attributeName;
                }

                String value = setting.getValue();
                if (value == null)
                {
                    value = "";
                }

                sb.append(displayName);
                sb.append(" ");
                sb.append(setting.getModeDisplayString(ln));
                sb.append(" \"");
                sb.append(value);
                sb.append("\"");

                if (level > 1)
                {
                    sb.append(")");
                }
            }

            i++;
        }

        if (group.getInvert())
        {
            sb.append(")");
        }
    }
}
