/*
 * Copies the type and display configuration of the module's types into a target storage, skipping
 * every type whose name the new settings do not select for copying. Each selected type is handed
 * to ConfigWriteType.copyTypeConfiguration, which loads the target's configuration and adds the
 * type record and its display record.
 */
package com.ralrebex.config.write;

import com.ralrebex.config.intf.IModuleWrite;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.configclasses.access.IConfigAccess;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.copy.TransferResults;
import com.ralrebex.data.types.TypeDefinition;

public class ConfigWriteModule implements IModuleWrite {

	@Override
	public void writeTypes(TypeRegister typeRegisterModule, TypeSettings settingsNew, StorageCenter storageCenterTarget, 
			IConfigAccess configAccess, TransferResults result) throws Exception {
	
		for (TypeDefinition typeDefinition : typeRegisterModule.getTypeDefinitions()) {
			
			String typeName = typeDefinition.getName();
			if (!settingsNew.copyDatatype(typeName)) {
				continue;
			}

			// Only the type name is set, because copyTypeConfiguration reads nothing else from the
			// old settings and uses that name to find the display configuration to copy.
			TypeSettings oldType = new TypeSettings();
			oldType.setTypeName(typeDefinition.getName());
			
			TypeSettings newType = new TypeSettings();
			new ConfigWriteType().copyTypeConfiguration(oldType, newType, typeDefinition, storageCenterTarget, 
					configAccess);
		}
	}
}
