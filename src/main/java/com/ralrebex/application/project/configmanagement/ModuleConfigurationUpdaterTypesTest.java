/*
 * Checks that renaming a type through the module configuration updater moves both its type
 * definition and its display configuration to the new name, and that the change persists. The test
 * registers a type record and a display record built from it, renames the type, then creates a
 * second updater on the same module name with false as its last argument instead of true, and
 * reads back through that new instance.
 */
package com.ralrebex.application.project.configmanagement;

import com.ralrebex.application.base.TestModuleUpdateProvider;
import com.ralrebex.common.data.Record;
import com.ralrebex.config.update.IModuleConfigurationUpdater;
import com.ralrebex.config.write.display.DisplayConfigPersistence;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.base.BaseTest;
import com.ralrebex.data.persist.TypeDefinitionPersistence;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;
import com.ralrebex.data.types.TypeDefinition;

import org.junit.Assert;
import org.junit.Test;

public class ModuleConfigurationUpdaterTypesTest extends BaseTest {

	@Test
	public void testRenameType() {

		IModuleConfigurationUpdater updater = TestModuleUpdateProvider
				.createModuleConfigUpdater("module_configuration_update_type", null, true);

		TypeDefinition typeDefinition = TypeDefinitionTestdata.createTermin().getTypeDefinition("termin");
		Record terminRecord = TypeDefinitionPersistence.getAsRecord(typeDefinition);
		updater.addTypeConfiguration(terminRecord);

		// The display configuration comes from the same type definition, so the rename must carry
		// it over for the later lookup by the new name to succeed.
		Record displayConfigRecord = DisplayConfigPersistence.asRecord(DisplayConfig.createInstant(typeDefinition));
		updater.setDisplayConfiguration(displayConfigRecord);

		updater.renameType("termin", "veranstaltung");

		// Replacing the updater means the asserts read stored state, not the renaming instance's
		// in-memory state.
		updater = TestModuleUpdateProvider.createModuleConfigUpdater("module_configuration_update_type", null, false);
		Assert.assertNotNull(updater.getTypeConfiguration("veranstaltung"));
		Assert.assertNotNull(updater.getDisplayConfiguration("veranstaltung"));
	}
}
