/*
 * Static helpers that reach outside the JVM: they start external programs, open URIs and files
 * through java.awt.Desktop, and collect system, memory and class path facts into text reports. On
 * a Linux desktop, browse and openFile hand the Desktop call to a new thread and report success as
 * soon as that thread starts; elsewhere they block and report the real outcome. openObjectInSystem
 * chains several browse and open attempts and stops at the first one that reports success.
 * createShortcut builds a quoted argument string that runSoftware's tokenizer splits back into
 * single arguments. getSystemInfo appends its sections, some through private helpers, to one
 * StringBuilder.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.log.Log;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.filechooser.FileSystemView;

import org.apache.commons.lang3.SystemUtils;

public class SystemUtil {

  /**
   * Returns steps wait times in milliseconds that grow with the square of the step. i runs from 2
   * to steps + 1 and each entry is i*i seconds, so steps = 3 gives 4000, 9000 and 16000. Zero or
   * negative steps give an empty list. The int product stays in range up to i = 1465, which means
   * steps of at most 1464.
   */
  public static List<Integer> getSleepDurationsGrowing(int steps) {
    List<Integer> waitMs = new ArrayList<>();
    for(int i = 2; i <= steps + 1; i++) {
      int waitTime = i * i * 1000;
      waitMs.add(waitTime);
    }
    return waitMs;
  }

  /**
   * Starts the program with the parameters as separate arguments. With waitFor false it returns
   * true as soon as the process starts, without looking at its exit code.
   */
  public static boolean runSoftware(File runnablePath, File workingDir, String parameterString, boolean waitFor) {

    // A relative working directory is resolved here against the JVM's current directory. Null
    // stays null, and exec then runs the process in the JVM's own working directory.
    File workingDirAbsolute = null;
    if(workingDir != null) {
      workingDirAbsolute = new File(workingDir.getAbsolutePath());
    }

    // The parameters become separate arguments after the path, with quotes grouping words. Null
    // or empty parameters leave the bare path.
    if(parameterString != null && !parameterString.isEmpty()) {
      parameterString = " " + parameterString;
    } else {
      parameterString = "";
    }

    int exitValue = 1;
    try {
      List<String> command = new ArrayList<>();
      command.add(runnablePath.getPath());
      // Group 1 captures the text between a pair of double quotes and group 2 any other run of
      // non-space characters. So -x "two words" y yields the three arguments -x, two words and y.
      // A quote with no closing partner stays inside a plain token.
      Matcher matcher = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(parameterString);
      while (matcher.find()) {
        command.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
      }
      // A null environment makes the child inherit this JVM's environment variables.
      Process process = Runtime.getRuntime().exec(command.toArray(new String[0]), null, workingDirAbsolute);
      if(!waitFor) {
        return true;
      }
      try {
        process.waitFor();
        exitValue = process.exitValue();
        // A non-zero exit code is logged together with the program, directory and parameters, and
        // makes the method return false.
        if (exitValue != 0) {
          Log.warning("Process ended with return code", exitValue,
              runnablePath.getAbsolutePath(), workingDir != null ? workingDir.getAbsolutePath() : null, parameterString);
        }
      } catch (InterruptedException e) {
        Log.error("Error waiting for process", e);
        // Catching InterruptedException clears the interrupt flag, so it is set again here for
        // callers further up the stack to see.
        Thread.currentThread().interrupt();
        return false;
      }
    } catch (IOException e) {
      Log.error("Error executing command", e);
      // Raised when the program cannot be started, for example when the file does not exist; no
      // process is waited for and the result is false.
      return false;
    }
    // Reached only after waiting, so the result reflects the real exit code, with 0 counting as
    // success.
    return exitValue == 0;
  }

  /**
   * Opens the file with its associated program through Desktop, blocking until the call returns
   * and logging a warning on failure. The error text is dropped, so callers get no result.
   */
  public static void runExe(File exeFile) {
    openFileSynced(exeFile, true);
  }

  /**
   * Wait for Content in Stream to be available
   *
   * @param inputStream Input Stream
   * @param textForContinue Text to look for
   */
  @Deprecated
  @SuppressWarnings("unused")
  private static void waitForStreamContent(InputStream inputStream, String textForContinue) {
    // Polls every 200 ms and reads up to 5000 bytes at a time into a growing buffer. The whole
    // buffer is searched rather than only the last read, so a marker split across two reads is
    // still found. The loop ends only when the marker appears.
    byte[] bytes = new byte[5000];
    StringBuilder sb = new StringBuilder();
    while (true) {
      try {
        Thread.sleep(200);
      } catch (InterruptedException e) {
        Log.error("Sleep interrupted", e);
      }
      String stringRead = null;
      int read = 0;
      try {
        read = inputStream.read(bytes);
      } catch (IOException e) {
        Log.error("Error reading from stream", e);
        // continue here!
      }
      if (read == -1) {
        System.out.println("STEP: " + read);
        continue;
      } else {
        stringRead = new String(bytes);
      }
      System.out.println("READ: " + stringRead);
      sb.append(stringRead);
      if (sb.indexOf(textForContinue) != -1) {
        // found
        System.out.println("FOUND: " + textForContinue);
        return;
      }
    }
  }

  /**
   * Open given path in system
   *
   * @param uri URI
   */
  public static void openObjectInSystem(URI uri) {
    // Tries each way of opening the location in turn: the URI as given, the local file behind its
    // URL, the last path segment as a URI, that segment as a local file, and finally the parent
    // folder of that file. On a Linux desktop browse reports success once its thread starts, so
    // the later attempts run there only if starting that thread fails.
    boolean done = browse(uri, false);
    if(done) { return; }

    File fileWithFullPath = null;

    String fileStr = null;
    try {
      // toURL throws IllegalArgumentException for a relative URI and MalformedURLException when no
      // URL handler exists for the scheme. Either exception leaves fileStr null and skips the
      // file-based attempt. For file:/C:/My%20Docs/a.txt the file part is /C:/My%20Docs/a.txt.
      fileStr = uri.toURL().getFile();
    } catch (MalformedURLException | IllegalArgumentException e) {
      // ignore
    }
    if(fileStr != null) {
      fileStr = UrlUtils.decodeUrlUTF8(fileStr);
      File newFile = new File(fileStr);
      URI uriFile = newFile.toURI();
      done = browse(uriFile, false);
      // Kept even when browsing it fails, so that its parent folder can be opened as the last
      // resort.
      fileWithFullPath = newFile;
    }
    if(done) { return; }

    // Opaque URIs such as mailto:someone have no path, so the scheme-specific part is used
    // instead.
    String path = (uri.getPath() != null) ? uri.getPath() : uri.getSchemeSpecificPart();

    // With no slash, lastIndexOf returns -1 and the whole path is kept; for /docs/a.txt the result
    // is a.txt.
    String userLocation = path.substring(path.lastIndexOf("/") + 1);

    URI uriSimple = null;
    try {
      uriSimple = new URI(userLocation);
      done = browse(uriSimple, false);
    } catch (URISyntaxException e) {
      // ignore
    }
    if(done) { return; }

    // A null result skips this attempt.
    File file = FileUtils.getFileIfPossible(userLocation);
    if(file != null) {
      String errorText = openFile(file, false);
      done = errorText == null;
    }
    if(done) { return; }

    if(fileWithFullPath != null) {
      File parent = fileWithFullPath.getParentFile();
      if(parent != null) {
        String errorText = openFile(parent, false);
        done = errorText == null;
      }
    }

    if(!done) {
      Log.warning("Error opening location, URI syntax", uri, userLocation);
    }
  }

  /**
   * Open a URI in a browser
   *
   * @param uri URI
   * @param reportWarning Report warning on Error
   * @return TRUE if done
   */
  private static boolean browse(final URI uri, final boolean reportWarning) {
    // On a Linux desktop the Desktop call runs in a new thread and only its start is reported.
    // Elsewhere the call blocks and its outcome is returned.
    if(Environment.isLinuxDesktop()) {
      return browseInThread(uri, reportWarning);
    } else {
      return browseSync(uri, reportWarning);
    }
  }

  /**
   * Open URI
   *
   * @param uri URI
   * @param reportWarning Report warning on Error
   * @return TRUE on OK
   */
  public static boolean browseSync(final URI uri, final boolean reportWarning) {
    try {
      // Any exception becomes a false result, including one for an unsupported desktop or action,
      // and it is logged only when reportWarning is set.
      Desktop.getDesktop().browse(uri);
      return true;
    } catch (Exception e) {
      if (reportWarning) {
        Log.warning("Error opening uri", e.getMessage(), uri);
      }
    }
    return false;
  }

  /**
   * Open a URI in browser in a separate thread
   *
   * @param uri URI
   * @param reportWarning Report warning on Error
   * @return TRUE on OK (Opening started)
   */
  private static boolean browseInThread(final URI uri, final boolean reportWarning) {
    try {
      // The true returned below only means the thread was started. A failure of the Desktop call
      // inside it reaches nobody but the log, and only when reportWarning is set.
      Thread openFileThread = new Thread(new Runnable() {
        @Override
        public void run() {
          try {
            Desktop.getDesktop().browse(uri);
          } catch (Exception e) {
            if (reportWarning) {
              Log.warning("Error opening URI", e.getMessage(), uri);
            }
          }
        }
      });
      openFileThread.start();
      return true;
    } catch (Exception e) {
      if (reportWarning) {
        Log.warning("Error opening URI in thread", uri, e.getMessage());
      }
    }
    return false;
  }

  /**
   * Open a local file
   *
   * @param file File
   * @param reportWarning Report warning on Error
   * @return Error Text
   */
  public static String openFile(final File file, final boolean reportWarning) {
    // The Linux branch returns null as soon as the thread starts, so openObjectInSystem counts it
    // as success and a later failure appears only in the log. Elsewhere the error text of the
    // blocking call is returned.
    if(Environment.isLinuxDesktop()) {
      openFileInThread(file, reportWarning);
      return null;
    } else {
      return openFileSynced(file, reportWarning);
    }
  }

  /**
   * Open a local file synced
   *
   * @param file File
   * @param reportWarning Report warning on Error
   * @return Error Text
   */
  private static String openFileSynced(final File file, final boolean reportWarning) {
    try {
      Desktop.getDesktop().open(file);
    } catch (Exception e) {
      if (reportWarning) {
        Log.warning("Error opening file", e.getMessage(), file);
      }
      // The exception's message is the error text; a null return means the open succeeded.
      return e.getMessage();
    }
    return null;
  }

  /**
   * Edit a local file
   *
   * @param file File
   * @param reportWarning Report warning on Error
   * @return TRUE on OK
   */
  public static boolean editFileSynced(final File file, final boolean reportWarning) {
    try {
      // Asks Desktop to open the file in its associated editor instead of its viewer, and blocks
      // on every platform, unlike openFile.
      Desktop.getDesktop().edit(file);
    } catch (Exception e) {
      if (reportWarning) {
        Log.warning("Error opening file", e.getMessage(), file);
      }
      return false;
    }
    return true;
  }

  /**
   * Open a local file in a separate thread
   *
   * @param file File
   * @param reportWarning Report warning on Error
   * @return TRUE on OK (Opening started)
   */
  public static boolean openFileInThread(final File file, final boolean reportWarning) {
    try {
      Thread openFileThread = new Thread(new Runnable() {
        @Override
        public void run() {
          try {
            Desktop.getDesktop().open(file);
          } catch (Exception e) {
            if (reportWarning) {
              Log.warning("Error opening file", e.getMessage(), file);
            }
          }
        }
      });
      openFileThread.start();
      return true;
    } catch (Exception e) {
      if (reportWarning) {
        Log.warning("Error opening file in thread", file);
      }
    }
    return false;
  }

  /**
   * Get system information
   *
   * @return System information string
   */
  public static String getSystemInfo(String userAgent, List<File> configFiles) {
    StringBuilder sb = new StringBuilder();

    // Memory figures are reported in whole mebibytes, truncated by integer division, so 1,572,864
    // bytes gives 1.
    int mb = 1024 * 1024;

    Runtime runtime = Runtime.getRuntime();

    // Get information about the system
    long usedMemory = (runtime.totalMemory() - runtime.freeMemory()) / mb;
    // Each Runtime call samples memory anew, so used plus free can differ slightly from total.
    long freeMemory = runtime.freeMemory() / mb;
    long totalMemory = runtime.totalMemory() / mb;
    long maximumMemory = runtime.maxMemory() / mb;
    String userHome = System.getProperty("user.home");

    File userDir = new File(System.getProperty("user.dir"));
    File userDirectory = new File(userHome);
    File installationDirectory = Environment.getInstallationDir();
    File applicationDirectory = Environment.getApplicationDirectory();
    File examplesDirectory = Environment.getExamplesRootDirectory();

    // A null installation directory prints as null in the report. The other directories go
    // straight into string concatenation, which prints null the same way.
    String installationDirectoryString = null;
    if (installationDirectory != null) {
      installationDirectoryString = installationDirectory.getAbsolutePath();
    }

    sb.append("\n");
    sb.append("Java-Version (java.version): " + System.getProperty("java.version") + "\n");
    sb.append("Java-Home (java.home): " + System.getProperty("java.home") + "\n");
    sb.append("Java-Vendor (java.vendor): " + System.getProperty("java.vendor") + "\n");
    sb.append("OS-Arch (os.arch): " + System.getProperty("os.arch") + "\n");
    sb.append("OS-Name (os.name): " + System.getProperty("os.name") + "\n");
    sb.append("OS-Version (os.version): " + System.getProperty("os.version") + "\n");
    sb.append("User-Name (user.name): " + getSystemUserName() + "\n");
    if (userAgent != null) {
      sb.append("User-Agent: " + userAgent + "\n");
    }
    sb.append("Default Locale: " + Locale.getDefault() + "\n");
    sb.append("Default Encoding: " + Charset.defaultCharset() + "\n");
    // An unset property, as here when no JavaFX runtime has set it, prints as null.
    sb.append("JavaFX Version: " + System.getProperty("javafx.runtime.version") + "\n");

    sb.append("\n");

    sb.append("----------- Directories ------------" + "\n");
    sb.append("Installation directory: " + installationDirectoryString + "\n");
    sb.append("Working directory: " + new File(".").getAbsolutePath() + "\n");
    sb.append("User-Dir (user.dir): " + userDir + "\n");
    sb.append("User-Home (user.home): " + userDirectory + "\n");
    // These are Windows environment variables; where they are unset the line shows null.
    sb.append("Userprofile (env: USERPROFILE): " + System.getenv("USERPROFILE") + "\n");
    sb.append("Env: ALLUSERSPROFILE: " + System.getenv("ALLUSERSPROFILE") + "\n");
    sb.append("Env: APPDATA: " + System.getenv("APPDATA") + "\n");
    sb.append("Env: LOCALAPPDATA: " + System.getenv("LOCALAPPDATA") + "\n");
    sb.append("Default configuration directory: " + Environment.getUserConfigDir().getAbsolutePath() + "\n");
    sb.append("Application directory: " + applicationDirectory + "\n");
    sb.append("Examples directory: " + examplesDirectory + "\n");
    sb.append("User-Tmpdir (java.io.tmpdir): " + System.getProperty("java.io.tmpdir") + "\n");
    addPreferencesInfo(sb, userHome);

    sb.append("\n");
    sb.append("----------- Memory Information ------------" + "\n");
    sb.append("Total Memory: " + totalMemory + "\n");
    sb.append("Used Memory: " + usedMemory + "\n");
    sb.append("Free Memory: " + freeMemory + "\n");
    sb.append("Maximum Memory: " + maximumMemory + "\n");

    sb.append("\n");

    // The config section and its trailing blank line appear only when a list is given. An empty
    // list still prints the heading.
    if (configFiles != null) {
      addConfigFilesInfo(sb, configFiles);
      sb.append("\n");
    }

    sb.append("----------- Classpath ------------" + "\n");

    sb.append("Java Class Path (java.class.path): " + System.getProperty("java.class.path") + "\n");
    // Two more listings follow: the URLs of the system class loader, then the resources found
    // under . and *.
    sb.append(getClasspathFromUrl() + "\n");
    sb.append(getClasspathFromDefaultClassLoader() + "\n");

    return sb.toString();
  }
  /**
   * Reports where java.util.prefs stores its data. It uses the property value when one is set, and
   * otherwise a fixed system path or a path built under user.home.
   */
  private static void addPreferencesInfo(StringBuilder sb, String userHome) {
    String systemRootPath = System.getProperty("java.util.prefs.systemRoot");
    String userRootPath = System.getProperty("java.util.prefs.userRoot");
    if (systemRootPath == null) {
      sb.append("Preferences System Root (Static): /etc/.java/.systemPrefs\n");
     } else {
       sb.append("Preferences System Root (java.util.prefs.systemRoot): " + systemRootPath + "\n");
     }
    if (userRootPath == null) {
      sb.append("Preferences User Root (Subdir of 'user.home'): " + userHome + "/.java/.userPrefs" + "\n");
     } else {
       sb.append("Preferences User Root (java.util.prefs.userRoot): " + userRootPath + "/.java/.userPrefs" + "\n");
     }
  }
  private static void addConfigFilesInfo(StringBuilder sb, List<File> configFiles) {
    sb.append("----------- Config (optional) ------------" + "\n");
    for(File file : configFiles) {
      sb.append(file.getAbsolutePath() + "\n");
    }
  }
  public static String getSystemUserName() {
    return System.getProperty("user.name");
  }

  /**
   * Get Memory String
   *
   * @return Memory values string
   */
  public static String getMemoryString() {
    // Values are raw bytes joined as free_total_used, for example 1000_3000_2000.
    Runtime runtime = Runtime.getRuntime();
    long usedMemory = runtime.totalMemory() - runtime.freeMemory();
    return runtime.freeMemory() + "_" + runtime.totalMemory() + "_" + usedMemory;
  }

  /**
   * Create shortcut
   *
   * @param filename Filename for shortcut
   * @param applicationDirectory Application directory
   * @param workingDirectory Working directory
   * @param viewName View to open in shortcut
   *
   * @return TRUE, if done
   */
  public static boolean createShortcut(String filename, File applicationDirectory, File workingDirectory,
      String viewName) {

    // The batch file is looked up relative to the application directory, not the working
    // directory.
    File batchFile = new File(applicationDirectory, "resources/misc/create_shortcut.bat");

    String applicationDirCanonical = null;
    try {
      // The canonical path resolves . and .. segments and links. When it cannot be determined, the
      // absolute path is used, which may still contain them.
      applicationDirCanonical = applicationDirectory.getCanonicalPath();
    } catch (IOException e) {
      Log.warning("Error creating path for shortcut", e);
    }
    if (applicationDirCanonical == null) {
      // if canonical dir could not be determined, use normal absolute
      applicationDirCanonical = applicationDirectory.getAbsolutePath();
    }

    StringBuilder arguments = new StringBuilder();
    // Each value is wrapped in double quotes so that runSoftware's tokenizer keeps paths with
    // spaces as one argument. My App, C:\Apps\Tool, C:\Work and view=main therefore arrive as four
    // separate arguments.
    arguments.append(" \"" + filename + "\"");
    arguments.append(" \"" + applicationDirCanonical + "\"");
    arguments.append(" \"" + workingDirectory.getAbsolutePath() + "\"");
    if (viewName != null) {
      arguments.append(" \"view=" + viewName + "\"");
    }

    Log.debug("Create Shortcut", batchFile.getAbsolutePath(), arguments.toString());

    // Runs in the JVM's working directory and waits for the script to end, so true means it exited
    // with code 0.
    return runSoftware(batchFile, null, arguments.toString(), true);
  }

  /**
   * Get default "Documents" folder Per user directory
   *
   * @return Directory
   */
  public static File getUserDocumentsDirectory() {
    return FileSystemView.getFileSystemView().getDefaultDirectory();
  }

  /**
   * Dump environment variables to Sout
   */
  public static void dumpSystemVars() {
    // Output follows the map's iteration order, which is not sorted.
    Map<String, String> env = System.getenv();
    for (String envName : env.keySet()) {
      System.out.format("%s=%s%n", envName, env.get(envName));
    }
  }

  /**
   * @param forceUseOs Force to not use from Environment
   * @return Current User's App Data Directory
   */
  public static File getAppDataDirectory(boolean forceUseOs) {
    // Lookup order is ALLUSERSPROFILE, then LOCALAPPDATA, then an OS-based fallback, with an empty
    // variable counting as unset. forceUseOs replaces any result from the variables with the
    // OS-based one.
    File directory = null;

    String path = null;
    try {
      path = System.getenv("ALLUSERSPROFILE");
      if (path != null && !path.isEmpty()) {
        directory = new File(path);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (directory == null) {
      try {
        path = System.getenv("LOCALAPPDATA");
        if (path != null && !path.isEmpty()) {
          directory = new File(path);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // Mac OS uses Library/Application Support under the user's home. Every other system, including
    // Windows without the variables, uses Environment.getUserConfigDir().
    if (directory == null || forceUseOs) {
      // determine on OS
      String operatingSystem = System.getProperty("os.name").toUpperCase();
      if (operatingSystem.contains("MAC")) {
        directory = new File(System.getProperty("user.home") + "/Library/Application Support");
      } else {
        directory = Environment.getUserConfigDir();
      }
    }

    return directory;
  }

  /**
   * @return Path to Installation Directory, if "java.class.path" is set to complete path
   */
  public static File getInstallationDirFromClasspath() {
    String classpathStr = System.getProperty("java.class.path");
    // A class path without ';' is taken as a single file path and its parent is returned, so
    // app\tool.jar gives app. Otherwise the first URL of the system class loader is used. That
    // works only while the loader is a URLClassLoader, as on Java 8 and earlier.
    if (!(classpathStr == null || classpathStr.contains(";"))) {
      File executionFile = FileUtils.getFileIfPossible(classpathStr);
      if (executionFile != null) {
        return executionFile.getParentFile();
      }
    }

    ClassLoader classLoader = ClassLoader.getSystemClassLoader();
    if (!(classLoader instanceof URLClassLoader)) {
      return null;
    }
    URLClassLoader urlClassLoader = (URLClassLoader) classLoader;
    URL[] urls = urlClassLoader.getURLs();
    if (urls.length == 0) {
      return null;
    }
    URL firstUrl = urls[0];
    File executionFile = UrlUtils.getFileFromUrl(firstUrl);
    return executionFile.getParentFile();
  }

  /**
   * @return Path to Installation Directory, from resources, if resources are available as directory
   */
  public static File getInstallationDirFromQuery() {
    ClassLoader classLoader = ClassLoader.getSystemClassLoader();
    Enumeration<URL> resources = null;
    try {
      // The empty resource name asks for the class path roots; only the first one found is
      // converted to a file.
      resources = classLoader.getResources("");
    } catch (IOException e) {
      // ignore
    }
    if (resources == null || !resources.hasMoreElements()) {
      return null;
    }
    URL firstResource = resources.nextElement();
    return UrlUtils.getFileFromUrl(firstResource);
  }

  /**
   * @return TRUE, if JAVA 9 or later is used
   */
  public static boolean isJava9OrLater() {
    // Any version not flagged as 1.5 to 1.8 counts as 9 or later, so isJava5To8 always returns the
    // opposite value.
    if (SystemUtils.IS_JAVA_1_8 || SystemUtils.IS_JAVA_1_7 || SystemUtils.IS_JAVA_1_6
        || SystemUtils.IS_JAVA_1_5) {
      return false;
    }
    return true;
  }

  /**
   * @return TRUE, if JAVA 5 to 8 is used
   */
  public static boolean isJava5To8() {
    if (SystemUtils.IS_JAVA_1_8 || SystemUtils.IS_JAVA_1_7 || SystemUtils.IS_JAVA_1_6
        || SystemUtils.IS_JAVA_1_5) {
      return true;
    }
    return false;
  }

  /**
   * Get from URL
   *
   * @return URL Classpath
   */
  private static String getClasspathFromUrl() {
    ClassLoader cl = ClassLoader.getSystemClassLoader();

    StringBuilder sb = new StringBuilder();
    if (cl instanceof URLClassLoader) {
      URL[] urls = ((URLClassLoader) cl).getURLs();
      for (URL url : urls) {
        sb.append(url.getFile() + "\n");
      }
    } else {
      // On Java 9 and later the system class loader is not a URLClassLoader, so this line is
      // written there instead of URLs.
      sb.append("Ignore class loader: " + cl);
    }

    return sb.toString();
  }

  /**
   * Get from class loader
   *
   * @return URL Classpath
   */
  private static String getClasspathFromDefaultClassLoader() {
    ClassLoader cl = ClassLoader.getSystemClassLoader();
    StringBuilder sb = new StringBuilder();
    Enumeration<URL> resources1 = null;
    Enumeration<URL> resources2 = null;
    try {
      // These are two separate queries. A failing query leaves its enumeration null, and addEnum
      // then skips it.
      resources1 = cl.getResources(".");
    } catch (IOException e) {
      // ignore
    }
    try {
      resources2 = cl.getResources("*");
    } catch (IOException e) {
      // ignore
    }
    addEnum(resources1, sb, false);
    addEnum(resources2, sb, true);
    return sb.toString();
  }

  /**
   * @param enumeration URLs to add
   * @param sb Target builder
   * @param second Name "[2]" for second list
   */
  private static void addEnum(Enumeration<URL>  enumeration, StringBuilder sb, boolean second) {
    if(enumeration == null) {
      return;
    }
    try {
      boolean prefixAdded = false;
      while (enumeration.hasMoreElements()) {
        URL element = enumeration.nextElement();
        // The [2] marker goes in only before the first entry of the second list, so an empty
        // second list adds nothing.
        if(second && !prefixAdded) {
          sb.append("[2]" + "\n");
          prefixAdded = true;
        }
        sb.append(element.getFile());
        sb.append("\n");
      }
    } catch (Exception e) {
      Log.warning("Error reading enumeration", e.getMessage());
    }
  }

  /**
   * Run new instance
   *
   * @param runnablePath Command to run new instance
   * @param path Path passed as argument, if set
   * @return TRUE
   */
  @Deprecated
  private static boolean runNewInstance(File runnablePath, String path) {
    // Builds the command from the executable's absolute path plus, when a path is given, one
    // argument of the form path=<value>. Failures to start the process are only logged.
    String[] args = null;
    if (path != null) {
      args = new String[2];
    } else {
      args = new String[1];
    }
    args[0] = runnablePath.getAbsolutePath();
    if (path != null) {
      args[1] = "path=" + path;
    }

    for (String arg : args) {
      Log.debug("Execute new instance", arg);
    }

    Runtime runtime = Runtime.getRuntime();
    try {
      runtime.exec(args);
    } catch (IOException e) {
      Log.error("Error running new instance", e);
    }
    return true;
  }

}
