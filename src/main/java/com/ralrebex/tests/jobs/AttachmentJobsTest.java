/*
 * Drives the running program through the shared DesktopTestWindow to check attachments and uploads
 * of one record. The class setup builds a project by commands (table Items, one record Alpha, a
 * File field Picture), then replaces MessageDialogs.instance with a proxy that answers the two
 * file-dialog methods with the static field chosen and passes every other call to the previous
 * instance. Tests run in name order, so dropFile sees the attachments that attachmentsAndUploads
 * left on record 1.
 */
package com.ralrebex.tests.jobs;

import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.frontend.dialogs.IMessageDialogs;
import com.ralrebex.frontend.dialogs.MessageDialogs;
import com.ralrebex.start.Start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;

import com.sun.javafx.scene.input.DragboardHelper;
import com.sun.javafx.tk.Toolkit;

import javafx.embed.swing.SwingFXUtils;
import javafx.event.Event;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.StackPane;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Attachments and uploaded files of a record of a table made in the program (File &gt; New,
 * a table Items with one record and a file field Picture added in the form designer). The OS file
 * choosers are answered with a given file, as the user would pick it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AttachmentJobsTest {

	/**
	 * One window per JVM: start() hands every test class the same instance.
	 */
	private static DesktopTestWindow w;

	/**
	 * What the proxied file dialogs return; null until a test sets it.
	 */
	private static File chosen;

	@BeforeClass
	public static void startProgram() throws Exception {
		w = DesktopTestWindow.start();
		w.command("action=show&subject=start_new&save_in=target_home&personal_title=Attachments");
		w.command("action=add&subject=content&type_edit_mode=start_with_table");
		// URL-encoded form data: %3D is '=' and %5B%5D is '[]', so this makes one text column Name
		// with one row holding Alpha.
		w.command("action=edit&subject=in_table&columnTypesField=0%3DTextField&editInTableRowsCountField=1"
				+ "&fieldDefinitions=%5B%5D&changeStructure=true&for_view=list1_list&table_title=Items&edited-type-name=list1"
				+ "&title_0=Name&field_0-0=Alpha");
		w.command("action=edit&subject=details,structure&type=items&dialog_action=details_edit_field&name=picture"
				+ "&field_type=File&display_name=Picture&path=");
		IMessageDialogs dialogs = MessageDialogs.instance;
		// The regex matches showSelectFileDialog and showSelectNewFileDialog only; message dialogs
		// still reach the old instance and so show modal windows.
		MessageDialogs.instance = (IMessageDialogs) Proxy.newProxyInstance(IMessageDialogs.class.getClassLoader(),
				new Class<?>[] { IMessageDialogs.class }, (proxy, method, args) -> method.getName().matches(
						"showSelect(New)?FileDialog") ? chosen : method.invoke(dialogs, args));
	}

	private static File file(String name) {
		// Uploads and the project file New.apl live under the project's working directory, not the
		// process's current directory.
		return new File(ApplicationInst.getWorkingDirectory(), name);
	}

	/** Edit &gt; Paste with the content in the clipboard (the uploads list is refreshed, no new page) */
	private static void paste(ClipboardContent content) throws Exception {
		// Clipboard and menu items are JavaFX objects and must be used on the FX thread; onFx
		// waits for the lambda but not for a page, since paste loads none.
		w.onFx(() -> {
			Clipboard.getSystemClipboard().setContent(content);
			for (Menu menu : ((MenuBar) Start.MAIN_WINDOW_INSTANCE.getBorderPaneMain().getTop()).getMenus()) {
				for (MenuItem item : menu.getItems()) {
					// Underscores are mnemonic marks; String.valueOf turns a null item text into
					// "null" so equals never meets null.
					if ("Edit".equals(menu.getText().replace("_", "")) && "Paste".equals(String.valueOf(item.getText()).replace("_", ""))) {
						item.fire();
					}
				}
			}
			return null;
		});
	}

	private static String attachments() throws Exception {
		// Attachment link texts in page order, comma-joined; an empty string when there are none.
		return (String) w.script("$('a.attachment_filename').map(function() { return $(this).text(); }).get().join(',')");
	}

	@Test
	public void attachmentsAndUploads() throws Exception {
		File notes = new File("notes.txt");
		Files.writeString(notes.toPath(), "notes");
		File image = new File("big.png");
		// 800x600 so that the thumbnail check below can expect half that width.
		ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", image);

		// paste two files, add both as attachments, order, describe
		w.command("action=show&subject=record&type=items&id=1");
		ClipboardContent files = new ClipboardContent();
		files.putFiles(Arrays.asList(notes.getAbsoluteFile(), image.getAbsoluteFile()));
		paste(files);
		// The upload list changes without a page load, so poll instead of waiting for a page.
		w.until("$('[name=fileupload_container]').text().indexOf('big.png') > 0");
		w.click("[onclick*='subject=all_attachments']");
		assertEquals("notes.txt,big.png", attachments());
		assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(file("uploads/big.png").toPath()));
		w.contextMenu(".attachments-details-heading", "Modify Order...");
		w.until("$('ul._rearrange_list li').length == 2");
		// Moves the last entry to the top and calls the sortable's update callback directly, as a
		// finished drag would.
		w.script("var list = $('ul._rearrange_list'); list.children().last().prependTo(list); list.sortable('option', 'update')()");
		w.click("#save_button_generic");
		assertEquals("big.png,notes.txt", attachments());
		w.script("$('button[onclick*=\"attachmentId=2\"]').click()");
		w.until("$('#generic_content [name=fld_comment]').length > 0");
		w.script("$('#generic_content [name=fld_comment]').val('A picture')");
		w.click("#save_button_generic");
		assertTrue(w.html().contains("A picture"));

		// save a copy (the file chooser gives the target)
		chosen = new File("copy.png").getAbsoluteFile();
		chosen.delete(); // a copy of an earlier run would end the wait below at once
		w.contextMenu("a.attachment_filename:contains(big.png)", "Save As...");
		// The copy is written in the background: poll every 20 ms, up to 500 times (10 s), until
		// its size matches the source.
		for (int i = 0; i < 500 && chosen.length() != image.length(); i++) {
			Thread.sleep(20);
		}
		assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(chosen.toPath()));
		w.script("$('a.attachment_filename:contains(big.png)').trigger($.Event('contextmenu', {pageX: 5, pageY: 5}))");
		// Reload Image loads a page, so this click waits for it; the image URL then ends in
		// ?reload=1.
		w.scriptAndWait("$('.contextMenuPopup a:contains(Reload Image)').click()");
		assertEquals(1, w.script("$('img[src$=\"/uploads/big.png?reload=1\"]').length"));

		// paste an image, add it; remove the text file
		ClipboardContent picture = new ClipboardContent();
		picture.putImage(SwingFXUtils.toFXImage(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), null));
		paste(picture);
		w.until("$('[name=fileupload_container]').text().indexOf('(From Clipboard)') > 0");
		w.click("[onclick*='action=add&subject=attachment&']");
		assertTrue(attachments(), attachments().matches("big.png,notes.txt,Clipboard_\\d+.png"));
		// Queues Yes for the confirmation the delete click below raises; the final dialogs() check
		// sees its text.
		w.answerDialogs("Yes");
		w.click("button[onclick*='filename=notes.txt']");
		assertTrue(attachments(), attachments().matches("big.png,Clipboard_\\d+.png"));
		assertTrue(Files.readString(file("New.apl").toPath()).contains("<comment>A picture</comment>"));

		// upload a file into the file field (the file chooser gives the file); its thumbnail in the tiles view
		chosen = image.getAbsoluteFile();
		w.command("action=edit&subject=record&type=items&id=1");
		// The Upload button opens the file chooser, which the proxy answers with chosen; the field
		// then holds that path.
		w.script("$('input[value^=Upload]').click()");
		w.until("$('#fld_picture').val() == '" + chosen.getPath() + "'");
		w.click("input[name=save_record]");
		// big.png is already in uploads, so the uploaded file is stored as big2.png.
		assertTrue(Files.readString(file("New.apl").toPath()).contains("<picture>big2.png</picture>"));
		w.command("action=show&subject=view&view=items_list");
		w.command("action=configure&subject=view&view_item_type=tiles_image&view_mode=normal");
		assertEquals(1, w.script("$('img[src$=\"/uploads/thumbnails/big2.png\"]').length"));
		// The 800-pixel-wide source gives a 400-pixel-wide thumbnail.
		assertEquals(400, ImageIO.read(file("uploads/thumbnails/big2.png")).getWidth());
		// The file choosers went through the proxy, so the delete question is the only modal
		// dialog recorded.
		assertEquals("[Question\nDo you want to delete this attachment?]", w.dialogs().toString());
	}

	/** a file dropped onto the window (the drop zone over the browser, FxDragDrop) becomes an upload as a pasted one */
	@Test
	public void dropFile() throws Exception {
		File dropped = new File("dropped.txt").getAbsoluteFile();
		Files.writeString(dropped.toPath(), "dropped");
		w.command("action=show&subject=record&type=items&id=1");
		w.onFx(() -> {
			// A Dragboard needs a toolkit clipboard; the internal helper builds one without a real
			// drag.
			Dragboard board = DragboardHelper.createDragboard(Toolkit.getToolkit().createLocalClipboard());
			ClipboardContent content = new ClipboardContent();
			content.putFiles(Arrays.asList(dropped));
			board.setContent(content);
			StackPane center = (StackPane) Start.MAIN_WINDOW_INSTANCE.getBorderPaneMain().getCenter();
			// The stack holds the browser and then the two drop zones, so child 1 is the first
			// zone; the event drops the file as a copy at (5, 5).
			Event.fireEvent(center.getChildren().get(1), new DragEvent(DragEvent.DRAG_DROPPED, board, 5, 5, 5, 5, TransferMode.COPY, null, null, null));
			return null;
		});
		w.until("$('[name=fileupload_container]').text().indexOf('dropped.txt') > 0");
		w.click("[onclick*='subject=all_attachments']");
		// endsWith, since the attachments of the earlier test stay on this record.
		assertTrue(attachments(), attachments().endsWith(",dropped.txt"));
		assertEquals("dropped", Files.readString(file("uploads/dropped.txt").toPath()));
	}

}
