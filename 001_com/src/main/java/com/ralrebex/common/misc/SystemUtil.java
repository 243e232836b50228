/*
 * Static helpers that launch external programs, hand URIs and files to the desktop's default
 * handlers, build a plain-text system report and locate platform and installation directories.
 * Opening goes through browse and openFile. On Linux (per Environment.isLinux) these run the
 * Desktop call on a new thread and report success as soon as that thread starts; elsewhere they
 * call Desktop on the calling thread. openObjectInSystem chains those calls in a falling-back
 * order. getSystemInfo assembles its report from runtime, system property, environment and
 * Environment values, followed by the two classpath listers at the end of the class. The class
 * holds no fields, so calls share no state.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.log.Log;
import com.sun.management.OperatingSystemMXBean;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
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

/**
 * Application system helpers
 */
public class SystemUtil {

  /**
   * Builds waits of i*i seconds, in milliseconds, for i from 2 to steps+1: steps 3 gives 4000,
   * 9000, 16000, and steps 0 or less gives an empty list.
   */
  public static List<Integer> getSleepDurationsGrowing(int steps) {
    List<Integer> waitMs =  new ArrayList<>();
    for (int i = 2; i <= steps + 1; i++) {
      int waitTime = i*i*1000;
      waitMs.add(waitTime);
    }
    return waitMs;
  }

  /**
   * @param runnablePath
   * @param workingDir
   * @param parameterString (optional)
   * @param waitFor
   * @return false if the process failed to start or, awaited, ended with a non-zero return code
   */
  public static boolean runSoftware(File runnablePath, File workingDir, String parameterString,
    boolean waitFor) {

    // Copied from the absolute path, so a relative working directory is resolved against user.dir
    // at call time; null stays null and means the current directory.
    File workingDirAbsolute = null;
    if (workingDir != null) {
      workingDirAbsolute = new File(workingDir.getAbsolutePath());
    }

    // The parameters become separate arguments after the executable path, with quotes grouping
    // words; null or empty means the executable runs alone.
    if ((parameterString != null) && !parameterString.isEmpty()) {
      // The leading space never reaches the arguments because the pattern below skips whitespace;
      // the prefixed string is only reused in the non-zero exit warning.
      parameterString = " " + parameterString;
    }
    else {
      parameterString = "";
    }

    try {
      List<String> command = new ArrayList<>();
      command.add(runnablePath.getPath());
      // Example: a "b c" d yields the arguments a, b c and d after the path; quotes are dropped,
      // and an empty pair "" yields an empty argument because group 1 matches an empty string.
      Matcher matcher = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(parameterString);
      while (matcher.find()) {
        command.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
      }
      // The program path stays one element; the parameters are split on unquoted whitespace into
      // arguments. A null environment inherits the current one, and a null directory uses the
      // current working directory.
      Process process = Runtime.getRuntime().exec(command.toArray(new String[0]), null,
        workingDirAbsolute);

      if (!waitFor) {
        // Not awaited: success only means the process started, and its exit code is never checked.
        return true;
      }

      try {
        process.waitFor();

        int exitValue = process.exitValue();
        if (exitValue != 0) {
          Log.warning("Process ended with return code", exitValue, runnablePath.getAbsolutePath(),
            (workingDir != null) ? workingDir.getAbsolutePath() : null, parameterString);
        }

        return exitValue == 0;
      }
      catch (InterruptedException e) {
        Log.error("Error waiting for process", e);
        // Restores the interrupt flag that catching the exception cleared, so callers further up
        // can still see the interruption.
        Thread.currentThread().interrupt();
        return false;
      }

    }
    catch (IOException e) {
      Log.error("Error executing command", e);
    }

    // Reached only when starting the process threw an IOException.
    return false;
  }

  /**
   * @param exeFile
   */
  public static void runExe(File exeFile) {
    // Uses the synchronous Desktop open with warnings on, whatever the OS, and drops its success
    // flag.
    openFileSynced(exeFile, true);
  }

  /**
   * Reads the stream until the given text was found
   */
  @Deprecated
  private static void waitForStreamContent(InputStream inputStream, String textForContinue) {
    // Polls every 200 ms, reading up to 5000 bytes at a time and appending them, and returns only
    // once the collected text contains textForContinue. Interruptions and read errors are logged
    // and the loop goes on, and at end of stream (-1) it keeps polling.
    byte[] bytes = new byte[5000];

    StringBuilder sb = new StringBuilder();
    while (true) {

      try {
        Thread.sleep(200);
      }
      catch (InterruptedException e) {
        Log.error("Sleep interrupted", e);
      }

      String stringRead = null;

      int read = 0;
      try {
        read = inputStream.read(bytes);
      }
      catch (IOException e) {
        Log.error("Error reading from stream", e);
      }
      if (read != -1) {
        stringRead = new String(bytes);
        System.out.println("READ: " + stringRead);
        sb.append(stringRead);
        if (sb.indexOf(textForContinue) != -1) {
          System.out.println("FOUND: " + textForContinue);
          return;
        }
      }
      else{
        System.out.println("STEP: " + read);
      }

    }

  }

  /**
   * Can be used with either a "file:" URI or a simple path: Checks for any custom file extensions registered to the
   * system. If no match is found, searches in the current directory for the case description and opens the found file.
   *
   * @param uri
   */
  public static void openObjectInSystem(URI uri) {

    // try right away with original string, probably http://
    boolean done = browse(uri, false);
    // On Linux browse reports success once its thread starts, so the chain normally ends here
    // whatever the desktop then does with the URI.
    if (done) {
      return;
    }

    // try it encoded
    File fileWithFullPath = null;
    // Second attempt: for a URI that converts to a URL, its file part is UTF-8 decoded and
    // reopened as a file URI, e.g. file:/my%20dir/a.txt becomes the file /my dir/a.txt. The
    // decoded file is kept for the parent-folder fallback even if browsing it fails.
    String fileStr = null;
    try {
      // toURL throws IllegalArgumentException for a relative URI and MalformedURLException for a
      // scheme with no URL handler; both leave fileStr null and move on to the next attempt.
      fileStr = uri.toURL().getFile();
    }
    catch (MalformedURLException | IllegalArgumentException e) {
      // ignore, maybe was not in file format
    }
    if (fileStr != null) {
      fileStr = UrlUtils.decodeUrlUTF8(fileStr);
      File newFile = new File(fileStr);
      URI uriFile = newFile.toURI();
      done = browse(uriFile, false);

      fileWithFullPath = newFile;
    }
    if (done) {
      return;
    }

    // if a simple url inspect further
    String path = (uri.getPath() != null) ? uri.getPath() : uri.getSchemeSpecificPart();
    // get the string after the last slash
    String userLocation = path.substring(path.lastIndexOf("/") + 1);
    // Third attempt uses only the text after the last slash, e.g. file:/docs/guide.pdf gives
    // guide.pdf. An opaque URI such as mailto:x has no path, so its scheme-specific part is split
    // instead.
    URI uriSimple = null;
    try {
      uriSimple = new URI(userLocation);
      done = browse(uriSimple, false);
    }
    catch (URISyntaxException e) {
      // not done
    }
    if (done) {
      return;
    }

    // try opening a file in the current directory
    File file = FileUtils.getFileIfPossible(userLocation);
    // Fourth attempt treats the same last segment as a file; FileUtils.getFileIfPossible may
    // return null, which skips it.
    if (file != null) {
      done = openFile(file, false);
    }
    if (done) {
      return;
    }

    // try parent folder
    if (fileWithFullPath != null) {
      // Last resort opens the folder containing the decoded file from the second attempt, if that
      // attempt produced one.
      File parent = fileWithFullPath.getParentFile();
      if (parent != null) {
        done = openFile(parent, false);
      }
    }

    if (!done) {
      // Logged only when every attempt failed.
      Log.warning("Error opening location, URI syntax", uri, userLocation);
    }

  }

  /**
   * Picks a threaded or a synchronous Desktop.browse by platform; on Linux true means the browse
   * was launched, not that it succeeded.
   */
  private static boolean browse(URI uri, boolean reportWarning) {

    // on Linux browse in a separate thread
    if (Environment.isLinux()) {
      return browseInThread(uri, reportWarning);
    }
    else {
      return browseSync(uri, reportWarning);
    }
  }

  public static boolean browseSync(URI uri, boolean reportWarning) {

    try {
      // Any exception, including Desktop being unsupported in a headless or limited environment,
      // counts as failure.
      Desktop.getDesktop().browse(uri);
      return true;
    }
    catch (Exception e) {

      if (reportWarning) {
        Log.warning("Error opening uri", uri);
      }
      return false;
    }
  }

  /**
   * Returns true once the thread has started; failures inside the thread can only be logged, never
   * returned to the caller.
   */
  private static boolean browseInThread(URI uri, boolean reportWarning) {

    try {
      Thread openFileThread = new Thread(new Runnable() {

        @Override
        public void run() {
          try {
            Desktop.getDesktop().browse(uri);
          }
          catch (Exception e) {

            if (reportWarning) {
              Log.warning("Error opening URI", uri);
            }
          }
        }

      });

      openFileThread.start();
      return true;
    }
    catch (Exception e) {

      if (reportWarning) {
        Log.warning("Error opening URI in thread", uri, e.getMessage());
      }
      return false;
    }

  }

  /**
   * Same platform split as browse, but uses Desktop.open, which hands the file or folder to its
   * associated application.
   */
  public static boolean openFile(File file, boolean reportWarning) {

    // on Linux open in a separate thread
    if (Environment.isLinux()) {
      return openFileInThread(file, reportWarning);
    }
    else {
      return openFileSynced(file, reportWarning);
    }

  }

  /**
   * Runs on the caller's thread, so the result reflects whether Desktop.open threw.
   */
  private static boolean openFileSynced(File file, boolean reportWarning) {
    try {
      Desktop.getDesktop().open(file);
      return true;
    }
    catch (Exception e) {

      if (reportWarning) {
        Log.warning("Error opening file", file);
      }
      return false;
    }
  }

  /**
   * Works like browseInThread but with Desktop.open; false is returned only if creating or
   * starting the thread throws.
   */
  private static boolean openFileInThread(File file, boolean reportWarning) {

    try {
      Thread openFileThread = new Thread(new Runnable() {

        @Override
        public void run() {
          try {
            Desktop.getDesktop().open(file);
          }
          catch (Exception e) {
            if (reportWarning) {
              Log.warning("Error opening file", file);
            }
          }
        }

      });

      openFileThread.start();
      return true;
    }
    catch (Exception e) {
      if (reportWarning) {
        Log.warning("Error opening file in thread", file);
      }
      return false;
    }

  }

  /**
   * @return information about system for support case
   */
  public static String getSystemInfo(String userAgent) {

    // Sections are separated by blank lines and dashed headings; an error reading physical memory
    // is written before all of them.
    StringBuilder sb = new StringBuilder();

    // Memory figures are whole megabytes by integer division, e.g. 268435456 bytes / 1048576 =
    // 256.
    int mb = 1024 * 1024;
    Runtime runtime
      = Runtime.getRuntime();
    long usedMemory = (runtime.totalMemory() - runtime.freeMemory()) / mb;
    long freeMemory = runtime.freeMemory() / mb;
    long totalMemory = runtime.totalMemory() / mb;
    long maximumMemory = runtime.maxMemory() / mb;

    RuntimeMXBean runtimeMxBean = ManagementFactory.getRuntimeMXBean();
    List<String> arguments = runtimeMxBean.getInputArguments();

    File userDir = new File(System.getProperty("user.dir"));
    File userDirectory = new File(System.getProperty("user.home"));
    File installationDirectory = Environment.getInstallationDir();
    File applicationDirectory = Environment.getApplicationDirectory();
    File examplesDirectory = Environment.getExamplesRootDirectory();

    String installationDirectoryString = null;
    if (installationDirectory != null) {
      installationDirectoryString = installationDirectory.getAbsolutePath();
    }

    long memorySize = -1;
    try {
      // The cast relies on the com.sun.management extension of the platform bean. Any Throwable,
      // such as a ClassCastException on a JVM without it, leaves memorySize at -1.
      memorySize = (((OperatingSystemMXBean)
        ManagementFactory.getOperatingSystemMXBean()).getTotalPhysicalMemorySize() / mb);
    }
    catch (Throwable t) {
      sb.append("ERROR reading memory size\n");
    }

    for (String argument : arguments) {
      sb.append("Program argument: " + argument + "\n");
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

    sb.append("\n");
    sb.append("----------- Directories ------------\n");
    sb.append("Installation directory: " + installationDirectoryString + "\n");
    // Resolving "." against user.dir makes this line end in a trailing dot segment.
    sb.append("Working directory: " + new File(".").getAbsolutePath() + "\n");
    sb.append("User-Dir (user.dir): " + userDir + "\n");
    sb.append("User-Home (user.home): " + userDirectory + "\n");
    sb.append("Userprofile (env: USERPROFILE): " + System.getenv("USERPROFILE") + "\n");
    sb.append("Env: ALLUSERSPROFILE: " + System.getenv("ALLUSERSPROFILE") + "\n");
    sb.append("Env: APPDATA: " + System.getenv("APPDATA") + "\n");
    sb.append("Env: LOCALAPPDATA: " + System.getenv("LOCALAPPDATA") + "\n");
    sb.append("Default configuration directory: " + Environment.getUserConfigDir().getAbsolutePath() + "\n");
    sb.append("Application directory: " + applicationDirectory + "\n");
    sb.append("Examples directory: " + examplesDirectory + "\n");
    sb.append("User-Tmpdir (java.io.tmpdir): " + System.getProperty("java.io.tmpdir") + "\n");

    sb.append("\n");
    sb.append("----------- Memory Information ------------\n");
    sb.append("Total Memory: " + totalMemory + "\n");
    sb.append("Used Memory: " + usedMemory + "\n");
    sb.append("Free Memory: " + freeMemory + "\n");
    sb.append("Maximum Memory: " + maximumMemory + "\n");
    sb.append("Size Memory: " + memorySize + "\n");

    sb.append("\n");
    sb.append("----------- Classpath ------------\n");
    sb.append("Java Class Path (java.class.path): " + System.getProperty("java.class.path") + "\n");
    // Two further listings follow: the system loader's URL entries, then the resources it finds
    // for "." and "*".
    sb.append(getClasspathFromUrl() + "\n");
    sb.append(getClasspathFromDefaultClassLoader() + "\n");

    return sb.toString();
  }

  public static String getSystemUserName() {
    return System.getProperty("user.name");
  }

  /**
   * @return free, total and used memory, separated by underscores
   */
  public static String getMemoryString() {
    Runtime runtime = Runtime.getRuntime();
    // Values are raw bytes in the order free_total_used, e.g. 100_300_200 when 100 of 300
    // allocated bytes are free.
    long usedMemory = runtime.totalMemory() - runtime.freeMemory();

    return runtime.freeMemory() + "_" + runtime.totalMemory() + "_" + usedMemory;
  }

  public static boolean createShortcut(String filename, File applicationDirectory, File workingDirectory, String viewName) {

    // The script path is relative to the given application directory. Its arguments are the file
    // name, the application directory, the working directory and an optional view=NAME. Each is
    // wrapped in quotes so runSoftware's splitting keeps paths with spaces together as one
    // argument.
    File batchFile = new File(applicationDirectory, "resources/misc/create_shortcut.bat");
    String applicationDirCanonical = null;
    try {
      applicationDirCanonical = applicationDirectory.getCanonicalPath();
    }
    catch (IOException e) {
      Log.warning("Error creating path for shortcut", e);
    }
    // Falls back to the absolute path when resolving the canonical path failed.
    if (applicationDirCanonical == null) {
      applicationDirCanonical = applicationDirectory.getAbsolutePath();
    }

    StringBuilder arguments = new StringBuilder();
    arguments.append(" \"" + filename + "\"");
    arguments.append(" \"" + applicationDirCanonical + "\"");
    arguments.append(" \"" + workingDirectory.getAbsolutePath() + "\"");
    if (viewName != null) {
      arguments.append(" \"view=" + viewName + "\"");
    }

    Log.debug("Create Shortcut", batchFile.getAbsolutePath(), arguments.toString());

    // This waits for the batch file. False means a failed launch or a non-zero exit code.
    boolean done = runSoftware(batchFile, null, arguments.toString(), true);

    return done;
  }

  public static File getUserDocumentsDirectory() {
    // Returns the file chooser's default directory for this platform.
    return FileSystemView.getFileSystemView().getDefaultDirectory();
  }

  /**
   * Prints each environment variable to standard output as NAME=value, one per line.
   */
  public static void dumpSystemVars() {
    Map<String, String> env = System.getenv();
    for (String envName : env.keySet()) {
      System.out.format("%s=%s%n", envName, env.get(envName));
    }

  }

  /**
   * Determines the "all users" app data directory
   */
  public static File getAppDataDirectory(boolean forceUseOs) {

    // Lookup order is ALLUSERSPROFILE, then LOCALAPPDATA, each used only if set and non-empty. If
    // neither is set, or forceUseOs is true, the OS-based choice below replaces them.
    File directory = null;
    String path = null;

    // use %ALLUSERSPROFILE% directory
    try {
      path = System.getenv("ALLUSERSPROFILE");
      if (path != null && !path.isEmpty()) {
        directory = new File(path);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    if (directory == null) {

      // use %LOCALAPPDATA% directory
      try {
        path = System.getenv("LOCALAPPDATA");
        if (path != null && !path.isEmpty()) {
          directory = new File(path);
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }

    }

    if (directory == null || forceUseOs) {

      // based on the operating system
      String operatingSystem = System.getProperty("os.name").toUpperCase();

      // The name is uppercased first, so "Mac OS X" matches and picks the folder under user.home;
      // every other name falls back to Environment.getUserConfigDir().
      if (operatingSystem.contains("MAC")) {
        directory = new File(System.getProperty("user.home") + "/Library/Application Support");
      }
      else {
        // default fallback: user config dir
        directory = Environment.getUserConfigDir();
      }

    }

    return directory;
  }

  /**
   * First tries the classpath property: with no ';' it is taken as a single entry, and the parent
   * of that file is returned, e.g. /opt/app/app.jar gives /opt/app. Otherwise the parent of the
   * system loader's first URL is returned when that loader is a URLClassLoader, as on Java 8 and
   * earlier. On later versions it is not one, so the result is null.
   */
  @SuppressWarnings("resource")
  public static File getInstallationDirFromClasspath() {

    // in case the application directory is in the classpath directly, and there is only one directory
    String classpathStr = System.getProperty("java.class.path");
    if (classpathStr != null && !classpathStr.contains(";")) {
      File executionFile = FileUtils.getFileIfPossible(classpathStr);
      if (executionFile != null) {
        return executionFile.getParentFile();
      }
    }

    ClassLoader classLoader = ClassLoader.getSystemClassLoader();

    if (classLoader instanceof URLClassLoader) {
      URLClassLoader urlClassLoader = (URLClassLoader) classLoader;
      URL[] urls = urlClassLoader.getURLs();
      if (urls.length == 0) {
        return null;
      }
      URL firstUrl = urls[0];
      File executionFile = UrlUtils.getFileFromUrl(firstUrl);
      File parentFile = executionFile.getParentFile();
      return parentFile;
    }

    return null;
  }

  public static File getInstallationDirFromQuery() {

    ClassLoader classLoader = ClassLoader.getSystemClassLoader();
    Enumeration<URL> resources = null;
    try {
      // An empty name lists the classpath root locations the loader can resolve. The first one is
      // returned as a file itself, not its parent, and an IOException or no result gives null.
      resources = classLoader.getResources("");
    }
    catch (IOException e) {
      // ignore
    }

    if ((resources != null) && resources.hasMoreElements()) {
      URL firstResource = resources.nextElement();
      File executionFile = UrlUtils.getFileFromUrl(firstResource);
      return executionFile;
    }

    return null;
  }

  /**
   * Equivalent to !isJava5To8(): any version not flagged as 1.5 to 1.8 counts as later.
   */
  public static boolean isJava9OrLater() {

    if (!SystemUtils.IS_JAVA_1_8 && !SystemUtils.IS_JAVA_1_7 && !SystemUtils.IS_JAVA_1_6
        && !SystemUtils.IS_JAVA_1_5) {
      // later than 8, therefore Java 9
      return true;
    }
    return false;
  }

  public static boolean isJava5To8() {
    if (SystemUtils.IS_JAVA_1_8 || SystemUtils.IS_JAVA_1_7 || SystemUtils.IS_JAVA_1_6
        || SystemUtils.IS_JAVA_1_5) {
      return true;
    }
    return false;
  }

  // ------------------------ Classpath ------------------------

  // classpath entries of the system class loader
  private static String getClasspathFromUrl() {

    // On Java 9 and later the system loader is not a URLClassLoader, so only a line naming the
    // loader is written.
    ClassLoader cl = ClassLoader.getSystemClassLoader();
    StringBuilder sb = new StringBuilder();

    if (cl instanceof URLClassLoader) {
      URL[] urls = ((URLClassLoader) cl).getURLs();
      for (URL url : urls) {
        sb.append(url.getFile() + "\n");
      }
    }
    else {
      sb.append("Ignore class loader: " + cl);
    }

    return sb.toString();
  }

  /**
   * Lists resources found for "." and then for "*"; an IOException leaves that enumeration null,
   * which addEnum skips.
   */
  private static String getClasspathFromDefaultClassLoader() {

    ClassLoader cl = ClassLoader.getSystemClassLoader();
    StringBuilder sb = new StringBuilder();

    Enumeration<URL> resources1 = null;
    Enumeration<URL> resources2 = null;

    try {
      resources1 = cl.getResources(".");
    }
    catch (IOException e) {
      // ignore
    }
    try {
      resources2 = cl.getResources("*");
    }
    catch (IOException e) {
      // ignore
    }

    addEnum(resources1, sb, false);
    addEnum(resources2, sb, true);

    return sb.toString();
  }

  /**
   * Writes each URL's file part on its own line. For the second listing a "[2]" marker goes before
   * the first entry, so the marker is omitted when that listing is empty.
   */
  private static void addEnum(Enumeration<URL> enumeration, StringBuilder sb, boolean second) {

    if (enumeration == null) {
      return;
    }

    try {
      boolean prefixAdded = false;
      while (enumeration.hasMoreElements()) {
        URL element = enumeration.nextElement();

        if (second && !prefixAdded) {
          sb.append("[2]\n");
          prefixAdded = true;
        }

        sb.append(element.getFile());
        sb.append("\n");
      }
    }
    catch (Exception e) {
      Log.warning("Error reading enumeration", e.getMessage());
    }

  }

  // ------------------------ Not Used ------------------------

  // start a new instance of the application from the given file
  @Deprecated
  private static boolean runNewInstance(File runnablePath, String path) {

    // Arguments are the executable path and, when path is given, path=<path>. The result is true
    // even when exec throws, because that failure is only logged.
    String[] args = null;
    if (path != null) {
      args = new String[2];
    }
    else {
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
    }
    catch (IOException e) {
      Log.error("Error running new instance", e);
    }
    return true;
  }

}
