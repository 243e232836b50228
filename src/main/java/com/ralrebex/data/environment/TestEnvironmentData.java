/*
 * Builds a test type register and installs it in the shared MiscDataAccess instance, replacing any
 * earlier one, so later data access in the same run uses these types.
 */
package com.ralrebex.data.environment;

import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;

public class TestEnvironmentData {

    public static void initSystemTypesMinimal() {
        TypeRegister typeRegister = TypeDefinitionTestdata.createSystemTypesMinimal();
        MiscDataAccess.getInstance().setTypeRegister(typeRegister);
    }

    public static void initTermine() {
        TypeRegister typeRegister = TypeDefinitionTestdata.createTermin();
        MiscDataAccess.getInstance().setTypeRegister(typeRegister);
    }

}
