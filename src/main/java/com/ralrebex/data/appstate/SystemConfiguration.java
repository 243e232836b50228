/*
 * Holds application-wide switches and settings as plain fields with accessors: database storage,
 * webservice, notification and user e-mails, project code, commands, scripts and user activity
 * tracking, plus the default project, server hostname, index command string, design name, popups
 * flag, a root record and debug settings. Only the hostname getter derives a value; every other
 * getter returns its field as last set.
 */
package com.ralrebex.data.appstate;

import com.ralrebex.common.email.EMailConfiguration;

/**
 * System configuration
 */
public class SystemConfiguration {

	private static final String DEFAULT_HOSTNAME = "127.0.0.1";


	/*
	 * Server
	 */

	private boolean storageDatabaseActivated = true;

	/**
	 * This and the other server switches start false, so each feature stays off until its setter
	 * is called.
	 */
	private boolean webserviceActivated = false;

	private boolean sendNotificationEmails = false;

	private boolean sendUserEmails = false;


	/**
	 * No default mail configuration is built; callers reading it before setMailConfiguration get
	 * null.
	 */
	private EMailConfiguration mailConfiguration = null;

	private boolean runProjectCode = false;

	private boolean runCommands = false;

	/** activation of scripts */
	private boolean runScripts;

	/** enable editing of scripts */
	private boolean editScripts;


	// SYS-INFORMATION
	private boolean trackUserActivity = false;


	/*
	 * Information set upon system
	 */

	private String defaultProject;

	private String serverHostname;

	private String indexCommandString;


	/* by user */

	private boolean popupsDisabled;

	private String systemDesign;


	private com.ralrebex.common.data.Record rootRecord = null;

	/**
	 * Created with the instance and never replaced, since there is no setter; callers change debug
	 * flags through the returned object.
	 */
	private DebugConf debugConf = new DebugConf();


	public SystemConfiguration() {
		super();
	}


	public String getDefaultProject() {
		return defaultProject;
	}


	public boolean isWebserviceActivated() {
		return webserviceActivated;
	}


	public String getServerHostname() {
		if (serverHostname == null) {
			return DEFAULT_HOSTNAME;
		}

		return serverHostname;
	}


	public String getIndexCommandString() {
		return indexCommandString;
	}


	public void setWebserviceActivated(boolean value) {
		this.webserviceActivated = value;
	}


	public void setDefaultProject(String defaultProject) {
		this.defaultProject = defaultProject;
	}


	public void setServerHostname(String serverHostname) {
		this.serverHostname = serverHostname;
	}


	public void setIndexCommandString(String indexCommandString) {
		this.indexCommandString = indexCommandString;
	}


	public void setSendNotificationEmails(boolean sendNotificationEmails) {
		this.sendNotificationEmails = sendNotificationEmails;
	}


	public boolean getSendNotificationEmails() {
		return sendNotificationEmails;
	}


	public void setSystemDesign(String systemDesign) {
		this.systemDesign = systemDesign;
	}

	public String getSystemDesign() {
		return systemDesign;
	}


	/**
	 * The root record starts null and is stored as given, with no copy made here.
	 */
	public void setRootRecord(com.ralrebex.common.data.Record rootRecord) {
		this.rootRecord = rootRecord;
	}

	public com.ralrebex.common.data.Record getRootRecord() {
		return rootRecord;
	}


	public boolean getPopupsDisabled() {
		return popupsDisabled;
	}

	public void setPopupsDisabled(boolean popupsDisabled) {
		this.popupsDisabled = popupsDisabled;
	}


	public void setSendUserEmails(boolean sendUserEmails) {
		this.sendUserEmails = sendUserEmails;
	}

	public boolean getSendUserEmails() {
		return sendUserEmails;
	}

	public void setRunProjectCode(boolean runProjectCode) {
		this.runProjectCode = runProjectCode;
	}

	public boolean getRunProjectCode() {
		return runProjectCode;
	}


	public DebugConf getDebugConf() {
		return debugConf;
	}


	public boolean getRunCommands() {
		return runCommands;
	}

	public void setRunCommands(boolean runCommands) {
		this.runCommands = runCommands;
	}


	public EMailConfiguration getMailConfiguration() {
		return mailConfiguration;
	}

	public void setMailConfiguration(EMailConfiguration mailConfiguration) {
		this.mailConfiguration = mailConfiguration;
	}


	public void setTrackUserActivity(boolean track) {
		this.trackUserActivity = track;
	}

	public boolean getTrackUserActivity() {
		return trackUserActivity;
	}


	/**
	 * Database storage is the only switch in this class whose initial value is true.
	 */
	public boolean isStorageDatabaseActivated() {
		return storageDatabaseActivated;
	}


	public void setStorageDatabaseActivated(boolean storageDatabaseActivated) {
		this.storageDatabaseActivated = storageDatabaseActivated;
	}


	/**
	 * runScripts has no initializer, so it starts false like the other boolean fields.
	 */
	public boolean getRunScripts() {
		return runScripts;
	}


	public void setRunScripts(boolean runScripts) {
		this.runScripts = runScripts;
	}


	public boolean getEditScripts() {
		return editScripts;
	}

	/**
	 * Stored apart from runScripts: turning on editing does not turn on running, and each flag
	 * must be set on its own.
	 */
	public void setEditScripts(boolean editScripts) {
		this.editScripts = editScripts;
	}


}
