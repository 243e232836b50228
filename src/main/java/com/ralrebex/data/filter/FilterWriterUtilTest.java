/*
 * Builds a two-level filter tree, serializes it with FilterWriterUtil.writeToJs and checks the
 * output only by counting marker substrings, so neither order nor exact formatting is verified.
 */
package com.ralrebex.data.filter;

import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.filter.AbstractFilterDef.FilterConnector;
import com.ralrebex.data.filter.AbstractFilterDef.FilterMode;

import org.junit.Assert;
import org.junit.Test;

public class FilterWriterUtilTest
{

	@Test
	public void writeToJs()
	{
		// The single expected AND connector can only come from this root, since both subgroups use
		// or.
		FilterGroupDef root = new FilterGroupDef();
		root.addFilterSetting(new FilterSettingDef("vorname", FilterMode.equals, "Anna"));
		root.addFilterSetting(new FilterSettingDef("nachname", FilterMode.equals, "Beispiel"));

		FilterGroupDef group1 = new FilterGroupDef(FilterConnector.or);
		FilterGroupDef group2 = new FilterGroupDef(FilterConnector.or);

		group1.addFilterSetting(new FilterSettingDef("plz", FilterMode.equals, "001"));
		group1.addFilterSetting(new FilterSettingDef("plz", FilterMode.equals, "002"));
		group2.addFilterSetting(new FilterSettingDef("groesse", FilterMode.equals, "mittel"));
		group2.addFilterSetting(new FilterSettingDef("groesse", FilterMode.equals, "groß"));

		root.addFilterGroup(group1);
		root.addFilterGroup(group2);

		String filterText = FilterWriterUtil.writeToJs(root);

		// Six entries: two root settings plus two per subgroup, so nested settings must be written
		// too.
		int count = StringUtils.countMatches(filterText, "attributeName:");
		Assert.assertEquals(6, count);

		count = StringUtils.countMatches(filterText, "CONNECTOR_TYPE_AND");
		Assert.assertEquals(1, count);

		// One OR per subgroup, written once however many settings it holds.
		count = StringUtils.countMatches(filterText, "CONNECTOR_TYPE_OR");
		Assert.assertEquals(2, count);
	}
}
