package com.ralrebex.tests.jobs;

import com.ralrebex.application.export.content.ExportContentImages;
import com.ralrebex.common.data.Record;
import com.ralrebex.data.types.fields.PointsSelectionDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailPointsSelectionDefinition;
import com.ralrebex.dataclasses.base.FieldData;
import com.ralrebex.htmlclient.operations.export.ExportCommon;
import com.ralrebex.htmlclient.operations.export.settings.ExportSettings;
import com.ralrebex.start.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.input.ClipboardContent;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Import rows (CSV, XML, pattern text), export a view and a record to Word and Excel,
 * export the project to a ZIP and import that ZIP into another project, on a project made in the
 * program (File &gt; New, table Contacts with Alice and Bob). The last test opens a second project.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ImportExportJobsTest {

	private static DesktopTestWindow w;

	private static File dir;

	@BeforeClass
	public static void startProgram() throws Exception {
		w = DesktopTestWindow.start();
		dir = Files.createTempDirectory(new File("").getAbsoluteFile().toPath(), "export").toFile();
		w.command("action=show&subject=start_new&save_in=target_home&personal_title=ImportExport");
		ClipboardJobsTest.w = w;
		ClipboardJobsTest.table("Contacts", "&editInTableRowsCountField=2&field_0-0=Alice&field_0-1=5&field_1-0=Bob&field_1-1=7");
	}

	/** File &gt; Export as it opens: is "Change Export Directory" enabled? */
	private static boolean changeExportDirectoryEnabled() throws Exception {
		return w.onFx(() -> {
			Menu file = ((MenuBar) Start.MAIN_WINDOW_INSTANCE.getBorderPaneMain().getTop()).getMenus().get(0);
			Menu export = (Menu) file.getItems().filtered(item -> "Export".equals(item.getText())).get(0);
			export.getOnShowing().handle(null);
			return !export.getItems().filtered(item -> String.valueOf(item.getText()).startsWith("Change Export Directory")).get(0).isDisable();
		});
	}

	@Test
	public void exportContentZip() throws Exception {
		// what the form of File > Export > Data & Configuration (ZIP) sends for the path chosen
		File zip = new File(dir, "project.zip");
		w.command("action=export&subject=content&datatypes=contacts,&file_path=" + zip.getPath());
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
			ZipEntry entry = in.getNextEntry();
			assertTrue(entry.getName(), entry.getName().endsWith(".xml"));
			String xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(xml, xml.contains("Alice") && xml.contains("Bob"));
		}
	}

	@Test
	public void exportWordAndExcel() throws Exception {
		w.command("action=show&subject=view&view=contacts_list");
		// the export folder typed into the export options (edit button, then the field) is kept for the next pages
		w.script("$('#_export_target_directory').closest('tr').find('button').first().click()");
		w.script("$('#_export_target_directory').val('" + dir.getPath() + "').change()");
		w.menu("File", "Export", "Microsoft Word");
		w.command("action=show&subject=view&view=contacts_list");
		w.menu("File", "Export", "Microsoft Excel");
		w.command("action=show&subject=record&type=contacts&id=2");
		w.menu("File", "Export", "Microsoft Word");
		assertTrue(changeExportDirectoryEnabled());

		try (XWPFWordExtractor list = new XWPFWordExtractor(new XWPFDocument(new FileInputStream(new File(dir, "Contacts.docx"))))) {
			assertTrue(list.getText(), list.getText().contains("Alice") && list.getText().contains("Bob"));
		}
		File details = dir.listFiles((d, name) -> name.endsWith(".docx") && !name.equals("Contacts.docx"))[0];
		try (XWPFWordExtractor record = new XWPFWordExtractor(new XWPFDocument(new FileInputStream(details)))) {
			assertTrue(record.getText(), record.getText().contains("Bob") && !record.getText().contains("Alice"));
		}
		try (XSSFWorkbook excel = new XSSFWorkbook(new File(dir, "Contacts.xlsx"))) {
			Sheet sheet = excel.getSheetAt(0);
			assertEquals("Alice", sheet.getRow(1).getCell(0).getStringCellValue());
			assertEquals(7.0, sheet.getRow(2).getCell(1).getNumericCellValue(), 0);
		}
	}

	/** a rating of 3.5 of 5 stars with all stars shown exports five stars: four coloured, one grey */
	@Test
	public void exportHalfStarRatingShowsFiveStars() throws Exception {
		Record config = new Record();
		config.setStringValue("point_type", "stars");
		config.setStringValue("from_value", "0");
		config.setStringValue("to_value", "5");
		config.setStringValue("step_size", "0.5");
		config.setStringValue("show_all_points", "true");
		PointsSelectionDefinition rating = new PointsSelectionDefinition("rating", new FieldDetailPointsSelectionDefinition(config));
		ExportContentImages stars = (ExportContentImages) ExportCommon.createContent(new FieldData("rating", "Rating", "3.5", rating, 1), new ExportSettings());
		assertEquals(5, stars.getImages().size());
	}

	@Test
	public void importRowsCsvXmlText() throws Exception {
		w.command("action=do_import&subject=csv_data&view=contacts_list");
		w.script("$('.import-csv-inputtext').val('Name\\tAmount\\nCarol\\t3\\nDave\\t4')");
		w.scriptAndWait("$('.import-csv-inputtext').trigger('paste')"); // pasted text shows its preview at once
		w.click("input[type=submit][value=Import]");
		w.command("action=do_import&subject=xml&type=contacts&view=contacts_list&inputtext="
				+ "%3Cp%3E%3Cr%3E%3CName%3EErin%3C%2FName%3E%3C%2Fr%3E%3Cr%3E%3CName%3EFinn%3C%2FName%3E%3C%2Fr%3E%3C%2Fp%3E");
		// the mapping of the XML page (the CSV page before it has a select of that name too)
		w.until("$('h1:contains(XML-Daten importieren)').length > 0 && $('#namenew_0 option[value=field1]').length > 0");
		w.script("$('#namenew_0').val('field1')"); // mapping Name -> Name
		w.click("[name=button_import]");
		assertEquals("Alice 5|Bob 7|Carol 3|Dave 4|Erin|Finn", ClipboardJobsTest.rows());

		// "start with text" on the add-content page: the new table shows in its own view and in the navigation
		w.command("action=add&subject=project_content");
		w.click(".start-with-area:eq(2)");
		w.script("$('[name=pattern]').val('%who% is %age%'); $('[name=inputtext]').val('Gil is 30\\nHal is 40'); $('[name=type_name]').val('people')");
		w.click("[name=button_import]");
		assertEquals("people_list", w.client().getCurrentCommand().getViewName());
		assertTrue(w.html(), (Boolean) w.script("$('.nav-item[typename=people]').length == 1"));
		assertEquals("Gil 30|Hal 40", ClipboardJobsTest.rows());

		// no rows in the text: the code's own message
		w.command("action=do_import&subject=csv_data&view=contacts_list&inputtext=%20");
		assertTrue(w.html().contains("There is no data to show yet"));
	}

	@Test
	public void importTextPatternEdges() throws Exception {
		// "start with text": the text after the last placeholder ends its value
		w.command("action=add&subject=project_content");
		w.click(".start-with-area:eq(2)");
		w.script("$('[name=pattern]').val('%who% weighs %kg% kg'); $('[name=inputtext]').val('Ida weighs 60 kg'); $('[name=type_name]').val('weights')");
		w.click("[name=button_import]");
		assertEquals("Ida 60", ClipboardJobsTest.rows());

		// a label before the first placeholder, the same separator twice
		w.command("action=add&subject=project_content");
		w.click(".start-with-area:eq(2)");
		w.script("$('[name=pattern]').val('Name: %who%, %town%, %age%'); $('[name=inputtext]').val('Name: Jo, Rome, 30'); $('[name=type_name]').val('towns')");
		w.click("[name=button_import]");
		assertEquals("Jo Rome 30", ClipboardJobsTest.rows());
	}

	@Test
	public void zipImportIntoOtherProject() throws Exception {
		File zip = new File(dir, "other.zip");
		w.command("action=export&subject=content&datatypes=contacts,&file_path=" + zip.getPath());
		w.command("action=show&subject=start_new&save_in=target_home&personal_title=Other");
		w.command("action=add&subject=content&type_edit_mode=start_with_table");
		w.command("action=edit&subject=in_table&columnTypesField=0%3DTextField&fieldDefinitions=%5B%5D&changeStructure=true"
				+ "&for_view=list1_list&edited-type-name=list1&table_title=Notes&title_0=Text&editInTableRowsCountField=0");

		// Edit > Paste file: the ZIP becomes an upload the import page offers
		ClipboardContent file = new ClipboardContent();
		file.putFiles(Arrays.asList(zip));
		ClipboardJobsTest.clipboard(file);
		w.menu("Edit", "Page: File/Image");
		w.command("action=do_import&subject=into_project");
		w.script("$('[name=import_mode][value=\"file:other.zip\"]').prop('checked', true)");
		w.click("#_import_project_xml_form input[type=submit]");
		w.click("input[type=submit][value='Import Contents']");
		w.command("action=show&subject=view&view=contacts_list");
		assertTrue(ClipboardJobsTest.rows().toString().startsWith("Alice 5|Bob 7|"));
	}

}
