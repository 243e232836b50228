/*
 * Checks that encryptBase64 output decrypts back to the input with the same key, and decrypts to
 * null with a different key.
 */
package com.ralrebex.common.tool;

import com.ralrebex.common.log.LogProviderDefault;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test
 */
public class EncToolTest {

	private static String KEY_1 = EncTool.KEY_DATE;
	private static String KEY_2_WRONG = "PLACEHOLDER_KEYX";

	@Test
	public void testDecrypt() {
		String inputStr = "Hallo Welt";

		String encryptedBase64 = EncTool.encryptBase64(LogProviderDefault.INSTANCE, inputStr, KEY_1);
		String decryptedBase64 = EncTool.decryptBase64(LogProviderDefault.INSTANCE, encryptedBase64, KEY_1);

		Assert.assertEquals(inputStr, decryptedBase64);

		// Relies on the wrong key failing decryption; a null result shows the failure was caught
		// rather than thrown.
		String decryptedWrongKey = EncTool.decryptBase64(LogProviderDefault.INSTANCE, encryptedBase64, KEY_2_WRONG);
		Assert.assertNull(decryptedWrongKey);
	}

}
