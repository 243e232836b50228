/*
 * Round-trip tests for LicenseManager.encrypt and decrypt. The decrypted text joins name, two
 * address lines, license count and edition with ";;;". The final boolean selects "pro" when true
 * and "personal" when false. Most tests pass the key through makeLicenseTextPretty first, so
 * decrypt must accept the pretty form too.
 */
package com.ralrebex.application.system;

import org.junit.Assert;
import org.junit.Test;

public class LicenseManagerTest {

    @Test
    public void testEncryptDecrypt() {
        // Only test that decrypts the raw output without the pretty step.
        String encryptedBase64 = LicenseManager.encrypt("Max Beispiel", "Musterweg 3", "12345 Musterstadt", 5,
                true);

        String decrypted = LicenseManager.decrypt(encryptedBase64);

        Assert.assertEquals(
                "Max Beispiel;;;Musterweg 3;;;12345 Musterstadt;;;5;;;pro",
                decrypted);
    }

    @Test
    public void testEncryptDecrypt_1Lizenz() {
        String encryptedBase64 = LicenseManager.encrypt("Erika Probe",
                "Lindenallee 5", "54321 Beispielort", 1, true);

        String licensePretty = LicenseManager.makeLicenseTextPretty(encryptedBase64);
        String decrypted = LicenseManager.decrypt(licensePretty);

        Assert.assertEquals(
                "Erika Probe;;;Lindenallee 5;;;54321 Beispielort;;;1;;;pro",
                decrypted);
    }

    @Test
    public void testEncryptDecrypt_5Lizenzen_Personal() {
        // Empty address lines give adjacent separators: "X" + ";;;" + "" + ";;;" + "" + ";;;" +
        // "5" is "X;;;;;;;;;5", which LicenseManagerInit splits into empty fields.
        String encryptedBase64 = LicenseManager.encrypt("Develop intern", "", "", 5, false);

        String licensePretty = LicenseManager.makeLicenseTextPretty(encryptedBase64);
        String decrypted = LicenseManager.decrypt(licensePretty);

        Assert.assertEquals(
                "Develop intern;;;;;;;;;5;;;personal",
                decrypted);
    }

    @Test
    public void testEncryptDecrypt_5Lizenzen_Pro() {
        String encryptedBase64 = LicenseManager.encrypt("Develop intern", "", "", 5, true);

        String licensePretty = LicenseManager.makeLicenseTextPretty(encryptedBase64);
        String decrypted = LicenseManager.decrypt(licensePretty);

        Assert.assertEquals(
                "Develop intern;;;;;;;;;5;;;pro",
                decrypted);
    }

    @Test
    public void testEncryptDecrypt_20Lizenzen() {
        String encryptedBase64 = LicenseManager.encrypt("Demo Installation", "", "", 20, true);

        String licensePretty = LicenseManager.makeLicenseTextPretty(encryptedBase64);
        String decrypted = LicenseManager.decrypt(licensePretty);

        Assert.assertEquals(
                "Demo Installation;;;;;;;;;20;;;pro",
                decrypted);
    }

    @Test
    public void testEncryptDecrypt_50Lizenzen() {
        String encryptedBase64 = LicenseManager.encrypt("Entwicklung intern", "", "", 50, true);

        String licensePretty = LicenseManager.makeLicenseTextPretty(encryptedBase64);
        String decrypted = LicenseManager.decrypt(licensePretty);

        Assert.assertEquals(
                "Entwicklung intern;;;;;;;;;50;;;pro",
                decrypted);
    }
}
