/*
 * Checks FileUtils for path and filename validation, filename cleaning, free-name generation, MD5
 * hashing, ancestor checks and shortening of text files. Fixture files come from
 * JUnitTestsConstants: read-only inputs, plus output files that the limit tests copy or write to
 * before changing them in place. Several expectations depend on fixture contents: the MD5 digest,
 * the names already present in util/files_unused and the 6139-byte result. Changing those files
 * changes the expected values.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.JUnitTestsConstants;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.junit.Assert;
import org.junit.Test;

public class FileUtilsTest {

	@Test
	public void testIsValidPath() {
		// A path is invalid if it contains '*' or '?', and empty and null input are also invalid.
		Assert.assertEquals(Boolean.valueOf(false), Boolean.valueOf(FileUtils.isValidPath("aa*bb")));
		Assert.assertEquals(Boolean.valueOf(false), Boolean.valueOf(FileUtils.isValidPath("aa?bb")));
		Assert.assertEquals(Boolean.valueOf(false), Boolean.valueOf(FileUtils.isValidPath("")));
		Assert.assertEquals(Boolean.valueOf(false), Boolean.valueOf(FileUtils.isValidPath(null)));

		Assert.assertEquals(Boolean.valueOf(true), Boolean.valueOf(FileUtils.isValidPath("hallo")));

		Assert.assertEquals(Boolean.valueOf(true), Boolean.valueOf(FileUtils.isValidPath("hallo welt")));
		// Spaces and non-ASCII symbol characters are accepted in a path.
		Assert.assertEquals(Boolean.valueOf(true), Boolean.valueOf(FileUtils.isValidPath("8356\u20a4 8507\u213b 8694\u21f6 8903\u22c7 9587\u2573 9608\u2588 9705\u25e9 9742\u260e 9762\u2622 9802\u264a 9917\u26bd 9965\u26ed 10111\u277f")));
	}

	@Test
	public void testIsValidFilename() {
		// A filename is rejected for '*' and for forward or back slashes.
		Assert.assertEquals(Boolean.valueOf(false), Boolean.valueOf(FileUtils.isValidFilename("aa*bb")));
		Assert.assertEquals(Boolean.valueOf(false), Boolean.valueOf(FileUtils.isValidFilename("aa/bb")));
		Assert.assertEquals(Boolean.valueOf(false), Boolean.valueOf(FileUtils.isValidFilename("aa\\bb")));

		Assert.assertEquals(Boolean.valueOf(true), Boolean.valueOf(FileUtils.isValidFilename("aa bb")));
		// The text holds ASCII punctuation such as ! # $ % & ' ( ) [ ] { } ~, but none of * / \ :
		// < > ? " |. All of it must be accepted as a filename.
		Assert.assertEquals(Boolean.valueOf(true), Boolean.valueOf(FileUtils.isValidFilename("32 33! 34 35# 36$ 37% 38& 39' 40( 41) 42 43+ 44, 45- 46. 47 58 59; 60 61= 62 63 64@ 91[ 92 93] 94^ 95_ 96` 123{ 124 125} 126~")));
		Assert.assertEquals(Boolean.valueOf(true), Boolean.valueOf(FileUtils.isValidFilename("128\u20ac 130\u201a 131\u0192 149\u2022 167\u00a7 176\u00b0 178\u00b2 179\u00b3 180\u00b4")));
		Assert.assertEquals(Boolean.valueOf(true), Boolean.valueOf(FileUtils.isValidFilename("8356\u20a4 8507\u213b 8694\u21f6 8903\u22c7 9587\u2573 9608\u2588 9705\u25e9 9742\u260e 9762\u2622 9802\u264a 9917\u26bd 9965\u26ed 10111\u277f")));
	}
	
	@Test
	public void testGetFileMD5() {
		File file = JUnitTestsConstants.getReadonlyFileInDirectory("misc", "Project_xml_md5.xml");
		// The expected digest is tied to the exact bytes of Project_xml_md5.xml and is compared as
		// a 32-character lowercase hex string.
		Assert.assertEquals("497a0f41431f22afffbeb87613f942e3", FileUtils.getFileMD5(file));
	}
	
	@Test
	public void testGetUnusedFile() {
		File directory = JUnitTestsConstants.getReadonlyDirectory("util/files_unused");
		File fileFrau1 = FileUtils.getUnusedFileInDirectory(directory, "frau1.png");
		File fileFrau2 = FileUtils.getUnusedFileInDirectory(directory, "frau2.png");
		File fileFrau3 = FileUtils.getUnusedFileInDirectory(directory, "frau9more150.png");
		File file1 = FileUtils.getUnusedFileInDirectory(directory, "baum.txt");
		File file2 = FileUtils.getUnusedFileInDirectory(directory, "no_ending");
		File file3 = FileUtils.getUnusedFileInDirectory(directory, "new_file.pdf");
		
		// The expected names show the counting rule. A trailing number before the extension is
		// increased until the name is free, so frau1.png and frau2.png both end at frau3.png. Only
		// the last run of digits counts, so frau9more150 becomes frau9more151. A name without a
		// number gets 2 added before any extension. A name not yet present comes back unchanged.
		Assert.assertEquals("frau3.png", fileFrau1.getName());
		Assert.assertEquals("frau3.png", fileFrau2.getName());
		Assert.assertEquals("frau9more151.png", fileFrau3.getName());
		Assert.assertEquals("baum2.txt", file1.getName());
		Assert.assertEquals("no_ending2", file2.getName());
		Assert.assertEquals("new_file.pdf", file3.getName());
	}
	
	@Test
	public void testGetFileIfPossible() {
		// The name given is kept as the returned file's name.
		File file1 = FileUtils.getFileIfPossible("new_file.pdf");
		Assert.assertEquals("new_file.pdf", file1.getName());
	}
	
	@Test
	public void testGetValidFilename() {
		// getValidFilename turns each run of unwanted characters, such as spaces and Ö, into a
		// single '-'. For example, "1 Ö.doc" becomes "1-.doc" and a leading Ö becomes "-".
		Assert.assertEquals("1-.doc", FileUtils.getValidFilename("1 \u00d6.doc"));
		Assert.assertEquals("Meine-Post.doc", FileUtils.getValidFilename("Meine Post.doc"));
		Assert.assertEquals("-ffentlichkeitsarbeit.pdf", FileUtils.getValidFilename("\u00d6ffentlichkeitsarbeit.pdf"));
	}
	
	@Test
	public void testGetValidFilenameOrChange() {
		// getValidFilenameOrChange keeps spaces and umlauts, so names that are already valid come
		// back unchanged.
		Assert.assertEquals("1 \u00d6.doc", FileUtils.getValidFilenameOrChange("1 \u00d6.doc"));
		Assert.assertEquals("Meine Post.doc", FileUtils.getValidFilenameOrChange("Meine Post.doc"));
		Assert.assertEquals("\u00d6ffentlichkeitsarbeit.pdf", FileUtils.getValidFilenameOrChange("\u00d6ffentlichkeitsarbeit.pdf"));
		
		// A backslash or pipe is dropped and a slash becomes '-'. The spaces that were on both
		// sides of a dropped character merge into one, so "Nicht \ Gültig" becomes "Nicht Gültig".
		Assert.assertEquals("Nicht G\u00fcltig.pdf", FileUtils.getValidFilenameOrChange("Nicht \\ G\u00fcltig.pdf"));
		Assert.assertEquals("AA-BB.CC.pdf", FileUtils.getValidFilenameOrChange("AA/BB.CC|.pdf"));

		// Colons are dropped the same way. In the second case the spaces around the removed '|'
		// merge into one.
		Assert.assertEquals("Anzeige gro\u00df.docx", FileUtils.getValidFilenameOrChange("Anzeige:: gro\u00df.docx"));
		Assert.assertEquals("Anzeige klein gro\u00df.docx", FileUtils.getValidFilenameOrChange("Anzeige: klein | gro\u00df.docx"));

		// The characters < > * ? and the double quote are all removed, and the space run left
		// behind shrinks to a single space.
		Assert.assertEquals("Sonderzeichen Dateiname.docx", FileUtils.getValidFilenameOrChange("Sonderzeichen <>*?\" Dateiname.docx"));
	}
	
	@Test
	public void testIsParentOf() {
		File fileParent = new File("C:\\ProgramData\\Dataapp\\resources\\drafts");
		File fileChild1 = new File("C:\\ProgramData\\Dataapp\\resources\\drafts\\customers");
		File fileChild2 = new File("C:\\ProgramData\\Dataapp\\resources\\drafts\\customers\\de");
		
		// The direct child and the grandchild both count, so isParentOf accepts an ancestor at any
		// depth.
		Assert.assertTrue(FileUtils.isParentOf(fileParent, fileChild1));
		Assert.assertTrue(FileUtils.isParentOf(fileParent, fileChild2));
	}

	@Test
	public void testLimitTextFile() throws UnsupportedEncodingException, IOException {
		File fileSrc = JUnitTestsConstants.getReadonlyFileInDirectory("fileutils", "LimitTextfile.xml");
		File fileDest = JUnitTestsConstants.getOutputFile("fileutils", "limit_textfile_from_source_xml.txt");

		// The source is read-only, so the copy is what limitTextfile rewrites in place.
		FileUtils.copyFile(fileSrc, fileDest);

		long lengthOriginal = fileDest.length();

		// Limits of 30 and 5 leave the file at its original length. The second call with 20 and 6
		// must then cut it to 6139 bytes, a figure tied to the contents of LimitTextfile.xml.
		FileUtils.limitTextfile(fileDest, true, 30, 5);

		long length = fileDest.length();
		Assert.assertEquals(lengthOriginal, length);

		FileUtils.limitTextfile(fileDest, true, 20, 6);

		length = fileDest.length();
		Assert.assertEquals(6139, length);

	}

	/**
	 * Simple test, not with XML and Html content
	 */
	@Test
	public void testLimitTextFileSimple() throws UnsupportedEncodingException, IOException {

		// The flag passed is false here but true for the XML fixture above.
		String text = "AAA BBB CCC DDD EEE FFF GGG HHH"; // 31 chars

		File file = JUnitTestsConstants.getOutputFile("fileutils", "limit_textfile_simple.txt");
		FileUtils.writeToFile(file, text);

		FileUtils.limitTextfile(file, false, 10, 7);

		String textUpdated = FileUtils.readFile(file);

		// The 31-character text is over the limit of 10, so only its last 7 characters, "GGG HHH",
		// remain.
		Assert.assertEquals("GGG HHH", textUpdated);
	}

}
