package com.ralrebex.tests.jobs;

import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.lang.L;
import com.ralrebex.htmlclient.controls.chart.def.Chart;
import com.ralrebex.htmlclient.controls.chart.def.ChartConfig;
import com.ralrebex.htmlclient.controls.chart.def.ChartDataset;
import com.ralrebex.htmlclient.controls.chart.def.ChartDatasetValue;
import com.ralrebex.htmlclient.controls.chart.def.DatasetConfig;
import com.ralrebex.htmlclient.controls.chart.generate.ChartGenerateDefault;
import com.ralrebex.start.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Views: show a table's records in the view modes of the toolbar, one record's
 * details and the grouped details, add, edit, save, revert, duplicate, delete and arrange views, the
 * documents of a view in the mode "documents", on tables made in the program (File &gt; New, the
 * table "Items" with four records).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ViewJobsTest {

	private static DesktopTestWindow w;

	@BeforeClass
	public static void startProgram() throws Exception {
		w = DesktopTestWindow.start();
		createItems(w, "Views");
	}

	/**
	 * A new personal project with the table "Items" (title, category_path, amount, day) holding Apple
	 * and Banana (Fruit), Carrot and Leek (Vegetable), made by the table editor's form.
	 */
	static void createItems(DesktopTestWindow w, String project) throws Exception {
		w.command("action=show&subject=start_new&save_in=target_home&personal_title=" + project);
		w.command("action=add&subject=content&type_edit_mode=start_with_table");
		w.scriptAndWait("storePostData(['columnTypesField', '0=TextField\\n1=TextField\\n2=NumberField\\n3=DateField',"
				+ " 'changeStructure', 'true', 'edited-type-name', 'list1', 'table_title', 'Items', 'fieldDefinitions', '[]',"
				+ " 'name_0', 'title', 'title_0', 'Title', 'name_1', 'category_path', 'title_1', 'Category',"
				+ " 'name_2', 'amount', 'title_2', 'Amount', 'name_3', 'day', 'title_3', 'Day', 'editInTableRowsCountField', '4',"
				+ " 'field_0-0', 'Apple', 'field_0-1', 'Fruit', 'field_0-2', '3', 'field_0-3', '2026-12-01',"
				+ " 'field_1-0', 'Carrot', 'field_1-1', 'Vegetable', 'field_1-2', '5', 'field_1-3', '2026-12-03',"
				+ " 'field_2-0', 'Banana', 'field_2-1', 'Fruit', 'field_2-2', '2', 'field_2-3', '2026-12-05',"
				+ " 'field_3-0', 'Leek', 'field_3-1', 'Vegetable', 'field_3-2', '7', 'field_3-3', '2026-12-07']);"
				+ " newlocation('>action=edit&subject=in_table&view=list1_list', true)");
	}

	/** the stored project file(s) of the working folder */
	static String stored() throws Exception {
		StringBuilder sb = new StringBuilder();
		for (File file : ApplicationInst.getWorkingDirectory().listFiles((dir, name) -> name.endsWith(".apl"))) {
			sb.append(Files.readString(file.toPath()));
		}
		return sb.toString();
	}

	/** the names of the four records shown, in page order */
	static String shown(String html) {
		StringBuilder sb = new StringBuilder();
		Matcher matcher = Pattern.compile(">(Apple|Banana|Carrot|Leek)<").matcher(html);
		while (matcher.find()) {
			sb.append(sb.length() > 0 ? " " : "").append(matcher.group(1));
		}
		return sb.toString();
	}

	/** fires a menu item (the text path without "_") that opens a dialog in the page (no page load) */
	private static void menuDialog(String... path) throws Exception {
		w.script("$('#generic_content').empty()");
		w.onFx(() -> {
			List<MenuItem> items = new ArrayList<MenuItem>(((MenuBar) Start.MAIN_WINDOW_INSTANCE.getBorderPaneMain().getTop()).getMenus());
			MenuItem found = null;
			for (String name : path) {
				for (MenuItem item : items) {
					found = item.getText() != null && name.equals(item.getText().replace("_", "")) ? item : found;
				}
				items = found instanceof Menu ? ((Menu) found).getItems() : items;
			}
			found.fire();
			return null;
		});
		dialogLoaded();
	}

	/** runs the script that opens a dialog in the page and waits for its fields (they come by XML request) */
	private static void openDialog(String script) throws Exception {
		w.script("$('#generic_content').empty(); " + script);
		dialogLoaded();
	}

	private static void dialogLoaded() throws Exception {
		for (int i = 0; !Boolean.TRUE.equals(w.script("$('#generic:visible #generic_content input').length > 0")); i++) {
			assertTrue("no dialog", i < DesktopTestWindow.TIMEOUT_SECONDS * 10);
			Thread.sleep(100);
		}
	}

	@Test
	public void viewModes() throws Exception {
		w.command("action=show&subject=view&view=items_list");
		String[][] modes = { { "view_item_type=brick&", "item-brick1_block" }, { "view_item_type=flex&", "item-flex1_block" },
				{ "view_item_type=table_row&view_mode=normal'", "item-line1_block" },
				{ "view_item_type=task_item_medium&", "item-card1_block" }, { "view_item_type=tiles_image&", "item-square1" },
				{ "view_item_type=vertical_rectangle&", "item-vertical1_block" }, { "view_mode=calendar'", "calendar" },
				{ "view_mode=details'", "details_value" }, { "view_mode=table'", "table-view-row" } };
		for (String[] mode : modes) {
			w.click("button[onclick*=\"" + mode[0] + "\"]");
			String html = w.html();
			assertTrue(mode[0], html.contains(mode[1]));
			assertEquals(mode[0], "Apple Carrot Banana Leek", shown(html));
		}
		w.click("button[onclick*=\"view_item_type=brick&\"]");
		w.click("#_toolbar_appearance_in_columns");
		assertTrue(w.html().contains("columns_view_table"));
		assertEquals("Apple Carrot Banana Leek", shown(w.html()));
		w.click("button[onclick*=\"view_mode=calendar'\"]");
		w.click("input[onchange*=CalendarVariant][value=timeline]");
		assertTrue(w.html().contains("timeline_day"));
		assertEquals("Apple Carrot Banana Leek", shown(w.html()));
		// a year typed into the month selection (Enter) moves the calendar there
		w.script("$('#_select_month_week_control').click()");
		w.scriptAndWait("$('.select_month_week_control_years input').val('2031').trigger($.Event('keydown', {which: 13}))");
		assertTrue(w.script("$('#_select_month_week_control').text()").toString().contains("2031"));
		// chart: the configuration opens with the chart mode; Amount as value, Title as label
		w.click("button[onclick*=\"view_item_type=chart&view_mode=normal'\"]");
		w.script("$('#chart_config_attributes__available .multi-selection-item:contains(Amount)').click();"
				+ " $('#chart_config_label').val('title')");
		w.click("#chart_config_form [type=submit]");
		assertTrue(w.html().contains("new Chart("));
		assertEquals(1L, ((Number) w.script("$('canvas').length")).longValue());

		w.command("action=show&subject=view&view=items_list&view_mode=grid");
		assertTrue(w.html().contains("id=\"grid-table\""));
		assertEquals("Apple Carrot Banana Leek", shown(w.html()));

		w.command("action=show&subject=views");
		assertTrue(w.html().contains(">Items<"));
		w.command("action=show&subject=overview");
		assertEquals(1, ((Number) w.script("$('#insert\\\\:overview tbody tr').length")).intValue());
	}

	/** an accumulated chart of two values: each dataset runs its own total (Amount 1, 3; Price 10, 30) */
	@Test
	public void viewModesAccumulatedChartSumsEachDataset() throws Exception {
		ChartConfig config = new ChartConfig(L.Ln.en);
		config.setAccumulated(true);
		config.setLabelAttribute("title");
		config.addDataset(new DatasetConfig("amount", "Amount"));
		config.addDataset(new DatasetConfig("price", "Price"));
		List<Record> records = new ArrayList<Record>();
		for (int i = 1; i <= 2; i++) {
			Record record = new Record();
			record.setStringValue("title", "Item " + i);
			record.setDoubleValue("amount", 1.0 * i);
			record.setDoubleValue("price", 10.0 * i);
			records.add(record);
		}
		Chart chart = ChartGenerateDefault.apply(config, records, null);
		StringBuilder sb = new StringBuilder();
		for (ChartDataset dataset : chart.getDatasets()) {
			sb.append(dataset.getLabel());
			for (ChartDatasetValue value : dataset.getValues()) {
				sb.append(" ").append(value.getDoubleValue());
			}
			sb.append(";");
		}
		assertEquals("Amount 1.0 3.0;Price 10.0 30.0;", sb.toString());
	}

	@Test
	public void viewRecordDetails() throws Exception {
		w.command("action=show&subject=view&view=items_list&view_mode=table");
		w.scriptAndWait("$('tr.item:contains(Carrot)').dblclick()");
		assertEquals("show record", w.client().getCurrentCommand().getAction() + " " + w.client().getCurrentCommand().getSubject());
		assertTrue(w.html().matches("(?s).*name=\"title\"[^>]*>Carrot<.*name=\"category_path\"[^>]*>Vegetable<.*"));

		w.command("action=show&subject=grouped_details&view=items_list");
		assertTrue(w.html().matches("(?s).*<h2>Fruit</h2>.*>Apple<.*>Banana<.*<h2>Vegetable</h2>.*>Carrot<.*>Leek<.*"));

		// the form designer adds a tab area and a second tab; the details switch tabs and keep the choice
		w.command("action=edit&subject=details,structure&type=items");
		openDialog("$('#_add_tabarea').click()");
		w.click("#save_button_generic");
		openDialog("$('.add_to_tabs').click()");
		w.script("$('#fld_tab_title').val('More')");
		w.click("#save_button_generic");
		// "Labels...": a field of the table picked in the list of the display pattern goes into the field
		openDialog("$('[name=_button_change_form_title], #_button_change_form_title').click()");
		// its list stays hidden until the "..." button opens it
		assertEquals(false, w.script("$('#generic_content .text_field_control .floating-over').first().is(':visible')"));
		w.script("$('#generic_content .text_field_control .button-open-more').first().click()");
		assertEquals(true, w.script("$('#generic_content .text_field_control .floating-over').first().is(':visible')"));
		w.script("$getFormField('displayPattern').val(''); $('#generic_content .text_field_control button:contains(Title), #generic_content .text_field_control input[value=Title]').first().click()");
		assertTrue(w.script("$getFormFieldValue('displayPattern')").toString(), ((String) w.script("$getFormFieldValue('displayPattern')")).contains("title"));
		w.script("hideDialog('generic')");
		w.command("action=show&subject=record&type=items&id=1");
		w.script("$('.tab_head:contains(More)').click()");
		w.command("action=show&subject=record&type=items&id=2");
		assertEquals("More 1", w.script("$('.tab_head.tab_selected').text() + ' ' + $('.tab_page:visible').attr('index')"));
	}

	/** a record link whose sub-table id is not a number (a sub-table row without id writes "subtypeId=null") still shows the record */
	@Test
	public void viewRecordWithSubtypeIdNotANumber() throws Exception {
		w.command("action=show&subject=record&type=items&id=3&subtypeId=null");
		assertTrue(w.html().matches("(?s).*name=\"title\"[^>]*>Banana<.*"));
	}

	@Test
	public void zManageViews() throws Exception {
		w.command("action=show&subject=view&view=items_list");
		// add a view: its name follows the title
		openDialog("$('.nav-add-view').click()");
		w.script("$('#fld_title').val('Fruit only').trigger('input')");
		assertEquals("fruit_only", w.script("$('#fld_name').val()"));
		w.click("#save_button_generic");
		assertEquals("fruit_only", w.client().getCurrentCommand().getValue("view"));
		assertTrue(stored().contains("<name>fruit_only</name>"));

		// edit it: an empty title is refused with a message
		menuDialog("View", "Edit View...");
		w.script("$('#fld_title').val(''); $('#fld_name').val(''); $('#save_button_generic').click()");
		assertTrue(w.dialogs().toString(), w.dialogs().toString().contains("mandatory field: \"Title/Label\""));
		assertTrue(stored().contains("<name>fruit_only</name>"));
		// saved as it was: the form keeps the view's arrangement
		w.script("$('#fld_title').val('Fruit only'); $('#fld_name').val('fruit_only')");
		assertEquals("auto", w.script("$('[name=fld_view_arrange_type]:checked').val()"));
		w.click("#save_button_generic");
		assertTrue(stored().matches("(?s).*<name>fruit_only</name>((?!</_view>).)*&lt;mode_arrange&gt;auto&lt;/mode_arrange&gt;.*"));

		// save and revert the mode of the view
		w.click("button[onclick*=\"view_item_type=brick&\"]");
		w.click("#_save_view_changes");
		assertTrue(stored().matches("(?s).*<name>fruit_only</name>.*?<view_mode>normal</view_mode>.*"));
		w.click("button[onclick*=\"view_mode=table'\"]");
		w.click("#_revert_view_changes");
		assertTrue(w.html().contains("item-brick1_block"));

		// appearance, duplicate, delete
		menuDialog("View", "Modify View...");
		w.script("$('#fld_view_color').val('#ff0000')");
		w.click("#save_button_generic");
		assertTrue(stored().matches("(?s).*<name>fruit_only</name>((?!</_view>).)*<view_color>#ff0000</view_color>.*"));
		w.command("action=duplicate&subject=view&view=fruit_only");
		assertTrue(stored().contains("<name>fruit_only2</name>"));
		w.answerDialogs("Yes");
		w.menu("View", "Views", "Delete View");
		assertTrue(!stored().contains("<name>fruit_only2</name>"));
		// the page title's context menu deletes its view
		w.command("action=duplicate&subject=view&view=fruit_only");
		assertEquals("fruit_only2", w.client().getCurrentCommand().getValue("view"));
		w.answerDialogs("Yes");
		w.scriptAndWait("$('.page-title-text').trigger($.Event('contextmenu', {pageX: 5, pageY: 5}));"
				+ " $('.contextMenuPopup a').filter(function() { return $(this).text() == 'Delete View'; }).click()");
		assertTrue(!stored().contains("<name>fruit_only2</name>"));
		// and so does the navigation item's context menu
		w.command("action=duplicate&subject=view&view=fruit_only");
		w.answerDialogs("Yes");
		w.scriptAndWait("$('li[itemname=fruit_only2]').trigger($.Event('contextmenu', {pageX: 5, pageY: 5}));"
				+ " $('.contextMenuPopup a').filter(function() { return $(this).text() == 'Delete View'; }).click()");
		assertTrue(!stored().contains("<name>fruit_only2</name>"));

		// arrange: move the new view up, add a separator
		w.menu("View", "Views", "Modify Navigation");
		w.script("navConfigSetSelectionByViewName('fruit_only'); $('#_move_up_selection').click()");
		openDialog("$('button[onclick*=add_view_separator]').click()");
		w.script("$('#fld_title').val('Group A'); $('.add_separator_color[colorkey=blue1]').click(); $('#save_button_generic').click()");
		openDialog("$('button[onclick*=add_view_group]').click()");
		w.script("$('#fld_group_name').val('My group'); $('#save_button_generic').click()");
		w.click("#configure");
		assertTrue(w.html().matches("(?s).*itemname=\"fruit_only\".*itemname=\"items_list\".*"));
		assertTrue(stored().matches("(?s).*<_navigation id=\"1\">\\s*<itemtype>view</itemtype>\\s*<name>fruit_only</name>.*"));
		assertTrue(stored().matches("(?s).*<itemtype>separator</itemtype>\\s*<name>[^<]*</name>\\s*<title>Group A</title>\\s*<color>blue1</color>.*"));
		assertTrue(stored().matches("(?s).*<itemtype>group</itemtype>\\s*<name>[^<]*</name>\\s*<title>My group</title>.*"));

		// a view of the category "special" shows the other views as an area
		openDialog("$('.nav-add-view').click()");
		w.script("$('#fld_title').val('Dashboard').trigger('input'); $('#fld_view_category').val('special')");
		w.click("#save_button_generic");
		assertTrue(w.html().matches("(?s).*views_area_entry_text\">Items<.*views_area_entry_count\">4<.*"));
		// a canvas view: an addition (a caption) is added and renamed by a double click
		openDialog("$('.nav-add-view').click()");
		w.script("$('#fld_title').val('Board').trigger('input'); $('[name=fld_view_arrange_type][value=manual]').prop('checked', true)");
		w.click("#save_button_generic");
		openDialog("$('#icon_container_add_addition').click()");
		w.script("$('#fld_title').val('Heading 1'); $('#save_button_generic').click()");
		openDialog("$('.page_addition').dblclick()");
		assertEquals("Heading 1", w.script("$('#fld_title').val()"));
		w.script("$('#fld_title').val('Heading 2'); $('#save_button_generic').click()");
		assertEquals("1 Heading 2", w.script("$('.page_addition').length + ' ' + $('.page_addition_head').text()"));
	}

	@Test
	public void zViewDocuments() throws Exception {
		// the toolbar shows the mode "documents" with its icon
		w.command("action=show&subject=view&view=items_list&view_mode=documents");
		assertTrue(w.html().contains("menu/documents.png"));

		// an article made by the documents' form (its link shows to a logged-in user) keeps its description and is listed by the view "documents"
		w.command("action=edit&subject=document_teaser");
		w.script("$('#fld_title').val('First steps'); $('#fld_subtitle').val('A start')");
		w.click("[name=save_edit]");
		assertTrue(stored().matches("(?s).*<article id=\"1\">\\s*<title>First steps</title>.*<subteaser>A start</subteaser>.*<public>true</public>.*"));
		w.command("action=show&subject=view&view=documents");
		w.click(".documents-block:contains(First steps)");
		assertEquals("show document_teaser", w.client().getCurrentCommand().getAction() + " " + w.client().getCurrentCommand().getSubject());

		// a heading added in the editor shows in the document and its table of contents
		w.command("action=show&subject=document&type=article&id=1");
		w.click("button[name=edit]");
		w.script("$('#add_heading').click()");
		for (int i = 0; !Boolean.TRUE.equals(w.script("$('form[name=edit_document_fragment] [name=content]').length > 0")); i++) {
			assertTrue("no edit panel", i < DesktopTestWindow.TIMEOUT_SECONDS * 10);
			Thread.sleep(100);
		}
		w.script("$('form[name=edit_document_fragment] [name=content]').val('Intro')");
		w.click("form[name=edit_document_fragment] input[value=Speichern]");
		assertTrue(stored().matches("(?s).*<element id=\"1\">\\s*<elementtype>heading</elementtype>\\s*<content>Intro</content>.*"));
		// the panel works on the element under the pointer: a text inserted after the heading, then edited
		w.script("$('[elementId]:contains(Intro)').trigger('mouseover'); $('#add_text').click()");
		w.until("$('form[name=edit_document_fragment] [name=content]').length > 0");
		w.script("$('form[name=edit_document_fragment] [name=content]').val('Hello')");
		w.click("form[name=edit_document_fragment] input[value=Speichern]");
		w.script("$('[elementId]:contains(Hello)').trigger('mouseover')");
		w.click("#edit_element");
		assertEquals("Hello", w.script("$('form[name=edit_document_fragment] [name=content]').val()"));
		w.command("action=show&subject=document&type=article&id=1");
		assertTrue(w.html().matches("(?s).*<h2>First steps</h2>.*tableofcontents.*>1\\. Intro</h1>.*>Hello<.*"));

		// a heading set to level 6 shows that level chosen when edited again
		w.click("button[name=edit]");
		w.script("$('[elementId]:contains(Intro)').trigger('mouseover')");
		w.click("#edit_element");
		w.script("$('form[name=edit_document_fragment] [name=config][value=h_6]').prop('checked', true)");
		w.click("form[name=edit_document_fragment] input[value=Speichern]");
		assertTrue(stored().contains("<config>6</config>"));
		w.script("$('[elementId]:contains(Intro)').trigger('mouseover')");
		w.click("#edit_element");
		assertEquals(true, w.script("$('form[name=edit_document_fragment] [name=config][value=h_6]').is(':checked')"));
	}

}
