package com.ralrebex.script.util;

import com.ralrebex.application.rights.UserRights;
import com.ralrebex.data.SystemTypeConstants;
import com.ralrebex.data.types.TypeDefinitionInfo;

import ralrebex.system.ScriptException;

public class ScriptRightsUtil {

    /**
     * Check special rights for reading/writing to System Types.
     * 
     * @param trueReadOrWrite
     * @param loginName
     * @param typeName
     * @return true, if check was done
     * @throws ScriptException
     */
    public static boolean checkSystemTypeName(boolean trueReadOrWrite, String loginName, String typeName)
            throws ScriptException {
        if (TypeDefinitionInfo.isSystemType(typeName)) {
            if (SystemTypeConstants.isUserType(typeName) && UserRights.hasRightManageUsers(loginName)) {
                // has right
                return true;
            }
            if ("_usersetting".equals(typeName)) {
                // always allowed for (e.g. table settings)
                return true;
            }
            if ("_reference".equals(typeName)) {
                // always allowed
                return true;
            }

            if (trueReadOrWrite) {
                throw new ScriptException("You cannot read from this table: '" + typeName + "'", null);
            } else {
                throw new ScriptException("You cannot write to this table: '" + typeName + "'", null);
            }
        }
        return false;
    }


    /**
     * Check read/write rights.
     * 
     * @param trueReadOrWrite
     * @param loginName
     * @param typeName
     * @throws ScriptException
     */
    public static void checkReadWrite(boolean trueReadOrWrite, String loginName, String typeName) throws ScriptException {
        boolean hasRight;
        if (trueReadOrWrite) {
            hasRight = UserRights.hasRightReadForType(loginName, typeName);
        } else {
            hasRight = UserRights.hasRightWriteForType(loginName, typeName);
        }

        if (!hasRight) {
            if (trueReadOrWrite) {
                throw new ScriptException("No right to read this table", null);
            } else {
                throw new ScriptException("No right to write to this table", null);
            }
        }
    }

    /**
     * Check deletion rights.
     * 
     * @param loginName
     * @param typeName
     * @throws ScriptException
     */
    public static void checkDelete(String loginName, String typeName) throws ScriptException {
        boolean hasRight = UserRights.hasRightDeleteForType(loginName, typeName);
        if (!hasRight) {
            throw new ScriptException("No right to delete from to this table", null);
        }

    }

}
