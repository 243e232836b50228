package com.ralrebex.config.intf;

import com.ralrebex.common.misc.Pair;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.data.config.types.TypeRegister;

/**
 * prepare must run before any module read or write, and its resulting register is what later steps
 * use.
 */
public interface IModulePrepare {

    /**
     * Configure types, needs to be called before write and read.
     *
     * @param typeSettings,  may be null
     *
     * @return a pair of the Type Settings, for types the are in the module (probably all types)
     *         and the resulting Type Register.
     */
    Pair<TypeSettings, TypeRegister> prepare(TypeSettings typeSettings);

}
