/*
 * JUnit tests for FilterGroupDef.isEqual. Each test builds two groups with matching attribute and
 * mode settings in the same order, and expects them to be equal only when every setting's value
 * also matches.
 */
package com.ralrebex.data.filter;

import org.junit.Assert;
import org.junit.Test;

public class FilterGroupDefTest {

	@Test
	public void testIsEqual() {

		FilterGroupDef group1 = new FilterGroupDef();
		FilterGroupDef group2 = new FilterGroupDef();

		// Both groups get their settings in the same order, so this test does not show whether
		// isEqual depends on order.
		group1.addFilterSetting(new FilterSettingDef("attr1", AbstractFilterDef.FilterMode.equals, "aaa"));
		group2.addFilterSetting(new FilterSettingDef("attr1", AbstractFilterDef.FilterMode.equals, "aaa"));

		group1.addFilterSetting(new FilterSettingDef("attr2", AbstractFilterDef.FilterMode.equals, "bbb"));
		group2.addFilterSetting(new FilterSettingDef("attr2", AbstractFilterDef.FilterMode.equals, "bbb"));

		Assert.assertEquals(true, group1.isEqual(group2));
	}

	@Test
	public void testIsNotEqual() {

		FilterGroupDef group1 = new FilterGroupDef();
		FilterGroupDef group2 = new FilterGroupDef();

		group1.addFilterSetting(new FilterSettingDef("attr1", AbstractFilterDef.FilterMode.equals, "aaa"));
		// Only this value differs, since attr2 below matches, so the expected false rests on this
		// one mismatched setting.
		group2.addFilterSetting(new FilterSettingDef("attr1", AbstractFilterDef.FilterMode.equals, "aaa_SDKLFJLSKDJF"));

		group1.addFilterSetting(new FilterSettingDef("attr2", AbstractFilterDef.FilterMode.equals, "bbb"));
		group2.addFilterSetting(new FilterSettingDef("attr2", AbstractFilterDef.FilterMode.equals, "bbb"));

		Assert.assertEquals(false, group1.isEqual(group2));
	}
}
