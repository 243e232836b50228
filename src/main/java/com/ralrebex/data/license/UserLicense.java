/*
 * Holds one user's license data: a key, login and user hash set one by one, plus the plain license
 * fields set together by setLicensePlain. Call setLicenseKey before setLicensePlain, because
 * licenseHash is derived only when a key is already present. hasPaidLicense and the edition checks
 * read the stored fields. reset clears the key and plain fields but leaves login, user hash and
 * licenseHash as they were.
 */
package com.ralrebex.data.license;

import com.ralrebex.common.misc.FileUtils;

public class UserLicense {

	public static final String EDITION_PERSONAL = "personal";
	public static final String EDITION_PRO = "pro";

	private String licenseKey = null;
	private String userLogin = null;
	private String userHash = null;

	private String name;
	private String address1;
	private String address2;
	private int count = 0;
	private String edition = null;

	/**
	 * Derived from licenseKey via FileUtils.getMD5 inside setLicensePlain; stays null if no key
	 * was set by then.
	 */
	private String licenseHash = null;


	public void setLicensePlain(String name, String address1, String address2, int count, String edition) {
		this.name = name;
		this.address1 = address1;
		this.address2 = address2;
		this.count = count;
		this.edition = edition;

		// A key set only after this call leaves licenseHash unchanged until setLicensePlain runs
		// again.
		if (licenseKey != null) {
			licenseHash = FileUtils.getMD5(licenseKey);
		}
	}

	public void setLicenseKey(String licenseKey) {
		this.licenseKey = licenseKey;
	}

	public void setUserHash(String userHash) {
		this.userHash = userHash;
	}

	public void setUserLogin(String userLogin) {
		this.userLogin = userLogin;
	}

	public String getLicenseKey() {
		return licenseKey;
	}

	public boolean isEditionPro() {

		if (edition == null) {
			return false;
		}

		return EDITION_PRO.equals(edition);
	}
	
	public boolean isEditionPersonal() {

		if (edition == null) {
			return false;
		}

		return EDITION_PERSONAL.equals(edition);
	}

	public String getUserHash() {
		return userHash;
	}

	public String getUserLogin() {
		return userLogin;
	}

	public String getName() {
		return name;
	}

	public String getAddress1() {
		return address1;
	}

	public String getAddress2() {
		return address2;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Any non-null name counts as paid, whatever the edition or count.
	 */
	public boolean hasPaidLicense() {
		return name != null;
	}

	public boolean hasUserLogin() {
		return userLogin != null;
	}

	public boolean hasUserHash() {
		return userHash != null;
	}

	/**
	 * @return the licenseHash
	 */
	public String getLicenseHash() {
		return licenseHash;
	}

	/**
	 * userLogin, userHash and licenseHash survive this call, so hasUserLogin, hasUserHash and
	 * getLicenseHash keep their earlier results.
	 */
	public void reset() {
	
		this.licenseKey = null;
		this.edition = null;
		this.name = null;
		this.address1 = null;
		this.address2 = null;
		this.count = 0;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserLicense [licenseKey=");
		builder.append(licenseKey);
		builder.append(",\n userHash=");
		builder.append(userHash);
		builder.append(",\n name=");
		builder.append(name);
		builder.append(",\n address1=");
		builder.append(address1);
		builder.append(",\n address2=");
		builder.append(address2);
		builder.append(",\n count=");
		builder.append(count);
		builder.append(",\n licenseHash=");
		builder.append(licenseHash);
		builder.append("]");
		return builder.toString();
	}

}
