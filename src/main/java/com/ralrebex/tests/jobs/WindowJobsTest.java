package com.ralrebex.tests.jobs;

import com.ralrebex.AppPreferences;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.start.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Window utilities: back and forward, View &gt; Reload, zoom and full screen, the
 * Windows-only items of Extras, and File &gt; Exit (last: it ends the program).
 */
public class WindowJobsTest {

	private static DesktopTestWindow w;

	@BeforeClass
	public static void startProgram() throws Exception {
		w = DesktopTestWindow.start();
	}

	/** the texts of the items of the menu bar's menu with this path */
	private static List<MenuItem> items(String... path) throws Exception {
		return w.onFx(() -> {
			List<MenuItem> items = new ArrayList<MenuItem>(((MenuBar) Start.MAIN_WINDOW_INSTANCE.getBorderPaneMain().getTop()).getMenus());
			for (String name : path) {
				items = ((Menu) items.stream().filter(item -> name.equals(String.valueOf(item.getText()).replace("_", ""))).findFirst().get()).getItems();
			}
			return items;
		});
	}

	/** fires the item with this text of the menu with this path, with no page load awaited */
	private static void fire(String text, String... path) throws Exception {
		MenuItem item = items(path).stream().filter(i -> text.equals(i.getText())).findFirst().get();
		w.onFx(() -> {
			item.fire();
			return null;
		});
	}

	@Test
	public void windowUtilities() throws Exception {
		w.command("action=show&subject=projects");
		w.command("action=show&subject=start");
		w.command("action=go&subject=back");
		assertTrue(w.client().getCurrentCommand().equalsPath(CommandPath.SHOW_PROJECTS));
		w.command("action=go&subject=forward");
		assertTrue(w.client().getCurrentCommand().equalsPath(CommandPath.SHOW_START));

		w.script("$('body').append('<div id=\"added\"></div>')");
		w.menu("View", "Reload");
		assertEquals(0, w.script("$('#added').length"));

		fire("140%", "View", "Zoom");
		assertEquals(1.4, w.onFx(() -> w.client().getBrowserComponent().getZoom()), 0.001);

		fire("Fullscreen", "View");
		assertTrue(w.onFx(() -> Start.MAIN_WINDOW_INSTANCE.getStage().isFullScreen()));
		fire("Fullscreen", "View");
		assertFalse(w.onFx(() -> Start.MAIN_WINDOW_INSTANCE.getStage().isFullScreen()));

		// new instance and desktop shortcut: Windows only
		String extras = items("Extras").stream().map(MenuItem::getText).toList().toString();
		assertFalse(extras, extras.contains("Open New Window") || extras.contains("Create Shortcut"));

		// exit: the stop of the program stores the zoom for the next start
		fire("Exit", "File");
		for (int i = 0; i < 100 && !"1.4".equals(AppPreferences.getValueConfig("zoom")); i++) {
			Thread.sleep(100);
		}
		assertEquals("1.4", AppPreferences.getValueConfig("zoom"));
	}

}
