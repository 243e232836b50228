/*
 * Contract for writing the types of a type register, with their settings, through a storage center
 * and a config access, recording outcomes in the given transfer results; failures propagate as
 * exceptions.
 */
package com.ralrebex.config.intf;

import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.configclasses.access.IConfigAccess;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.copy.TransferResults;

public interface IModuleWrite {

    /**
     * Write the types.
     */
    void writeTypes(TypeRegister typeRegister, TypeSettings typeSettings, StorageCenter storageCenter,
            IConfigAccess configAccess, TransferResults transferResults) throws Exception;

}
