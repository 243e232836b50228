/*
 * Encrypts a fixed date, rendered in the persistence format, with the date key. It prints the
 * ciphertext and asserts that decrypting it gives back the same string.
 */
package com.ralrebex.application.system;

import com.ralrebex.common.log.LogProviderDefault;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.tool.EncTool;

import java.util.Date;

import org.joda.time.DateTime;
import org.junit.Assert;
import org.junit.Test;

public class LicenseManagerManualTest {

    /**
     * Generate encrypted string for installation date information
     */
    @Test
    public void generateDateEncrypt() {

        Date date = new Date();

        // Replaces the current date just taken; change this value to produce the string for
        // another date.
        date = new DateTime(2018, 2, 15, 1, 1).toDate();

        String dateString = DateUtils.renderDateTimeForPersistence(date);
        String encrypted = EncTool.encryptBase64(LogProviderDefault.INSTANCE, dateString, EncTool.KEY_DATE);

        System.out.println("encrypted: " + encrypted);

        String descrypted = EncTool.decryptBase64(LogProviderDefault.INSTANCE, encrypted, EncTool.KEY_DATE);

        Assert.assertEquals(dateString, descrypted);

    }

}
