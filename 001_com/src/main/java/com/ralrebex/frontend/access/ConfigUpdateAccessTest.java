package com.ralrebex.frontend.access;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.access.ConfigUpdateAccess;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.frontend.TestEnvironment;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class ConfigUpdateAccessTest {

	@Test
	public void testRenameTypeInViews() {
		TestEnvironment.startWithTeilnehmer();
		ViewConfig viewConfig = new ViewConfig("view1", "teilnehmer", null, "Anton");
		ConfigUpdateAccess.getInstance().addView(viewConfig);
		
		// The same null project name is passed to rename and lookup, so both address the same
		// project.
		String projectName = null;
		ConfigUpdateAccess.getInstance().renameTypeInViews(projectName, "teilnehmer", "kontakt");
		
		List<ViewConfig> configsAll = ConfigAccess.getInstance().getViewConfigsAll(projectName);
		// The added view is the only one, so exactly one view should now refer to "kontakt".
		Assert.assertEquals(1, configsAll.size());
		Assert.assertEquals("kontakt", configsAll.get(0).getTypeName());
	}
	
}
