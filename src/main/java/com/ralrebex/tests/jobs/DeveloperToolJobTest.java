/*
 * Checks that the developer tool's Swing window builds the language outputs and the image-constant
 * class from a language source and an image folder, all under a fresh directory. The test first
 * points the public static folder fields of CodeFileConstants and CreateLang at that directory and
 * writes the source, and only then opens the FrameCode window on the event thread. It then polls
 * the written files, changes the source, presses the image button and closes the window.
 */
package com.ralrebex.tests.jobs;

import com.ralrebex.manage.FrameCode;
import com.ralrebex.manage.constant.CodeFileConstants;
import com.ralrebex.manage.lang.CreateLang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The developer tool: the window of com.ralrebex.manage.FrameCode regenerates LangTexts.java and
 * the language JS files when the language source changes, and its button writes the image-constant
 * classes; its folders (the public constants) point at folders made for the test. Needs a display.
 */
public class DeveloperToolJobTest {

	/**
	 * The language source: key Hello has German and English texts, and key Bye has only an English
	 * text, which is filled in through String.format.
	 */
	private static final String LANG = "<root><lang><lang><key>Hello</key><typ>js</typ><de>Hallo</de><en>Hello</en></lang>"
			+ "<lang><key>Bye</key><en>%s</en></lang></lang></root>";

	/**
	 * Polls every 100 ms, at most 100 times (about ten seconds), until the file exists and
	 * contains the text. A file that never appears makes readString throw instead of failing the
	 * assertion.
	 */
	private static void waitFor(File file, String part) throws Exception {
		for (int i = 0; i < 100 && !(file.exists() && Files.readString(file.toPath()).contains(part)); i++) {
			Thread.sleep(100);
		}
		assertTrue(file + " has " + part, Files.readString(file.toPath()).contains(part));
	}

	@Test
	public void regenerateLanguageAndImages() throws Exception {
		// The directory is created in the current working directory with the prefix "code", so
		// every output of the run stays inside it.
		File dir = Files.createTempDirectory(new File("").getAbsoluteFile().toPath(), "code").toFile();
		CodeFileConstants.LANG_OUT = new File(dir, "LangTexts.java");
		CodeFileConstants.RESOURCES_IMG = new File(dir, "img");
		CodeFileConstants.IMG_CLASS_DIR = dir;
		CreateLang.langSourceFile = new File(dir, "Project.apl");
		CreateLang.javascriptTargetDir = dir;
		new File(dir, "img/my_icons/small").mkdirs();
		new File(dir, "img/my_icons/add-item.png").createNewFile();
		new File(dir, "img/my_icons/small/x.png").createNewFile();
		// Must be written before the window opens at 53, so the first generation already finds the
		// source.
		Files.writeString(CreateLang.langSourceFile.toPath(), String.format(LANG, "Bye"));

		AtomicReference<FrameCode> frame = new AtomicReference<FrameCode>();
		SwingUtilities.invokeAndWait(() -> frame.set(new FrameCode()));
		// With "Bye" formatted in, the German map gets "Bye" for the key that has no German text.
		waitFor(CodeFileConstants.LANG_OUT, "		de.put(\"Bye\", \"Bye\");");
		assertEquals("var Hello = \"Hallo\";\n", Files.readString(new File(dir, "de.js").toPath()));
		// es.js gets "Hello" although the source has no Spanish text.
		assertEquals("var Hello = \"Hello\";\n", Files.readString(new File(dir, "es.js").toPath()));

		// the source changes: the tool writes the texts again
		Files.writeString(CreateLang.langSourceFile.toPath(), String.format(LANG, "Goodbye"));
		// Moves the modification time five seconds ahead, so it surely differs from the first
		// write's time even where the file system keeps coarse times.
		CreateLang.langSourceFile.setLastModified(System.currentTimeMillis() + 5000);
		// The English text of Bye is now "Goodbye", so this entry only appears after the tool has
		// written the texts again.
		waitFor(CodeFileConstants.LANG_OUT, "		en.put(\"Bye\", \"Goodbye\");");

		// The button is found by its text and pressed on the event thread, so when invokeAndWait
		// returns, its listener has run.
		SwingUtilities.invokeAndWait(() -> {
			for (Component component : frame.get().getContentPane().getComponents()) {
				if (component instanceof JButton && "Img.java erzeugen".equals(((JButton) component).getText())) {
					((JButton) component).doClick();
				}
			}
			// closing the window ends the watching
			frame.get().dispatchEvent(new WindowEvent(frame.get(), WindowEvent.WINDOW_CLOSING));
		});
		String img = Files.readString(new File(dir, "ImgMyIcons.java").toPath());
		// Folder my_icons gives class ImgMyIcons; add-item.png gives ADD_ITEM, and small/x.png
		// gives SMALL_X, with the subfolder as a prefix.
		assertTrue(img, img.startsWith("package com.ralrebex.htmlclient.constants;\n\npublic class ImgMyIcons {\n"
				+ "	public static final String DIR = \"resources/img/my_icons/\";\n")
				&& img.contains("	public static final String ADD_ITEM = DIR + \"add-item.png\";\n")
				&& img.contains("	public static final String SMALL_X = DIR + \"small/x.png\";\n"));
	}

}
