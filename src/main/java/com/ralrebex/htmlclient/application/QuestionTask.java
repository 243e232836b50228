package com.ralrebex.htmlclient.application;

import com.ralrebex.application.command.Command;
import com.ralrebex.frontend.dialogs.ITask;

/**
 * Holds one yes/no question for a dialog: the action on yes, the command run afterwards, and the
 * texts. Nothing is changed after construction.
 */
public class QuestionTask implements ITask {

    private Runnable yesRunnable;
    private Command onFinishedCommand;
    private String title;
    private String subtitle;
    private String text;

    /**
     * @param yesRunnable Runnable to execute when user press "YES"
     * @param onFinishedCommand Command to execute after finishing the yesRunnable
     * @param title Title of the question
     * @param subtitle Additional title line
     * @param text Question text
     */
    public QuestionTask (Runnable yesRunnable, Command onFinishedCommand, String title, String subtitle, String text) {
        this.yesRunnable = yesRunnable;
        this.onFinishedCommand = onFinishedCommand;

        this.title = title;
        this.subtitle = subtitle;
        this.text = text;
    }

    public Runnable getYesAction() {
        return yesRunnable;
    }

    public Command getOnFinishedCommand() {
        return onFinishedCommand;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getText() {
        return text;
    }

}
