/*
 * Runs frontend tasks, of which only QuestionTask is handled. Any other task type is ignored. The
 * question dialog is queued on the JavaFX application thread. If the user answers yes, the task's
 * yes action runs, followed by its on-finished command on the main rich client instance.
 */
package com.ralrebex.fx.dialogs;

import com.ralrebex.frontend.dialogs.ITask;
import com.ralrebex.frontend.dialogs.ITaskRunner;
import com.ralrebex.frontend.dialogs.MessageDialogs;
import com.ralrebex.htmlclient.application.QuestionTask;
import com.ralrebex.rich.RichClientInstance;

import javafx.application.Platform;

/**
 * Task runner
 */
public class FxTaskRunner implements ITaskRunner
{
  
  /**
   * @see com.ralrebex.frontend.dialogs.ITaskRunner#run(com.ralrebex.frontend.dialogs.ITask)
   */
  @Override
  public void run(ITask task)
  {
    // Tasks of any other type return without any effect.
    if (task instanceof QuestionTask)
    {
      runQuestionTask((QuestionTask) task);
    }
  }
  
  private void runQuestionTask(QuestionTask task)
  {
    Runnable fxRunnable = new Runnable()
    {
      @Override
      public void run()
      {
        boolean ok = MessageDialogs.instance.showQuestionDialog(task.getTitle(), task.getSubtitle(), task.getText(), false);
        // A negative answer skips both the yes action and the follow-up command.
        if (ok)
        {
          task.getYesAction().run();
          
          RichClientInstance.mainInstance.executeCommand(task.getOnFinishedCommand());
        }
      }
    };

    // run returns at once, and the dialog and actions happen later on the FX thread.
    Platform.runLater(fxRunnable);
  }

}
