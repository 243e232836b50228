/*
 * Decides whether the current user may take a license seat in the project and keeps the seat
 * records in the "_licenses" data up to date; it also encrypts and decrypts license key text.
 * getLicenseInProject reads all seat records, splits them into login and no-login groups, and
 * takes the login path or the anonymous path. Both paths first try to reuse the caller's own
 * record, then to take over an old record, and only then insert a new one. Seat limits come from
 * the paid count in UserLicense, with a margin added by getDenyOnExistingNumber.
 */
package com.ralrebex.application.system;

import com.ralrebex.common.app.AppInfo;
import com.ralrebex.common.app.AppInfosErrors;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.log.LogProviderDefault;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.license.UserLicense;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.projects.tool.EncTool;
import com.ralrebex.projects.tool.EncToolDeprecated;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TreeSet;

import org.joda.time.DateTime;

/**
 * Encryption of a license text, Decryption of a license key, and other functions for license information
 */
public class LicenseManager {

	public static final String SEPARATOR = ";;;";

	public static final String NUMBER_ATTRIBUTE = "nr";

	public static final String USER_ATTRIBUTE = "user";

	public static final String USER_HASH_ATTRIBUTE = "user_hash";

	public static final String LICENSE_HASH_ATTRIBUTE = "license_hash";

	public static final String CREATED_ATTRIBUTE = "created";

	private static String KEY_LIC = "9x0,CV':PIk9I%z|";

	public static Date LICENSE_END = new GregorianCalendar(2017, 0, 0).getTime();

	public static int TRIAL_DURATION_DAYS = 60;

	/**
	 * Computed once when the class loads, so later changes to TRIAL_DURATION_DAYS do not change
	 * it; with the values shown it is 60 + 30 = 90.
	 */
	public static int TRIAL_DURATION_PLUS_GRACE_DAYS = TRIAL_DURATION_DAYS + 30;

	public static boolean EXPIRED_MAIN = false;

	public static boolean EXPIRED_ALL = false;

	private static int SESSIONS_ALLOWED_DEFAULT = 8;

	public static LicenseResult getLicenseInProject(String userLogin) {

		// Records with a user login go in the first list, all others in the second.
		Pair<List<Record>, List<Record>> licensesUsageOfProjectSeparated = getLicensesUsageOfProjectSeparated();

		int userCountWithLogin = licensesUsageOfProjectSeparated.getFirst().size();
		int userCountNoLogin = licensesUsageOfProjectSeparated.getSecond().size();

		UserLicense userLicense = AppStateUsers.get().getUserLicense();
		// A login passed in here overrides the shared UserLicense state before the branch below
		// reads hasUserLogin.
		if (userLogin != null) {
			userLicense.setUserLogin(userLogin);
		}

		List<Record> licenseRecords = new ArrayList<>();
		licenseRecords.addAll(licensesUsageOfProjectSeparated.getFirst());
		licenseRecords.addAll(licensesUsageOfProjectSeparated.getSecond());

		if (userLicense.hasUserLogin()) {

			return applyLoginDefault(licenseRecords, userLicense, userCountWithLogin);
		} else {

			return applyAccessNoLogin(licenseRecords, userLicense, userCountWithLogin, userCountNoLogin);
		}
	}

	/**
	 * Check if a user has access based only on the count of open sessions, not taking user information into account.
	 *
	 * @return the result
	 */
	public static LicenseResult checkSessionCount() {

		AppStateUsers appState = AppStateUsers.get();
		UserLicense userLicense = appState.getUserLicense();

		// Unpaid instances and 1 or 2 paid licenses allow 8 sessions; any other paid count allows
		// three per license, so 4 paid allow 12.
		int sessionsAllowed = 0;

		int licensesPaid = userLicense.getCount();
		if (userLicense.hasPaidLicense()) {

			if (licensesPaid == 1 || licensesPaid == 2) {

				// no changes for 1 or 2 here
				sessionsAllowed = SESSIONS_ALLOWED_DEFAULT;
			}
			else {

				// factor three
				sessionsAllowed = licensesPaid * 3;
			}
		}
		else {
			sessionsAllowed = SESSIONS_ALLOWED_DEFAULT;
		}

		int sessionCount = LicenseState.getSessionCount();

		// Strictly greater, so with 8 allowed the ninth session is denied and an error info is
		// queued.
		if (sessionCount > sessionsAllowed) {

			AppInfosErrors.add(AppInfo.get(AppInfo.InfoType.NO_MORE_LICENSES));
			return LicenseResult.getDenied();
		}

		return LicenseResult.getSuccess();
	}

	public static void destroyLicenseInProject(String userLogin, String userHash) {

		// Each non-null argument adds an equality condition on its attribute.
		ReadConditions conditions = new ReadConditions(false);
		if (userLogin != null) {
			conditions.addStringIsCondition(USER_ATTRIBUTE, userLogin);
		}
		if (userHash != null) {
			conditions.addStringIsCondition(USER_HASH_ATTRIBUTE, userHash);
		}

		try (DataHandle handle = DataHandle.createForLicenseData()) {

			List<Record> licenseRecords = handle.readRecords("_licenses", conditions);
			if (licenseRecords != null) {
				for (Record record : licenseRecords) {
					handle.addDeleteIgnoreHistory(record.getRecordId());
				}
			}
			// Deletes are only queued by addDeleteIgnoreHistory and take effect here; failures are
			// logged, not thrown.
			handle.performChanges();

		} catch (Exception e) {
			Log.error("Error performing changes", e);
		}
	}

	public static void destroyAllLicensesInProject() {

		List<Record> licenseRecords = null;

		try (DataHandle handle = DataHandle.createForLicenseData()) {

			licenseRecords = handle.readRecords("_licenses", null);
			if (licenseRecords != null) {
				for (Record record : licenseRecords) {
					handle.addDeleteIgnoreHistory(record.getRecordId());
				}
			}
			else {

				// Returning skips performChanges; the handle is still closed by
				// try-with-resources.
				return;
			}
			handle.performChanges();

		} catch (Exception e) {
			Log.error("Error performing changes", e);
		}
	}

	public static String makeLicenseTextPretty(String textIn) {

		int lineLength = 25;
		return StringUtils.limitTextLineLength(textIn, lineLength);
	}

	public static String encrypt(String name, String address1, String address2, int count, boolean editionPro) {

		// Builds name;;;address1;;;address2;;;count;;;edition, so a well-formed plain text holds
		// four separators.
		String fullString = name + SEPARATOR;
		fullString += address1 + SEPARATOR;
		fullString += address2 + SEPARATOR;
		fullString += count + SEPARATOR;
		if (editionPro) {
			fullString += "pro";
		}
		else {
			fullString += "personal";
		}

		String base64 = EncTool.encryptBase64(LogProviderDefault.INSTANCE, fullString, KEY_LIC);
		return base64;
	}

	public static String decrypt(String detailsBase64) {

		String prepared = prepareLicenseText(detailsBase64);
		if (prepared == null) {
			return null;
		}

		String decrypted = EncTool.decryptBase64(LogProviderDefault.INSTANCE, prepared, KEY_LIC);
		boolean fallback = false;

		// The older decryption is tried when the current one yields nothing or fewer than three
		// separators, for example a result with only "a;;;b" in it.
		if (decrypted == null) {
			fallback = true;
		}
		if (decrypted != null) {
			int countMatches = StringUtils.countMatches(decrypted, SEPARATOR);
			if (countMatches < 3) {
				fallback = true;
			}
		}

		if (fallback) {

			// use FALLBACK
			decrypted = EncToolDeprecated.decryptBase64(LogProviderDefault.INSTANCE, prepared, KEY_LIC);
		}

		return decrypted;
	}

	public static Pair<List<Record>, List<Record>> getLicensesUsageOfProjectSeparated() {

		// Null from a failed read is passed on as null rather than as two empty lists.
		List<Record> licenseRecords = getLicensesUsageOfProject();
		if (licenseRecords == null) {
			return null;
		}

		List<Record> licenseRecordsWithLogin = new ArrayList<>();
		List<Record> licenseRecordsNoLogin = new ArrayList<>();
		for (Record licenseRecord : licenseRecords) {

			String userLogin = licenseRecord.getStringValue(USER_ATTRIBUTE);
			if (userLogin != null) {
				licenseRecordsWithLogin.add(licenseRecord);
			}
			else {
				licenseRecordsNoLogin.add(licenseRecord);
			}
		}

		return Pair.get(licenseRecordsWithLogin, licenseRecordsNoLogin);
	}

	/**
	 * Get list of users with usage of a license in a project.
	 *
	 * @return licenses usage in project
	 */
	private static List<Record> getLicensesUsageOfProject() {

		List<Record> licenseRecords = null;

		// get license usage information from the license data
		try (DataHandle handle = DataHandle.createForLicenseData()) {

			licenseRecords = handle.readRecords("_licenses", null);

		} catch (Exception e) {
			Log.error("Error reading license information", e);
		}

		return licenseRecords;
	}

	private static Record useNewLicenseAvailable(List<Record> licenseRecords, UserLicense userLicense) {

		// Collects the numbers in use so the lowest free number from 1 upward can be reused.
		double maxNumber = -1;
		TreeSet<Double> numbers = new TreeSet<>();
		for (Record licenseRecord : licenseRecords) {

			Double doubleValue = licenseRecord.getDoubleValue(NUMBER_ATTRIBUTE);
			numbers.add(doubleValue);

			maxNumber = Math.max(doubleValue, maxNumber);
		}

		double newNumber = -1;
		// With numbers {1, 2, 4} the loop stops at 3; with {1, 2, 3} nothing is free and the next
		// step gives 4. An empty list leaves maxNumber at -1, so the new number is 0.
		for (double i = 1; i <= maxNumber; i++) {

			if (!numbers.contains(i)) {

				newNumber = i;
				break;
			}
		}

		if (newNumber == -1) {
			newNumber = maxNumber + 1;
		}

		// create license with new number
		Record record = createNewLicense(newNumber, userLicense);
		insertNewLicense(record);
		return record;
	}

	private static LicenseResult replaceAnonymousLicense(List<Record> anonymouseLicenses, UserLicense userLicense) {

		// The oldest record is taken over only if it was created more than two hours ago or has no
		// creation time.
		Record oldest = getOldestLicense(anonymouseLicenses);
		if (oldest == null) {
			return LicenseResult.getDenied();
		}
		DateTime oldestDateTime = oldest.getDateTimeValue(CREATED_ATTRIBUTE);
		DateTime compareDate = DateTime.now().minusHours(2);
		if (oldestDateTime == null || oldestDateTime.isBefore(compareDate)) {

			// Only the in-memory record is changed here; no update call follows.
			applyLicense(oldest, userLicense);
			return LicenseResult.getReplaced();
		}
		else {

			return LicenseResult.getDenied();
		}
	}

	private static LicenseResult applyLoginDefault(List<Record> licenseRecords, UserLicense userLicense,
			int userCountWithLogin) {

		// Reused means the caller already holds a record; Denied means the login count already
		// reached the margin limit.
		LicenseResult hasRemainingLicenses = hasRemainingLicenses(licenseRecords, userLicense, userCountWithLogin);
		if (hasRemainingLicenses.isReused()) {

			// there is still a license for this user
			return hasRemainingLicenses;
		}
		if (hasRemainingLicenses.isDenied()) {

			// no more licenses available - denied
			return hasRemainingLicenses;
		}

		// this will take away a license from a non-active user if no new license user is available

		LicenseResult result = replaceKnownLicense(licenseRecords, userLicense);
		if (result.isReplaced()) {

			return result;
		}

		int denyOnExistingNumber = getDenyOnExistingNumber(userLicense);

		// Even if no record could be replaced, no new seat is added once login users reach the
		// margin limit.
		if (userCountWithLogin >= denyOnExistingNumber) {

			return LicenseResult.getDenied();
		}

		Record newLicenseUsed = useNewLicenseAvailable(licenseRecords, userLicense);
		if (newLicenseUsed != null) {
			return LicenseResult.getSuccess();
		}

		// license use would exceed limit
		return LicenseResult.getDenied();
	}

	/**
	 * Method to handle the application of a license when user login is not available. This uses timeouts to figure
	 * out if there are possibly more people that use the same license.
	 *
	 * @param licenseRecords
	 * @param userLicense
	 * @param userCountWithLogin
	 * @param userCountNoLogin
	 * @return license result
	 */
	private static LicenseResult applyAccessNoLogin(List<Record> licenseRecords, UserLicense userLicense,
			int userCountWithLogin, int userCountNoLogin) {

		LicenseResult hasRemainingLicenses = hasRemainingLicenses(licenseRecords, userLicense, userCountWithLogin);
		if (hasRemainingLicenses.isReused()) {

			// there is still a license for this user - allow
			return hasRemainingLicenses;
		}
		if (hasRemainingLicenses.isDenied()) {

			// no more licenses available - denied
			return hasRemainingLicenses;
		}

		int denyOnExistingNumber = getDenyOnExistingNumber(userLicense);
		// Here the anonymous record count, not the login count, is compared against the margin
		// limit.
		if (userCountNoLogin >= denyOnExistingNumber) {

			return LicenseResult.getDenied();
		}

		// this only replaces the oldest license if it is older than two hours
		LicenseResult result = replaceAnonymousLicense(licenseRecords, userLicense);
		if (result.isReplaced()) {

			return result;
		}

		// add new license
		Record newRecord = createNewLicense(0, userLicense);
		insertNewLicense(newRecord);
		return LicenseResult.getSuccess();
	}

	private static LicenseResult hasRemainingLicenses(List<Record> licenseRecords, UserLicense userLicense,
			int userCountWithLogin) {

		Record licenseReused = getRecordForUser(licenseRecords, userLicense);
		if (licenseReused != null) {

			// there is still a license for this user - allow
			return LicenseResult.getReused();
		}

		int licensesPaid = userLicense.getCount();
		int denyOnExistingNumber = getDenyOnExistingNumber(userLicense);
		// Example with 3 paid licenses, so limit 6: 2 login users give Success, 3 to 5 give
		// StillAccepted, 6 or more give Denied.
		boolean noMoreLicenses = userCountWithLogin >= licensesPaid;
		if (noMoreLicenses) {

			if (userCountWithLogin < denyOnExistingNumber) {

				return LicenseResult.getStillAccepted();
			}
			else {

				return LicenseResult.getDenied();
			}
		}
		return LicenseResult.getSuccess();
	}

	/**
	 * Returns the seat count above which new users are refused: unpaid gives 10, 1 paid gives 2, 2
	 * to 5 paid add 3 (so 3 gives 6), and any other count adds 4 (so 10 gives 14).
	 */
	private static int getDenyOnExistingNumber(UserLicense userLicense) {

		if (!userLicense.hasPaidLicense()) {

			// we will accept 10 different user for an unpaid free instance
			return 10;
		}

		int licensesPaid = userLicense.getCount();
		int denyOnExistingNumber = licensesPaid;
		if (licensesPaid == 1) {

			// for 1, we will still allow access for another user
			denyOnExistingNumber += 1;
		}
		else if (licensesPaid >= 2 && licensesPaid <= 5) {

			// three more
			denyOnExistingNumber += 3;
		}
		else {

			// fixed increment for greater numbers of users
			denyOnExistingNumber += 4;
		}

		return denyOnExistingNumber;
	}

	private static LicenseResult replaceKnownLicense(List<Record> licenseRecords, UserLicense userLicense) {
		Record oldest = getOldestLicense(licenseRecords);
		if (oldest == null) {
			return LicenseResult.getDenied();
		}
		DateTime oldestDateTime = oldest.getDateTimeValue(CREATED_ATTRIBUTE);
		DateTime compareDate = DateTime.now().minusDays(1);
		// A record created more than one day ago is reassigned to this user and written back
		// through updateChangedLicense.
		if (oldestDateTime.isBefore(compareDate)) {

			applyLicense(oldest, userLicense);
			updateChangedLicense(oldest);
			return LicenseResult.getReplaced();
		}
		else {

			return LicenseResult.getDenied();
		}
	}

	/**
	 * The number identifies the seat; the creation time and user identity are filled in by
	 * applyLicense.
	 */
	private static Record createNewLicense(double newNumber, UserLicense userLicense) {

		Record record = new Record("_licenses");
		record.setDoubleValue(NUMBER_ATTRIBUTE, Double.valueOf(newNumber));
		applyLicense(record, userLicense);

		return record;
	}

	private static void applyLicense(Record license, UserLicense userLicense) {

		// Resets the creation time to now, which restarts the age checks used by the replace
		// methods.
		license.setDateValue(CREATED_ATTRIBUTE, new Date());
		// A login takes precedence, so the hash is stored only for users without a login.
		if (userLicense.hasUserLogin()) {
			license.setStringValue(USER_ATTRIBUTE, userLicense.getUserLogin());
		}
		else if (userLicense.hasUserHash()) {
			license.setStringValue(USER_HASH_ATTRIBUTE, userLicense.getUserHash());
		}
		license.setStringValue(LICENSE_HASH_ATTRIBUTE, userLicense.getLicenseHash());
	}

	private static boolean insertNewLicense(Record newRecord) {

		try (DataHandle handle = DataHandle.createForLicenseData()) {

			// Insert failures are logged and reported as false; callers in this class do not check
			// the result.
			handle.addInsertIgnoreHistory(newRecord);
			handle.performChanges();
			return true;

		} catch (Exception e) {
			Log.error("Error inserting license", e);
		}
		return false;
	}

	private static boolean updateChangedLicense(Record updatedRecord) {

		try (DataHandle handle = DataHandle.createForLicenseData()) {

			handle.addUpdateIgnoreHistory(updatedRecord);
			handle.performChanges();
			return true;

		} catch (Exception e) {
			Log.error("Error updating license", e);
		}
		return false;
	}

	private static Record getRecordForUser(List<Record> licenseRecords, UserLicense userLicense) {
		String userLogin = userLicense.getUserLogin();
		String userHash = userLicense.getUserHash();

		// Returns the first record in list order that matches the login or, failing that, the user
		// hash.
		for (Record record : licenseRecords) {

			if (userLicense.hasUserLogin() && EqualsUtil.isEqual(userLogin, record.getStringValue(USER_ATTRIBUTE))) {
				return record;
			}
			else if (userLicense.hasUserHash()
					&& EqualsUtil.isEqual(userHash, record.getStringValue(USER_HASH_ATTRIBUTE))) {
				return record;
			}
		}

		return null;
	}

	private static Record getOldestLicense(List<Record> licenseRecords) {

		DateTime oldestDate = null;
		Record oldestRecord = null;

		for (Record record : licenseRecords) {

			DateTime created = record.getDateTimeValue(CREATED_ATTRIBUTE);

			// Strict isBefore keeps the earlier record on equal times; an empty list gives null.
			if (oldestDate == null || created.isBefore(oldestDate)) {

				oldestDate = created;
				oldestRecord = record;
			}
		}

		return oldestRecord;
	}

	private static String prepareLicenseText(String textIn) {

		if (textIn == null) {
			return null;
		}
		// Strips line breaks and spaces so a key copied with wrapping or padding still decodes.
		textIn = textIn.replace("\n", ""); // remove new line
		textIn = textIn.replace("\r", ""); // remove carriage return
		textIn = textIn.replace(" ", ""); // remove space
		return textIn;
	}

}
