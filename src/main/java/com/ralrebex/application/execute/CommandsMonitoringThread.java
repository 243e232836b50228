/*
 * Watches one directory for XML command files and runs the commands in them. run polls every 10 s
 * until the directory exists, handles the files already there, then blocks on a WatchService for
 * ENTRY_CREATE events. Each new file gets its own HandleFileThread. Each file's commands are
 * built, handed to ClientInstance as one runnable that retries them with growing waits, and the
 * file is deleted afterwards. A file that cannot be read or parsed is kept and reported as a
 * system notification.
 */
package com.ralrebex.application.execute;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.persist.CommandPersistence;
import com.ralrebex.application.constant.NotificationConstants;
import com.ralrebex.application.instance.ClientInstance;
import com.ralrebex.common.constant.SystemConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.SystemUtil;
import com.ralrebex.common.model.ValueModels;
import com.ralrebex.data.access.AuxDataAccess;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.misc.DataUtilsIO;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommandsMonitoringThread extends Thread {

  /**
   * Milliseconds between checks for a directory that does not exist yet.
   */
  private static final int NOT_EXISTING_WAIT_TIME = 10000;

  /**
   * Volatile because stopMonitoring runs on another thread than the loops reading it.
   */
  private volatile boolean running = true;
  
  private File directory;
  
  /**
   * Kept so stopMonitoring can cancel the watch; null until the first take returns.
   */
  private WatchKey key;
  
  // Prevent multiple commands execute in parallel
  private static Object RUN_EXECUTION_MUTEX = new Object();
  
  private static String MESSAGE_TYPE_SYSTEM = "System";
  
  public CommandsMonitoringThread(File directory) {
    this.directory = directory;
  }

  @Override
  public void run() {
    setName(getName() + "_monitoring");
    
    if (!directory.exists()) {
      // wait mode for not existing directory
      Log.info("Cannot monitor non-existing directory for commands", directory);
      // The interrupt from stopMonitoring only cuts the sleep short; running then being false ends
      // the loop, and run returns without ever monitoring.
      boolean startNow = false;
      do {
        try {
          sleep(NOT_EXISTING_WAIT_TIME);
        } catch (InterruptedException e) {
        }
        
        if (running && directory.exists()) {
          startNow = true;
          break;
        }
      } while (running);
      
      if (!startNow) {
        return;
      }
    }

    startMonitoring();
  }
  
  private void startMonitoring() {
    Log.info("Monitoring directory for commands", directory);
    
    // Start by clearing existing files
    handleFiles();
    
    // Blocks until the watch ends or the thread is interrupted.
    watchDirectoryPath(directory.toPath());
  }
  
  @SuppressWarnings({ "unchecked", "rawtypes" })
  private void watchDirectoryPath(Path path) {
    
    // Check if path is a folder
    try {
      // With NOFOLLOW_LINKS a symbolic link to a folder counts as not a folder; the
      // IllegalArgumentException then escapes run and ends this thread, while an IOException is
      // only logged.
      Boolean isFolder = (Boolean) Files.getAttribute(path, "basic:isDirectory", LinkOption.NOFOLLOW_LINKS);
      if (!isFolder) {
        throw new IllegalArgumentException("Path: " + path + " is not a folder");
      }
    }
    catch (IOException ioe) {
      // Folder does not exist
      Log.error("Forder does not exist", ioe);
    }
  
    // We obtain the file system of the Path
    FileSystem fs = path.getFileSystem();
  
    // The try block closes the service when the loop ends by reset failing or an interrupt.
    try (WatchService service = fs.newWatchService()) {
  
      // We register the path to the service and we create the watch key
      path.register(service, StandardWatchEventKinds.ENTRY_CREATE);
      this.key = null;
  
      // Polling loop until the key is no longer valid
      do {
        
        // Wait for key to be signaled
        this.key = service.take();
  
        // Dequeue events
        WatchEvent.Kind<?> kind = null;
        for (WatchEvent<?> watchEvent : key.pollEvents()) {
          
          // Get the type of the event
          kind = watchEvent.kind();
          // OVERFLOW means events were lost; it is skipped and no rescan of the directory follows.
          if (StandardWatchEventKinds.OVERFLOW == kind) {
            continue; //loop
          }
          else if (StandardWatchEventKinds.ENTRY_CREATE == kind) {
            
            // A new Path was created
            Path newPath = ((WatchEvent<Path>) watchEvent).context();
            
            // The event context is a name relative to the watched directory, so it is resolved
            // against directory.
            File file = new File(directory, newPath.toString());
            // Handling runs on its own thread so this loop returns to take at once while
            // readCommandFile may be sleeping.
            startExecutionInThread(file);
          }
        }
  
        // reset re-arms the key; it returns false once the key is cancelled or the directory is no
        // longer accessible, which ends the watch.
        if (!this.key.reset()) {
          break; //loop
        }
      }
      while (true);
      
    }
    catch (IOException ioe) {
      Log.error("WatchService exception", ioe);
    }
    catch (InterruptedException e) {
      // ignore
    }
  }
  
  private void handleFiles() {
    
    if (!directory.exists()) {
      return;
    }
    
    // Get list of actual files
    File[] files = directory.listFiles();
    // listFiles returns null on an I/O error.
    if (files == null) {
      return;
    }
    
    for (File file : files) {
      handleFile(file);
    }
  }
  
  private static void handleFile(final File file) {
    if (!SystemConstants.isXmlFile(file)) {
      // Only handle XML files
      return;
    }
    if (!file.exists()) {
      // file might be deleted already
      return;
    }
    
    // Default language for messages to be used
    L.Ln messagesLn = (L.Ln) AppStateUsers.get().getValueModels().getValue(ValueModels.ValueKey.LANGUAGE);
    if (messagesLn == null) {
      messagesLn = L.Ln.en;
    }
    final L.Ln lnFinal = messagesLn;
    
    try {
      // After all read attempts fail the file is reported with ERROR_CODE_READ and an email, and
      // is not deleted.
      final Record commandFileRecord = readCommandFile(file);
      
      if (commandFileRecord == null) {
        String messageText = L.replaced(messagesLn, "ExecuteCommandError", file.getAbsolutePath(), file.length() + "");
        storeSystemNotification(NotificationConstants.ERROR_CODE_READ, messageText, true);
        return;
      }
      
      List<Record> recordCommands = commandFileRecord.getSubRecords("command");
      
      List<Command> commands;
      // A file either holds "command" sub-records, one command each, or is itself a single command
      // record when it has none.
      if (recordCommands.isEmpty()) {
        commands = createCommands(Arrays.asList(commandFileRecord));
      }
      else {
        commands = createCommands(recordCommands);
      }
      
      Runnable runnable = new Runnable() {

        @Override
        public void run() {
          if (commands == null) {
            return;
          }
          for (Command command : commands) {
            // Each command is tried once per listed duration (milliseconds, logged as seconds). A
            // duplicate, no-rights or error-free result moves on to the next command; any other
            // error sleeps and tries again.
            List<Integer> waitTimes = SystemUtil.getSleepDurationsGrowing(10);
            for (Integer time : waitTimes) {
              ExecutionResult result = ClientInstance.getInstance().executeCommand(command, false, false);
              
              if (result.isDuplicate()) {
                Log.debug("Command is Duplicate: " + command);
                break; // next command
              }
  
              if (result.isErrorNoRights()) {
                Log.debug("No right to write command: " + command);
                storeSystemNotification(NotificationConstants.INFO_CODE_EXECUTED, L.get(lnFinal, "NoRight") + ": " + file.getAbsolutePath(),  false); 
                Log.warning(L.get(lnFinal, "NoRight"), command.toString(), file.getAbsolutePath());
                break; // next command
              }
    
              if (result.isErrorFree()) {
                String messageText = L.replaced(lnFinal, "CommandFileExecuted", command.toString(), file.getAbsolutePath());
                Log.debug(messageText);
                break; // next command
              }
            
              Log.info("Waiting for command retry " + (time / 1000) + " s...");
              try {
                Thread.sleep(time);
              }
              catch (InterruptedException e) {
                Log.error("Sleep interrupted", e);
              }
            }
          }
          
          // Delete file afterwards
          FileUtils.deleteFile(file);
        };
      };
      
      // commands is null when any record failed in createCommands; that case is reported with
      // ERROR_CODE_COMMAND and the file is kept.
      if (commands != null) {
        ClientInstance.getInstance().executeRunnableInSystem(runnable);
      }
      else {
        String messageText = L.replaced(messagesLn, "ExecuteCommandError", file.getAbsolutePath(), file.length() + "");
        storeSystemNotification(NotificationConstants.ERROR_CODE_COMMAND, messageText, true);
      }
    }
    catch (Throwable e) {
      // catch Throwable here to also cover errors
      Log.error("Error handling command file", file, e);
      
      // Any Throwable while reading or building commands ends here; file.length() gives 0 if the
      // file is already gone.
      String messageText = L.replaced(messagesLn, "ExecuteCommandError", file.getAbsolutePath(), file.length() + "");
      storeSystemNotification(NotificationConstants.ERROR_CODE_FILE, messageText, true);
    }
  }

  /**
   * A failure to store the notification is only logged, so handling goes on; errors request an
   * email, the no-rights info does not.
   */
  private static void storeSystemNotification(String errorCode, String messageText, boolean sendEmail) {
    try {
      AuxDataAccess.getInstance().addNotification(MESSAGE_TYPE_SYSTEM, null, errorCode, messageText, sendEmail);
    }
    catch (Exception e2) {
      Log.error("Error storing notification", messageText, e2);
    }
  }
  
  /**
   * Retries because a newly created file may not be complete when its create event arrives; a null
   * from readRecord counts as not yet readable, and a wait follows even the last failed attempt.
   */
  private static Record readCommandFile(File file) {
    Record recordCommand = null;
    List<Integer> waitTimes = SystemUtil.getSleepDurationsGrowing(5);
    for (Integer time : waitTimes) {
      recordCommand = DataUtilsIO.readRecord(file);
      if (recordCommand != null) {
        break;
      }
      
      try {
        Log.info("Waiting " + (time / 1000) + " s...");
        sleep(time);
      }
      catch (InterruptedException e) {
        Log.error("Wait interrupted", e);
      }
    }
    
    return recordCommand;
  }

  /**
   * All or nothing: returns null if any record yields no Command or an exception occurs, else one
   * Command per record in order. Each command gets its type, its "data" sub-record,
   * "_ignore_duplicates" set to "true" and the record's "_language".
   */
  private static List<Command> createCommands(List<Record> records) {
    List<Command> result = new ArrayList<>();
    
    try {
      
      for (Record record : records) {
      
        Command command = new CommandPersistence().readCommand(record);
        if (command == null) {
          Log.warning("Cannot read command from record", record);
          return null;
        }
        command.setData("type", record.getStringValue("type"));
        
        Record dataRecord = record.getSubRecord("data");
        
        command.setDataRecord(dataRecord);
        command.setData("_ignore_duplicates", "true");
        command.setData("_language", record.getStringValue("_language"));
        
        result.add(command);
      }
      
      return result;
    }
    catch (Exception e) {
      Log.error("Error reading commands", e);
    }
    
    return null;
  }
  
  /**
   * Cancelling the key and interrupting wakes either the existence wait or take; HandleFileThreads
   * already started keep running.
   */
  public void stopMonitoring() {
    Log.info("Stop monitoring directory for commands", directory.getAbsolutePath());
    if (this.key != null) {
      this.key.cancel();
    }
    running = false;
    this.interrupt();
  }
  
  private void startExecutionInThread(File file) {
    HandleFileThread thread = new HandleFileThread(file);
    thread.start();
  }
  
  private static class HandleFileThread extends Thread {
    
    private File file;

    public HandleFileThread(File file) {
      this.file = file;
    }
    
    @Override
    public void run() {
      // The static mutex makes handleFile calls from new-file threads of all monitors run one at a
      // time; files handled at startup run on the monitoring thread without it.
      synchronized (RUN_EXECUTION_MUTEX) {
        handleFile(file);
      }
    }
        
  }
  
}
