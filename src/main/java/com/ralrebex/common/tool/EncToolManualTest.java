/*
 * Encrypts sample strings with KEY_DATE, one per line, and writes the Base64 results to a fixed
 * file path. It asserts nothing, so the file is the result to inspect.
 */
package com.ralrebex.common.tool;

import com.ralrebex.common.log.LogProviderOutput;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Manual test, writes encrypted sample texts to a file
 */
public class EncToolManualTest {

	private static final File FILE_OUTPUT = new File("C:/tmp/java_keys.txt");

	@Test
	public void testEncryptAgorithm() throws UnsupportedEncodingException, IOException {
		List<String> lines = new ArrayList<>();
		// The samples mix umlauts, symbols and quotes to exercise multi-byte UTF-8 input.
		lines.add(encrypt("ä"));
		lines.add(encrypt("ö"));
		lines.add(encrypt("ü"));
		lines.add(encrypt("⚽"));
		lines.add(encrypt("Hallo Welt"));
		lines.add(encrypt("₤℻⇶⋇╳█◩☎☢♊⚽⛭❿"));
		lines.add(encrypt("Peter \"Test\" Müller"));

		FileUtils.writeToFile(FILE_OUTPUT, StringUtils.joinNewline(lines));
	}

	private String encrypt(String text) {
		// Each call builds a new LogProviderOutput, and a failed encryption returns null here.
		String encrypted = EncTool.encryptBase64(new LogProviderOutput(), text, EncTool.KEY_DATE);
		return encrypted;
	}

}
