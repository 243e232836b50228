/*
 * Works out when the trial or license period ends and then applies the current user's license key.
 * applyLicense first fills LicenseManager.LICENSE_END: in web mode from an encrypted install_info
 * resource, in rich-client mode from an encrypted user preference, which is created when missing
 * or unreadable. updateExpires then derives the two expiry flags from that date. Last, a
 * decryptable key with at least four fields is stored on the UserLicense and clears both flags, so
 * a license overrides an expired trial.
 */
package com.ralrebex.application.system;

import com.ralrebex.AppPreferences;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.log.LogProviderDefault;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.tool.EncTool;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.license.UserLicense;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Date;

import org.joda.time.DateTime;

/**
 * Support for private/business license
 * <p>
 * Reads the trial end date and applies the license information of the current customer
 *
 */
public class LicenseManagerInit {

    /**
     * Length in days of a newly generated rich-client trial.
     */
    private static int DAYS_TRIAL = 60;
    /**
     * Class whose package the web-mode getResource lookup of install_info is resolved against.
     */
    private static final Class<?> INSTALL_INFO_PATH = AppPreferences.class;
    /**
     * Used both as the web resource name and as the rich-client preference key.
     */
    private static final String FILENAME_INSTALL_INFO = "install_info";

    public static void applyLicense() {
        try {
            if (Environment.isWeb()) {
                initExpiresWeb();
            }
            if (Environment.isRichClient()) {
                initExpiresRichClient();
            }

            // Needs LICENSE_END from the steps above; any failure is only logged, and the license
            // key below is still applied.
            updateExpires();
        }
        catch (Exception e) {
            Log.error("Failed to access trial information", e);
        }

        // parse information from current customer, if available
        try {
            UserLicense license = AppStateUsers.get().getUserLicense();
            String licenseKey = license.getLicenseKey();
            // Without a key, the expiry flags computed from the trial date stay as they are.
            if (StringUtils.isNotAValue(licenseKey)) {
                return;
            }

            String licensePlain = LicenseManager.decrypt(licenseKey);
            // Fields are name, two address lines, license count and an optional edition, for
            // example "A;;;;;;;;;5;;;pro" gives ["A", "", "", "5", "pro"].
            String[] parts = licensePlain.split(";;;");
            if (parts.length < 4) {
                // incorrect license
                return;
            }

            // Keys with only four fields are treated as the personal edition.
            String edition  = "personal";
            if (parts.length >= 5) {
                edition = parts[4];
            }

            // A count that does not parse becomes 0.
            license.setLicensePlain(parts[0], parts[1], parts[2], IntegerUtil.parseInteger(parts[3], 0), edition);

            // Any key that decrypts into enough fields clears both flags, whatever the trial date.
            LicenseManager.EXPIRED_MAIN = false;
            LicenseManager.EXPIRED_ALL = false;
        }
        catch (Exception e) {
            Log.error("Failed to apply license information", e);
        }
    }

    private static void initExpiresWeb() {
        try {
            URL resource = INSTALL_INFO_PATH.getResource(FILENAME_INSTALL_INFO);
            // A missing resource, a path that is not an existing file, or a failed decrypt or
            // parse leaves LICENSE_END unchanged.
            if (resource == null) {
                return;
            }
            String fileStr = resource.getFile();
            File file = new File(fileStr);
            if (!file.exists()) {
                return;
            }
            String fileText = FileUtils.readFile(file);
            String decrypted = EncTool.decryptBase64(LogProviderDefault.INSTANCE, fileText,
                    EncTool.KEY_DATE);
            if (decrypted != null) {
                DateTime date = DateUtils.parseDateTimeInternational(decrypted);
                if (date != null) {
                    LicenseManager.LICENSE_END = date.toDate();
                }
            }
        }
        catch (IOException e) {
            Log.error("Error reading license information", e);
        }
    }

    private static void initExpiresRichClient() {
        boolean valid = applyTrialInformationIfValid();
        if (!valid) {
            // generate new trial information
            applyNewTrialInformation();
            // Reads back the freshly written date; its result is not checked.
            applyTrialInformationIfValid();
        }
    }

    private static void applyNewTrialInformation() {
        // Now plus 61 days, cut to midnight, minus one second: started at 14:00 on day D, the
        // trial ends at 23:59:59 on D+60.
        DateTime trialEnd = DateTime.now();
        trialEnd = trialEnd.plusDays(DAYS_TRIAL + 1);
        trialEnd = trialEnd.withTimeAtStartOfDay();
        trialEnd = trialEnd.minusSeconds(1);

        String dateString = DateUtils.renderDateTimeInternational(trialEnd.toDate());
        String encoded = EncTool.encryptBase64(LogProviderDefault.INSTANCE, dateString, EncTool.KEY_DATE);

        AppPreferences.setValueUser(FILENAME_INSTALL_INFO, encoded);
    }

    private static boolean applyTrialInformationIfValid() {
        String trialValue = AppPreferences.getValueUser(FILENAME_INSTALL_INFO);

        if (trialValue != null) {
            String decoded = EncTool.decryptBase64(LogProviderDefault.INSTANCE, trialValue,
                    EncTool.KEY_DATE);
            // Returning false makes the caller overwrite the unreadable value with a new trial.
            if (decoded == null) {
                Log.warning("Failed to read installation information", trialValue);
                return false;
            }

            DateTime parsedTrialEnd = DateUtils.parseDateTimeInternational(decoded);
            if (parsedTrialEnd != null) {
                LicenseManager.LICENSE_END = parsedTrialEnd.toDate();

                return true;
            }
        }

        return false;
    }

    private static void updateExpires() {
        Date now = new Date();
        // EXPIRED_MAIN is set once the end date lies in the past.
        LicenseManager.EXPIRED_MAIN = LicenseManager.LICENSE_END.before(now);

        if (LicenseManager.EXPIRED_MAIN) {
            // EXPIRED_ALL follows after a further 30 days of grace; when EXPIRED_MAIN is false it
            // is not reassigned here.
            Date dateEnd = DateUtils.addDays(LicenseManager.LICENSE_END, 30);
            LicenseManager.EXPIRED_ALL = dateEnd.before(now);
        }
    }

}
