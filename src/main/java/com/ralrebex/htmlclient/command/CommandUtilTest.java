/*
 * Checks that CommandUtil.getCommandString returns what follows a command marker, a literal '>' or
 * encoded %3E, and null when there is none.
 */
package com.ralrebex.htmlclient.command;

import org.junit.Assert;
import org.junit.Test;

public class CommandUtilTest {

	@Test
	public void testGetCommandString() {

		// Only the first marker is cut; the later %3E in the title value stays.
		String input1 = ">action=save&subject=records,values&titel=Hallo+%3E+Welt&attributesEdited=titel&ids=icons:1";
		String input2 = ">action=save&subject=records,values";
		String input3 = "%3Eaction=save&subject=records,values";
		String input4 = "http://www.hallo.de";
		// Text before the encoded marker, here XXX, is dropped with it.
		String input5 = "XXX%3Eaction=save&subject=records,values";

		String expected1 = "action=save&subject=records,values&titel=Hallo+%3E+Welt&attributesEdited=titel&ids=icons:1";
		String expected2 = "action=save&subject=records,values";
		String expected3 = "action=save&subject=records,values";
		String expected5 = "action=save&subject=records,values";

		Assert.assertEquals(expected1, CommandUtil.getCommandString(input1));
		Assert.assertEquals(expected2, CommandUtil.getCommandString(input2));
		Assert.assertEquals(expected3, CommandUtil.getCommandString(input3));
		// A plain URL without any marker yields null.
		Assert.assertEquals(null, CommandUtil.getCommandString(input4));
		Assert.assertEquals(expected5, CommandUtil.getCommandString(input5));
	}

}
