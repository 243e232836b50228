package com.ralrebex.tests.jobs;

import com.ralrebex.application.command.CommandPath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Start: the program starts and shows the start page; a link on it and a menu item run their
 * commands and show the next page.
 */
public class StartJobTest {

	private static DesktopTestWindow w;

	@BeforeClass
	public static void startProgram() throws Exception {
		w = DesktopTestWindow.start();
	}

	@Test
	public void startPageLinkAndMenu() throws Exception {
		assertTrue(w.client().getCurrentCommand().equalsPath(CommandPath.SHOW_START));
		assertEquals(3, w.script("$('.start-with-area').length"));

		w.click("#_sidebar_recent");
		assertTrue(w.client().getCurrentCommand().equalsPath(CommandPath.SHOW_PROJECTS));
		assertEquals("My Applications", w.script("$('h1.heading_main_section').first().text()"));

		w.menu("File", "Start");
		assertTrue(w.client().getCurrentCommand().equalsPath(CommandPath.SHOW_START));
		assertEquals(3, w.script("$('.start-with-area').length"));
		assertEquals("[]", w.dialogs().toString());
	}

}
