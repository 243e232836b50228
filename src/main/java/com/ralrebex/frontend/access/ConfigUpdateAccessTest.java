/*
 * Checks that renaming a type updates the type name stored in an existing view configuration.
 */
package com.ralrebex.frontend.access;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.access.ConfigUpdateAccess;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.frontend.TestEnvironment;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class ConfigUpdateAccessTest {

	@Test
	public void testRenameTypeInViews() {
		TestEnvironment.startWithTeilnehmer();
		// The view refers to "teilnehmer", the type that the Teilnehmer environment made current.
		ViewConfig viewConfig = new ViewConfig("view1", "teilnehmer", null, "Anton");
		ConfigUpdateAccess.getInstance().addView(viewConfig);
		
		// A null handle makes rename and lookup each use their own handle.
		DataHandle handle = null;
		ConfigUpdateAccess.getInstance().renameTypeInViews(handle, "teilnehmer", "kontakt");
		
		List<ViewConfig> configsAll = ConfigAccess.getInstance().getViewConfigsAll(handle);
		// A single view is expected, so the rename must change the stored view in place and not
		// add a renamed copy.
		Assert.assertEquals(1, configsAll.size());
		Assert.assertEquals("kontakt", configsAll.get(0).getTypeName());
	}
	
}
