/*
 * Edits a module's stored configuration for one type: adding a new type, applying a changed type
 * definition, copying a type into another storage, and deleting a type. Each change touches two
 * records, the type configuration and the display configuration. The update and copy paths first
 * load only the storage center's configuration through ContentReadWrite and wrap it in a
 * FileConfigurationUpdater. They then write the type record before the display record. The add and
 * delete paths use the updater already held by the given module.
 */
package com.ralrebex.config.write;

import com.ralrebex.common.data.Record;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.readwrite.ContentReadWrite;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.config.type.merge.TypeDefinitionMergeCopy;
import com.ralrebex.config.update.FileConfigurationUpdater;
import com.ralrebex.config.update.IModuleConfigurationUpdater;
import com.ralrebex.config.write.display.DisplayConfigPersistence;
import com.ralrebex.configclasses.access.IConfigAccess;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.misc.TypeDefinitionMerge;
import com.ralrebex.data.persist.TypeDefinitionPersistence;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

public class ConfigWriteType {
	
	public void handleAddNewType(String typeName, String menuItemName, ContentInst module) {
		
		// A bare definition for the name supplies both the persisted type record and the default
		// display configuration.
		TypeDefinition typeDefinition = new TypeDefinition(typeName, false);
		
		boolean typeExists = module.hasType(typeName);
		// An existing type is left untouched, so a second call for the same name adds nothing.
		if (typeExists) {
			// already there (without refresh)
			return;
		}					

		// add type configuration		
		Record typeDefRecord = TypeDefinitionPersistence.getAsRecord(typeDefinition);
		module.getConfigurationUpdater().addTypeConfiguration(typeDefRecord);
		
		// add display configuration
		DisplayConfig displayConfig = DisplayConfig.createInstant(typeDefinition);
		displayConfig.setTitle(menuItemName);
		module.getConfigurationUpdater().setDisplayConfiguration(DisplayConfigPersistence.asRecord(displayConfig));		
	}	
	
	/**
	 * Apply changes to the type and display configuration.
	 * 
	 * @param settingsOld
	 * @param settingsNew
	 * @param oldTypeDefinition
	 * @param newTypeDefinition
	 * @param storageCenter
	 * @param configAccess
	 * @throws Exception
	 */
	public void updateConfiguration(TypeSettings settingsOld, TypeSettings settingsNew, 
			TypeDefinition oldTypeDefinition, TypeDefinition newTypeDefinition, StorageCenter storageCenter,
			IConfigAccess configAccess) throws Exception {				

		ContentReadWrite moduleReadWrite = new ContentReadWrite(storageCenter);
		// just read configuration, never the data
		moduleReadWrite.readConfiguration();
		
		IModuleConfigurationUpdater configurationUpdater = new FileConfigurationUpdater(moduleReadWrite);
		
		// The type record is replaced before the display record is rebuilt, and the display step
		// reads its column changes from the same old and new definitions.
		updateTypeConfiguration(configurationUpdater, oldTypeDefinition, newTypeDefinition);		
		
		updateDisplayConfiguration(moduleReadWrite, settingsOld, settingsNew, oldTypeDefinition, newTypeDefinition, 
				configAccess);
	}	

	private void updateTypeConfiguration(IModuleConfigurationUpdater configurationUpdater, 
			TypeDefinition oldTypeDefinition, TypeDefinition newTypeDefinition) {
		
		TypeDefinition updatedTypeDefinition = null;
		
		// With no old definition, the new one is written as it is. Otherwise the attribute changes
		// are merged into a new definition, and the old entry is deleted by name before the merged
		// one is added, so the entry is replaced rather than duplicated.
		if (oldTypeDefinition == null) {

			updatedTypeDefinition = newTypeDefinition;

		} else {

			TypeDefinitionMergeCopy mergeCopy = new TypeDefinitionMergeCopy(oldTypeDefinition, newTypeDefinition);
			TypeDefinition mergedTypeDefinition = mergeCopy.applyAttributeChanges();
			updatedTypeDefinition = mergedTypeDefinition;

			configurationUpdater.deleteType(oldTypeDefinition.getName());
		}
		
		configurationUpdater.addTypeConfiguration(TypeDefinitionPersistence.getAsRecord(updatedTypeDefinition));		
	}
	
	private void updateDisplayConfiguration(ContentReadWrite moduleReadWrite, TypeSettings settingsOld,
			TypeSettings settingsNew, TypeDefinition oldTypeDefinition, TypeDefinition newTypeDefinition,
			IConfigAccess configAccess) 
			throws Exception {
		
		String typeNameOld = settingsOld.getTypeName();
		String typeNameNew = settingsNew.getTypeName();
		String menuItemText = settingsNew.getViewLabel();

		IModuleConfigurationUpdater configurationUpdater = new FileConfigurationUpdater(moduleReadWrite);
		
		DisplayConfig displayConfig = null;
		// An old display configuration is carried over. It is removed from the stored file and
		// from configAccess, given the new columns, and retitled and renamed only where the new
		// settings supply values.
		if (typeNameOld != null) {
			
			displayConfig = configAccess.getDisplayConfigOfType(typeNameOld, false);

			if (displayConfig != null) {

				// config will be copied
				configurationUpdater.deleteDisplayConfiguration(typeNameOld);
				configAccess.removeDisplayConfigsOfType(typeNameOld);

				// add new columns
				if (oldTypeDefinition == null) {					
					// Without an old definition, every user attribute of the new type is offered
					// as a column.
					displayConfig.addMissingAttributes(newTypeDefinition.getAttributeNamesUser());
					
				} else {
					List<String> newColumns = new TypeDefinitionMerge().getNewAttributes(oldTypeDefinition, 
							newTypeDefinition);
					displayConfig.addMissingAttributes(newColumns);
				}
				
				if (menuItemText != null) {
					displayConfig.setTitle(menuItemText);
				}
				if (typeNameNew != null) {
					displayConfig.setTypeName(typeNameNew);
				}
			}
		}

		// A default display for the new definition is used when there was no old type name, or
		// when that name had no display configuration.
		if (displayConfig == null) {
			displayConfig = DisplayConfig.createInstant(newTypeDefinition);
		}
		
		configurationUpdater.setDisplayConfiguration(DisplayConfigPersistence.asRecord(displayConfig));
	}	

	/**
	 * Copy the configuration.
	 * 
	 * @param settingsOld
	 * @param settingsNew
	 * @param newTypeDefinition
	 * @param storageCenter
	 * @param configAccess
	 * @throws Exception
	 */
	public void copyTypeConfiguration(TypeSettings settingsOld, TypeSettings settingsNew,
			TypeDefinition newTypeDefinition, StorageCenter storageCenter,
			IConfigAccess configAccess) throws Exception {
		
		String typeNameOld = settingsOld.getTypeName();

		ContentReadWrite moduleReadWrite = new ContentReadWrite(storageCenter);
		// just read configuration, never the data
		moduleReadWrite.readConfiguration();

		IModuleConfigurationUpdater configurationUpdater = new FileConfigurationUpdater(moduleReadWrite);		

		// create type configuration
		Record typeDefRecord = TypeDefinitionPersistence.getAsRecord(newTypeDefinition);
		configurationUpdater.addTypeConfiguration(typeDefRecord);		
		
		// The display configuration is looked up under the old type name in configAccess, while
		// the type record comes from the new definition.
		DisplayConfig displayConfig = configAccess.getDisplayConfigOfType(typeNameOld, false);
		configurationUpdater.setDisplayConfiguration(DisplayConfigPersistence.asRecord(displayConfig));		
	}
	
	
	/**
	 * Full delete of a type configuration: type and display configuration.
	 * 
	 * @param module
	 * @param typeName
	 */
	public void deleteTypeFull(ContentInst module, String typeName) {
	
		// remove type configuration
		module.getConfigurationUpdater().deleteType(typeName);

		// remove display configuration
		module.getConfigurationUpdater().deleteDisplayConfiguration(typeName);
	}
}
