/*
 * Tests how OperationHandlerGroup.createNewGroupOrder reorders group values after one value is
 * moved. Each test passes a starting order and checks the returned list. testGroupOrder builds a
 * Command holding the move (first, second, moved and the hasfirst/hassecond flags) and a
 * GroupBySetting with the defined order. It also builds a ContextHandler that carries page data
 * only when no order is defined.
 */
package com.ralrebex.htmlclient.operations.adjust;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.application.state.SessionHandler;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.group.GroupBySetting;
import com.ralrebex.frontend.application.ContextHandler;

import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class OperationHandlerGroupTest {

	/**
	 * A non-breaking space, used as a group value distinct from the three words.
	 */
	private static final String SPACE = "\u00A0";
	private static final String EINS = "Eins";
	private static final String ZWEI = "Zwei";
	private static final String DREI = "Drei";

	/**
	 * With no defined order, the starting list comes from page data; moving Drei between Eins and
	 * Zwei gives Eins, Drei, Zwei.
	 */
	@Test
	public void testCreateNewGroupOrder_PageInfo() {
		List<String> groupOrder = testGroupOrder(Arrays.asList(EINS, ZWEI, DREI), null, EINS, ZWEI, DREI, true, true);

		Assert.assertEquals(EINS, groupOrder.get(0));
		Assert.assertEquals(DREI, groupOrder.get(1));
		Assert.assertEquals(ZWEI, groupOrder.get(2));
	}

	@Test
	public void testCreateNewGroupOrder_GroupOrderDefined() {
		String groupOrderDefined = StringUtils.joinNewline(Arrays.asList(EINS, ZWEI, DREI));
		List<String> groupOrder = testGroupOrder(null, groupOrderDefined, EINS, ZWEI, DREI, true, true);

		Assert.assertEquals(EINS, groupOrder.get(0));
		Assert.assertEquals(DREI, groupOrder.get(1));
		Assert.assertEquals(ZWEI, groupOrder.get(2));
	}

	/**
	 * The non-breaking-space entry starts first; with hassecond false and second null, it is
	 * expected to end up last.
	 */
	@Test
	public void testCreateNewGroupOrder_GroupOrderDefined_Null() {
		String groupOrderDefined = StringUtils.joinNewline(Arrays.asList(SPACE, EINS, ZWEI, DREI));
		List<String> groupOrder = testGroupOrder(null, groupOrderDefined, ZWEI, null, SPACE, true, false);

		Assert.assertEquals(EINS, groupOrder.get(0));
		Assert.assertEquals(ZWEI, groupOrder.get(1));
		Assert.assertEquals(DREI, groupOrder.get(2));
		Assert.assertEquals(SPACE, groupOrder.get(3));
	}

	private List<String> testGroupOrder(List<String> pageInfoList, String groupOrderDefined, String first,
		String second, String moved, boolean hasFirst, boolean hasSecond) {

		// The same level is sent as the string "0" and used to build the page-data key "group_0",
		// so both must stay in step.
		int grouplevel = 0;

		Command command = new Command();
		command.setData("grouplevel", grouplevel+"");
		command.setData("first", first);
		command.setData("second", second);
		command.setData("moved", moved);
		command.setData("hasfirst", hasFirst ? "true" : "false");
		command.setData("hassecond", hasSecond ? "true" : "false");

		GroupBySetting setting = new GroupBySetting();
		setting.setGroupOrder(groupOrderDefined);

		ContextHandler handler = new ContextHandler(new SessionHandler(new SessionData()));
		// Page data is only filled when no order is defined, so pageInfoList must then be non-null
		// or the loop throws.
		if (groupOrderDefined == null) {
			Record pageInfo = new Record();
			for (String entry : pageInfoList) {
				pageInfo.addSubValue("group_" + grouplevel, entry);
			}
			handler.setPageData("view-groups", pageInfo);
		}

		// act
		return OperationHandlerGroup.createNewGroupOrder(command, setting, handler);
	}

}
