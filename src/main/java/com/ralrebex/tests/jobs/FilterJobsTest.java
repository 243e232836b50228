/*
 * Drives one shared program window through filtering, sorting, grouping, search and duplicate
 * finding on the four items Apple, Carrot, Banana and Leek. The tests run in name order, so the z
 * prefixes put search and duplicates last. The earlier tests reset their filter, sorting and
 * grouping, so later tests see all four items in their first order. JavaFX dialogs are found among
 * the modal windows and driven by script in their WebView, while in-page dialogs are awaited by
 * jQuery selector.
 */
package com.ralrebex.tests.jobs;

import com.ralrebex.start.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextField;
import javafx.scene.web.WebView;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Filter, sort and group a view in the program's dialog windows, search the project
 * and the page, find duplicate values of a column, on the table "Items" of {@link ViewJobsTest}.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FilterJobsTest {

	/**
	 * One program window, started once and shared by every test of the class.
	 */
	private static DesktopTestWindow w;

	@BeforeClass
	public static void startProgram() throws Exception {
		w = DesktopTestWindow.start();
		// Creates the items table used by all tests.
		ViewJobsTest.createItems(w, "Filter");
	}

	/**
	 * Collects the node and then its descendants depth-first into the given list, and returns that
	 * list.
	 */
	private static List<Node> nodes(Node node, List<Node> result) {
		result.add(node);
		if (node instanceof Parent) {
			for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
				nodes(child, result);
			}
		}
		return result;
	}

	/** the nodes of the open dialog window (a modal window of the program with this button), waits for it */
	private static List<Node> dialog(String button) throws Exception {
		// TIMEOUT_SECONDS * 10 tries of 100 ms each, about TIMEOUT_SECONDS seconds.
		for (int i = 0; i < DesktopTestWindow.TIMEOUT_SECONDS * 10; i++) {
			List<Node> found = w.onFx(() -> {
				List<Node> result = null;
				for (Window window : Window.getWindows()) {
					if (window.isShowing() && ((Stage) window).getModality() != Modality.NONE) {
						List<Node> nodes = nodes(window.getScene().getRoot(), new ArrayList<Node>());
						// Of several modal windows, the last one whose nodes hold a button with
						// that text wins.
						result = button(nodes, button) != null ? nodes : result;
					}
				}
				return result;
			});
			// The dialog also counts only once its WebView document is completely loaded, so the
			// script at 167 runs on a finished page.
			if (found != null && "complete".equals(w.onFx(() -> webView(found).getEngine().executeScript("document.readyState")))) {
				return found;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog window with " + button);
	}

	/**
	 * The first button whose text equals the given text exactly, or null.
	 */
	private static Button button(List<Node> nodes, String text) {
		return (Button) nodes.stream().filter(n -> n instanceof Button && text.equals(((Button) n).getText())).findFirst().orElse(null);
	}

	private static WebView webView(List<Node> nodes) {
		return (WebView) nodes.stream().filter(n -> n instanceof WebView).findFirst().get();
	}

	/** opens the dialog by the page's button, runs the script in it and presses its button; waits for the next page */
	private static void dialog(String opener, String script, String button) throws Exception {
		// A page load replaces the window's globals, so jobMarker turning undefined at 172 shows
		// that a new page came after the dialog.
		w.script("window.jobMarker = true; $('" + opener + "')[0].click()");
		List<Node> nodes = dialog(button);
		// An empty script does nothing, which is what the reset calls use.
		w.onFx(() -> webView(nodes).getEngine().executeScript(script));
		w.onFx(() -> {
			button(nodes, button).fire();
			return null;
		});
		// Both conditions must hold: the marker is gone and the new page is complete. Each 100 ms
		// round counts toward the timeout.
		for (int i = 0; !"undefined".equals(w.script("typeof jobMarker")) || !"complete".equals(w.script("document.readyState")); i++) {
			assertTrue("no page after " + button, i < DesktopTestWindow.TIMEOUT_SECONDS * 10);
			Thread.sleep(100);
		}
		Thread.sleep(500); // a reload may follow
		w.onFx(() -> null);
	}

	/** waits for the element of the dialog in the page (its content comes by XML request) */
	private static void waitDialog(String selector) throws Exception {
		// Only elements inside the visible #generic container count, so a hidden earlier dialog
		// cannot satisfy the wait.
		for (int i = 0; !Boolean.TRUE.equals(w.script("$('#generic:visible " + selector + "').length > 0")); i++) {
			assertTrue("no dialog with " + selector, i < DesktopTestWindow.TIMEOUT_SECONDS * 10);
			Thread.sleep(100);
		}
	}

	private static String shown() throws Exception {
		return ViewJobsTest.shown(w.html());
	}

	@Test
	public void filter() throws Exception {
		w.command("action=show&subject=view&view=items_list&view_mode=table");
		// jQuery's val() fires no event, so 'input' is triggered for the dialog to register the
		// new value.
		String filterFruit = "$('.filter__category_path input:text').first().val('Fruit').trigger('input')";
		dialog("button[onclick*=\"subject=filter\"]", filterFruit, "Ok");
		assertEquals("Apple Banana", shown());
		dialog("button[onclick*=\"subject=filter\"]", "", "Reset Filter");
		// Reset Filter restores all four items in their unsorted order.
		assertEquals("Apple Carrot Banana Leek", shown());

		// a quick filter from a link
		w.command("action=show&subject=view&view=items_list&filter=category_path_IS_Vegetable");
		// The filter parameter in the command filters on the category without the dialog.
		assertEquals("Carrot Leek", shown());

		// saved with the view, then saved empty again
		dialog("button[onclick*=\"subject=filter\"]", filterFruit, "Ok");
		w.click("#_save_view_changes");
		// The tempered part ((?!</_view>).)* requires Fruit to follow items_list before any
		// </_view>, that is, inside the same stored view.
		assertTrue(ViewJobsTest.stored().matches("(?s).*<name>items_list</name>((?!</_view>).)*Fruit.*"));
		// Emptying the category and saving again leaves the stored view unfiltered for the later
		// tests.
		dialog("button[onclick*=\"subject=filter\"]", "$('.filter__category_path input:text').val('').trigger('input')", "Ok");
		w.click("#_save_view_changes");
		assertEquals("Apple Carrot Banana Leek", shown());
	}

	@Test
	public void sortAndGroup() throws Exception {
		w.command("action=show&subject=view&view=items_list&view_mode=table");
		dialog("button[onclick*=\"subject=sorting\"]",
				"$('.sorting-attribute-button[attribute=amount]').click(); $('.sorting-criterion').click()", "Ok");
		// Sorting by amount gives Leek, Carrot, Apple, Banana.
		assertEquals("Leek Carrot Apple Banana", shown());
		dialog("button[onclick*=\"subject=grouping\"]", "$('#fld_group-by-1').val('category_path').change()", "Ok");
		assertTrue(w.html().matches("(?s).*group-heading[^>]*>\\s*Fruit\\s*<.*group-heading[^>]*>\\s*Vegetable\\s*<.*"));
		// Inside each group the amount order of 219 is kept: Apple before Banana, Leek before
		// Carrot.
		assertEquals("Apple Banana Leek Carrot", shown());

		// the head "Vegetable" dragged onto "Fruit" takes its place; the head menu's reset puts it back, the group order dialog moves it again
		w.scriptAndWait("var h = $('.group-heading:contains(Vegetable)'), dy = $('.group-heading:contains(Fruit)').offset().top - h.offset().top;"
				+ " $.each([['mousedown', 0], ['mousemove', 10], ['mousemove', dy], ['mouseup', dy]], function(i, m) {"
				+ " var r = h[0].getBoundingClientRect(), e = document.createEvent('MouseEvents');"
				+ " e.initMouseEvent(m[0], true, true, window, 1, 0, 0, r.left + 5, r.top + 5 + m[1], false, false, false, false, 0, null); h[0].dispatchEvent(e); })");
		assertEquals("Leek Carrot Apple Banana", shown());
		// A contextmenu event with button 2 on the Vegetable heading opens its menu.
		// #generic_content is emptied so that a later wait only sees the new dialog's content.
		String groupMenu = "var e = document.createEvent('MouseEvents'); e.initMouseEvent('contextmenu', true, true, window, 0, 0, 0, 50, 50, false, false,"
				+ " false, false, 2, null); $('.group-heading:contains(Vegetable)')[0].dispatchEvent(e); $('#generic_content').empty();";
		w.scriptAndWait(groupMenu + " $('.contextMenuPopup:visible a:contains(Reset Group Order)').click()");
		assertEquals("Apple Banana Leek Carrot", shown());
		// script instead of scriptAndWait, because this item opens a dialog whose content arrives
		// by request, which waitDialog awaits.
		w.script(groupMenu + " $('.contextMenuPopup:visible a:contains(Set Group Order)').click()");
		waitDialog("#fld_groups");
		// The Java escape gives a JavaScript newline, so Vegetable and Fruit stand on separate
		// lines, in the new group order.
		w.script("$('#fld_groups').val('Vegetable\\nFruit')");
		w.click("#save_button_generic");
		assertEquals("Leek Carrot Apple Banana", shown());

		// a group colour from the head's context menu colours the head in the columns view
		w.script(groupMenu + " $('.contextMenuPopup:visible a:contains(Set Group Color)').click()");
		waitDialog(".adjust_group_color[colorkey=red]");
		w.script("$('.adjust_group_color[colorkey=red]').click()");
		w.click("#save_button_generic");
		w.click("button[onclick*=\"view_item_type=brick&\"]");
		w.click("#_toolbar_appearance_in_columns");
		// The red key shows as colorheader #E87272 on the heading of the columns view.
		assertEquals("#E87272", w.script("$('.group-heading-th:contains(Vegetable)').attr('colorheader')"));
		// Turns the columns appearance off again before returning to the table.
		w.click("#_toolbar_appearance_in_columns");
		w.command("action=show&subject=view&view=items_list&view_mode=table");
		dialog("button[onclick*=\"subject=grouping\"]", "", "Reset Grouping");
		dialog("button[onclick*=\"subject=sorting\"]", "", "Reset Sorting");
		// After both resets the four items are back in their first order with no group headings,
		// as the z tests expect.
		assertEquals("Apple Carrot Banana Leek", shown());
		assertTrue(!w.html().contains("group-heading"));
	}

	@Test
	public void zSearchAndFindInPage() throws Exception {
		w.command("action=show&subject=view&view=items_list");
		w.script("$('#_search_field_text').val('Carrot')");
		w.click("#_icon_search");
		assertTrue(w.html().contains("One search result for \"Carrot\""));
		assertEquals("Carrot", shown());
		// an empty search stays on the page
		w.script("$('#_search_field_text').val(''); $('#_icon_search').click()");
		Thread.sleep(500);
		// The command still carries the earlier search text, so the empty search did not change
		// the page.
		assertEquals("Carrot", w.client().getCurrentCommand().getValue("_search_field_text"));

		// Edit > Find...: the search bar highlights the matches in the page
		w.command("action=show&subject=view&view=items_list");
		// Two items are in the category Fruit.
		assertEquals("Found: 1 of 2", findInPage("Fruit"));
		assertEquals(2L, ((Number) w.script("$('.search-highlight').length")).longValue());
		assertEquals("Found: 0", findInPage("Pear"));
		// An empty search text gives an empty result label.
		assertEquals("", findInPage(""));
	}

	/** types the text into the search bar of Edit &gt; Find... and returns its result text */
	private static String findInPage(String text) throws Exception {
		return w.onFx(() -> {
			MenuBar bar = (MenuBar) Start.MAIN_WINDOW_INSTANCE.getBorderPaneMain().getTop();
			for (Menu menu : bar.getMenus()) {
				for (MenuItem item : menu.getItems()) {
					// Underscores are removed because a menu text may carry a mnemonic marker.
					if ("Find...".equals(item.getText()) && menu.getText().replace("_", "").equals("Edit")) {
						item.fire();
					}
				}
			}
			List<Node> bottom = nodes(Start.MAIN_WINDOW_INSTANCE.getBorderPaneMain().getBottom(), new ArrayList<Node>());
			((TextField) bottom.stream().filter(n -> n instanceof TextField).findFirst().get()).setText(text);
			// The last Label of the bottom bar holds the result text.
			return ((Label) bottom.stream().filter(n -> n instanceof Label).reduce((a, b) -> b).get()).getText();
		});
	}

	@Test
	public void zzFindDuplicates() throws Exception {
		w.command("action=show&subject=view&view=items_list&view_mode=table");
		w.script("var event = document.createEvent('MouseEvents');"
				+ " event.initMouseEvent('contextmenu', true, true, window, 0, 0, 0, 50, 50, false, false, false, false, 2, null);"
				+ " $('th[attributename=category_path]')[0].dispatchEvent(event)");
		// The duplicate finder is opened from the context menu of the category_path column header.
		w.click(".contextMenuPopup a:contains(Find Duplicates)");
		String html = w.html();
		assertTrue(html.contains("\"Fruit\": 2 x") && html.contains("\"Vegetable\": 2 x"));
		// Each category occurs twice, so all four cells are marked.
		assertEquals(4L, ((Number) w.script("$('td[style*=FCEC9D]').length")).longValue());
	}

}
