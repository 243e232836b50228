/*
 * Prepares the settings for relocating the current content. It builds settings that describe where
 * that content is stored now, widens the requested data types of the new settings with their
 * subtypes, and takes the project's user type definitions. All of this work happens inside the
 * PrepareContentSourceTask constructor, and the result pairs the old settings first with that type
 * register second.
 */
package com.ralrebex.config.relocate.init;

import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.intf.IModulePrepare;
import com.ralrebex.config.relocate.init.tasks.PrepareContentSourceTask;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.data.config.types.TypeRegister;

public class ConfigPrepareSettings implements IModulePrepare {

	@Override
	public Pair<TypeSettings, TypeRegister> prepare(TypeSettings settingsNew) {
		TypeSettings settingsOld = null;
		TypeRegister typesChanges = null;

		Pair<TypeSettings, TypeRegister> prepared = prepareModule(settingsNew);
		settingsOld = prepared.getFirst();
		typesChanges = prepared.getSecond();

		return Pair.get(settingsOld, typesChanges);
	}

	private Pair<TypeSettings, TypeRegister> prepareModule(TypeSettings settingsNew) {
		// Passing settingsNew's own datatypes list works because the task copies it before
		// resetting that list.
		PrepareContentSourceTask prepare = new PrepareContentSourceTask(settingsNew.getDatatypes(), settingsNew);
		TypeSettings settingsOld = prepare.getSettingsOld();

		prepareTargetSetting(prepare.getModule(), settingsOld, settingsNew);

		TypeRegister typesChanges = prepare.getTypeRegisterModule();

		return Pair.get(settingsOld, typesChanges);
	}

	private void prepareTargetSetting(ContentInst module, TypeSettings settingsOld, TypeSettings settingsNew) {
		if (settingsNew.getDataSourceConfig().getType() == DataSourceType.SQL) {
		}
	}

}
