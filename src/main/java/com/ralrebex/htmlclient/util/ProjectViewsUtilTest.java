/*
 * Checks that ProjectViewsUtil.getNewNavigationConfig narrows a navigation list down to the views
 * recorded as copied, and keeps the separator that follows them.
 */
package com.ralrebex.htmlclient.util;

import com.ralrebex.configclasses.constants.ConfigConstants;
import com.ralrebex.configclasses.project.module.NavConfig;
import com.ralrebex.data.copy.TransferResults;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class ProjectViewsUtilTest {

	@Test
	public void testGetNewNavigationConfig() {
		List<NavConfig> list = new ArrayList<>();
		
		NavConfig sep1 = new NavConfig();
		sep1.setName("_sep1");
		sep1.setSpecialType(ConfigConstants.NavigationSpecialType.SEPARATOR);
		NavConfig view1 = new NavConfig();
		view1.setName("view1");
		// Plain views carry a null special type, while separators are marked SEPARATOR.
		view1.setSpecialType(null);
		NavConfig view2 = new NavConfig();
		view2.setName("view2");
		view2.setSpecialType(null);
		NavConfig sep2 = new NavConfig();
		sep2.setName("_sep2");
		sep2.setSpecialType(ConfigConstants.NavigationSpecialType.SEPARATOR);

		list.add(sep1);
		list.add(view1);
		list.add(view2);
		list.add(sep2);
		
		TransferResults transferResults = new TransferResults();
		// Only view2 is recorded as copied, so view1 is expected to be dropped.
		transferResults.addViewCopied("view2");
		
		list = ProjectViewsUtil.getNewNavigationConfig(list, transferResults);

		// Four entries go in and two remain, view2 then _sep2, in their input order.
		Assert.assertEquals(2, list.size());
		Assert.assertEquals("view2", list.get(0).getName());
		Assert.assertEquals("_sep2", list.get(1).getName());
	}

}
