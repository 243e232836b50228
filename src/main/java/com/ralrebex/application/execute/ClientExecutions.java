/*
 * Keeps one process-wide instance that owns the threads watching directories for command files.
 * createInstance must run once; a second call throws IllegalStateException. When the system
 * configuration enables running commands, a lifecycle listener stops all watchers after each
 * workspace change. It then starts two new watchers, on the "commands" folders of the working and
 * installation directories. Otherwise the instance exists but starts no watcher.
 */
package com.ralrebex.application.execute;

import com.ralrebex.application.lifecycle.ApplicationLifecycle;
import com.ralrebex.application.lifecycle.DefaultApplicationLifecycle;
import com.ralrebex.application.lifecycle.IApplicationLifecycle;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.appstate.SystemInst;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class ClientExecutions {
  
  /**
   * Watchers started since the last shutdownAll.
   */
  private Set<CommandsMonitoringThread> threads = new HashSet<>();

  private static ClientExecutions INSTANCE;
  
  public static void createInstance() {
    if (INSTANCE != null) {
      throw new IllegalStateException("Instance already exists");
    }
    
    // Assigned before the configuration check, so shutdownAllInstances works even when commands
    // are disabled.
    INSTANCE = new ClientExecutions();
    
    if (!AppStateSystem.get().getSystemConfiguration().getRunCommands()) {
      return;
    }
    
    // Register lifecycle listener
    IApplicationLifecycle updateListener = new DefaultApplicationLifecycle() {
      
      @Override
      public void afterWorkspaceChanged() {
        Log.debugHeading("Init command monitoring");
        
        // Shutdown current
        INSTANCE.shutdownAll();
        
        // Monitor directory (if exists)
        File directory = new File(SystemInst.getWorkingDirectoryOnly(), "commands");
        INSTANCE.monitorDirectoryForCommands(directory);
        
        // Monitor directory of the installation
        File directorySoftware = new File(Environment.getInstallationDir(), "commands");
        INSTANCE.monitorDirectoryForCommands(directorySoftware);
      }
    };
    
    ApplicationLifecycle.addListener(updateListener);
  }
  
  /**
   * Signals each thread to stop without waiting for it to end, then forgets all of them.
   */
  public void shutdownAll() {
    for (CommandsMonitoringThread thread : threads) {
      thread.stopMonitoring();
    }
    threads.clear();
  }
  
  public static void shutdownAllInstances() {
    if (INSTANCE != null) {
      INSTANCE.shutdownAll();
    }
  }

  /**
   * The thread starts even for a missing directory, which CommandsMonitoringThread polls for until
   * it appears.
   */
  private void monitorDirectoryForCommands(File directory) {
    CommandsMonitoringThread thread = new CommandsMonitoringThread(directory);
    this.threads.add(thread);
    thread.start();
  }
  
  
}
