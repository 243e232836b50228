/*
 * Starts and stops the server side of the application. contextInitialized runs a fixed sequence:
 * it records the host as the instance indicator, sets the file provider and the web environment
 * flags, installs ContextStateWeb and reads language and system configuration. It then switches to
 * the working directory, registers lifecycle listeners, opens the system module, reads personal
 * and user configuration and applies the license. Last come background executions, the first
 * project, the license reset and e-mail. Most risky steps sit in their own try block, so a failure
 * is logged and startup continues; contextDestroyed releases licenses, saves user configuration
 * and stops executions and e-mail.
 */
package com.ralrebex.web.misc;

import com.ralrebex.application.appstate.AppState;
import com.ralrebex.application.email.EMailSendSystem;
import com.ralrebex.application.execute.ClientExecutions;
import com.ralrebex.application.execute.code.CodeExecutions;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.instance.ClientInstance;
import com.ralrebex.application.lifecycle.ApplicationLifecycle;
import com.ralrebex.application.lifecycle.ApplicationLifecycleUtil;
import com.ralrebex.application.lifecycle.DefaultRecordsLifecycle;
import com.ralrebex.application.lifecycle.IApplicationLifecycle;
import com.ralrebex.application.lifecycle.RecordsLifecycle;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.system.LicenseManager;
import com.ralrebex.application.system.LicenseManagerInit;
import com.ralrebex.application.systemmodule.SystemModule;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.log.Log;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.config.read.system.SystemModuleWrite;
import com.ralrebex.config.util.ApplicationConfigUtil;
import com.ralrebex.data.appstate.AppStateRichClient;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.appstate.SystemInst;
import com.ralrebex.data.appstate.util.SystemConfigurationUtil;
import com.ralrebex.html.render.WebRenderUtils;
import com.ralrebex.htmlclient.state.ContextState;
import com.ralrebex.web.command.WebClientInstance;

import jakarta.servlet.ServletContextEvent;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Context listener and startup routines for RalreBex on server
 */
@Component
public class StartupContextListener {

  /**
   * Set at the very end of contextInitialized and cleared in contextDestroyed, so null means
   * either not yet started or shut down.
   */
  private static Date startupTime = null;

  private final WebFileInputStreamProvider webFileInputStreamProvider;

  public StartupContextListener(@Autowired WebFileInputStreamProvider webFileInputStreamProvider) {
    this.webFileInputStreamProvider = webFileInputStreamProvider;
  }

  public void contextInitialized(ServletContextEvent servletContextEvent) {

    Log.info("Starting RalreBex (Server Deployment)");

    try {
      InetAddress localHost = InetAddress.getLocalHost();
      Environment.INSTANCE_INDICATOR = localHost.getHostName() + "/" + localHost.getHostAddress();
    }
    catch (UnknownHostException e) {
      System.out.println("UnknownHostException: " + e.getMessage());
    }

    // Set before prepare and the later SystemInst reads run.
    SystemInst.setFileInputStreamProvider(this.webFileInputStreamProvider);

    Environment.setIsWeb(true);
    Environment.setIsConfigurationEditable(true);
    ContextState.contextStateProvider = new ContextStateWeb();

    WebRenderUtils.init();

    prepare();

    try {
      // Runs after prepare; a failure is logged as critical and initialization continues with the
      // lifecycle setup.
      SystemInst.changeWorkingDirectory(AppStateSystem.get().getWorkingDirectory(), null);
    }
    catch (Exception e) {
      Log.critical("Failed to init working directory", e);
    }

    // Listeners are registered before the system module and projects open, so the callbacks from
    // initApplicationLifecycle are in place when openInitialProject runs.
    initApplicationLifecycle();
    initRecordsLifecycle();

    try {
      SystemModule.getInstance().open();
      SystemModuleWrite.getInstance().open(AppState.get().getDisplayConfigRegister());
    }
    catch (Exception e) {
      Log.critical("Error reading system module", e);
    }

    try {
      ApplicationInst.readPersonalData(null);
    }
    catch (Exception e) {
      Log.error("Failed to read personal data directory", e);
    }

    SystemInst.readSystemUserConfiguration(false);

    LicenseManagerInit.applyLicense();

    ClientInstance.setInstanceOnce(new WebClientInstance());

    try {
      ClientExecutions.createInstance();
      CodeExecutions.startExecution();
    }
    catch (Exception e) {
      Log.error("Failed to init background executions", e);
    }

    try {
      openInitialProject();
    }
    catch (Exception e) {
      Log.error("Failed to init first application", e);
    }

    try {
      // Runs after the attempt to open the first project, even when that attempt failed, since
      // each step has its own try block.
      LicenseManager.destroyAllLicensesInProject();
    }
    catch (Exception e) {
      Log.error("Failed to init licenses", e);
    }

    try {
      EMailSendSystem.startEmailSendSystem();
    }
    catch (Exception e) {
      Log.error("Failed to init email system", e);
    }

    // Marked as started once every step has run, whether or not single steps logged errors.
    ApplicationLifecycle.setApplicationStarted(true);
    StartupContextListener.startupTime = new Date();
  }

  public void contextDestroyed(ServletContextEvent servletContextEvent) {

    Log.info("Shutting down context");

    // No step here has its own try block, so an exception ends the shutdown at that step and
    // startupTime keeps its value.
    LicenseManager.destroyAllLicensesInProject();
    SystemConfigurationUtil.writeUserSystemConfiguration(AppStateUsers.get(), AppStateRichClient.get(), false);

    ApplicationLifecycle.beforeWorkspaceChanged();

    ClientExecutions.shutdownAllInstances();

    EMailSendSystem.stopEmailSendSystem();

    StartupContextListener.startupTime = null;

    Log.info("Shutting down finished");
  }

  /**
   * Order: default language, system preparation, system configuration, then afterSystemPrepared; a
   * failed language or configuration read is logged as critical and the next step still runs.
   */
  private void prepare() {

    // read default language
    try {
      SystemInst.readDefaultLanguageWeb();
    }
    catch (Exception e) {
      Log.critical("Error reading default language", e);
    }

    SystemInst.prepareSystem();

    // read system configuration
    try {
      SystemInst.readSystemConfiguration();
    }
    catch (Exception e) {
      Log.critical("Error reading system configuration", e);
    }

    SystemInst.afterSystemPrepared();
  }

  private void openInitialProject() {

    // The filename stays null when the working directory holds no project file, and the third
    // argument is then true.
    String filename = null;
    File workingFile = ApplicationConfigUtil.getExistingProjectFileForDirectory(SystemInst.getWorkingDirectoryOnly());
    if (workingFile != null) {
      filename = workingFile.getName();
    }

    ApplicationInst.openWorkingDirectory(SystemInst.getWorkingDirectoryOnly(), filename, filename == null);

    ProjectsManager.openFirstProject(true);
  }

  public static Date getStartupTime() {
    return StartupContextListener.startupTime;
  }

  /**
   * Prepare listener
   */
  private static void initApplicationLifecycle() {

    // Only two callbacks do work: beforeWorkspaceChanged resets the open-project error status and
    // flushes user data, and beforeProjectOpened clears the cached user rights; all other
    // callbacks are empty.
    IApplicationLifecycle applicationListener = new IApplicationLifecycle() {

      @Override
      public void windowOpened() { /* nop */
      }

      @Override
      public void newPageOpened() { /* nop */
      }

      @Override
      public void beforeWorkspaceChanged() {
        AppStateUsers.get().getOpenProjectStatus().resetError();

        ApplicationLifecycleUtil.flushUserData();
      }

      @Override
      public void beforeProjectOpened() {

        ApplicationLifecycleUtil.clearUserRightsCache();
      }

      @Override
      public void afterWorkspaceChanged() {
        /* nop */
      }

      @Override
      public void afterProjectOpened(ProjectInst project, String projectBefore) {
        /* nop */
      }

      @Override
      public void afterProjectOpenedLockReleased() {
        /* nop */
      }

    };
    ApplicationLifecycle.addListener(applicationListener);
  }

  /**
   * Init record listeners
   */
  private static void initRecordsLifecycle() {

    // Each call registers one more DefaultRecordsLifecycle instance with RecordsLifecycle.
    DefaultRecordsLifecycle recordListener = new DefaultRecordsLifecycle();
    RecordsLifecycle.addListener(recordListener);
  }

}
