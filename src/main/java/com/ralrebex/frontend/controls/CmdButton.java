/*
 * A button rendered as an XElement whose click behaviour comes either from a command kept in a
 * CommandButtonData or from raw JavaScript. Constructors fill that data with an action, a command
 * path with values, a ready command or a parent command. getElement then has the data create its
 * command, marks submit and disabled state, and builds the onclick. The overriding setters return
 * the CmdButton itself for chaining.
 */
package com.ralrebex.frontend.controls;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.html.info.CommandButtonData;

public class CmdButton extends ButtonDef {

    private CommandButtonData commandButtonData = new CommandButtonData();

    /**
     * Passes null JavaScript to the base so that the onclick is derived from the command data.
     */
    public CmdButton(String text, String name, CommandConstants.Action action) {
        super(text, name, null);
        commandButtonData.setAction(action);
    }

    public CmdButton(String title, String name, CommandPath path, String... values) {
        this(title, name, path.getAction());

        commandButtonData.setSubject(path.getSubject());
        commandButtonData.setSubjectExt(path.getSubjectExt());

        commandButtonData.setCommand(new Command(path));
        commandButtonData.getCommand().addData(values);
    }

    public CmdButton(String text, String name, Command command) {
        super(text, name, null);
        commandButtonData.setCommand(command);
    }

    public CmdButton(String text, String name, String javascript) {
        super(text, name, javascript);
    }

    public CmdButton(String text, String name, String id, String javascript) {
        super(text, name, javascript);
        this.id = id;
    }

    public CmdButton(String text, String id, String image, boolean hasSubmenu) {
        super(text, id, image, hasSubmenu);
    }

    /**
     * A command that reports itself disabled disables the button here, and getElement also marks
     * the element disabled for such a command.
     */
    public CmdButton(String text, String title, String id, String image, Command command) {
        this(text, id, image, false);
        this.title = title;
        this.commandButtonData.setCommand(command);

        if (command != null && !command.isEnabled()) {
            this.setEnabled(false);
        }
    }

    public CmdButton(String text, String title, String name, String image, Command command, boolean textInRowWithImage) {
        this(text, title, name, image, command);
        this.setTextInRowWithImage(textInRowWithImage);
    }

    public CmdButton(String text, String title, String name, String image, String javascript) {
        this(text, name, image, false);
        this.title = title;
        this.javascript = javascript;
    }

    /**
     * Builds on the path constructor and additionally records the parent command in the command
     * data.
     */
    @Deprecated
    public CmdButton(String title, String name, Command parentCommand, CommandPath path, String... values) {
        this(title, name, path, values);
        this.commandButtonData.setParentCommand(parentCommand);

        commandButtonData.setCommand(new Command(path));
        commandButtonData.getCommand().addData(values);
    }

    @Override
    public XElement getElement() {
        // The command data creates its command first, because the action, command and onclick
        // below are all read from it.
        commandButtonData.createCommand(null);

        XElement element = getButtonElement();
        if (commandButtonData.getAction() == CommandConstants.Action.submit) {
            element.setAttribute("type", "submit");
        }

        if (commandButtonData.getCommand() != null) {
            if (!commandButtonData.getCommand().isEnabled()) {
                element.setDisabled();
            }
        }

        // The command-derived onclick is prefixed with javascriptBefore, but explicit javascript
        // on the button replaces it entirely, prefix included. With neither, no onclick attribute
        // is set.
        String onclick = commandButtonData.getOnclick(confirmation);
        if (onclick != null) {
            onclick = StringUtils.join(javascriptBefore, onclick);
        }

        if (this.javascript != null) {
            onclick = this.javascript;
        }

        if (onclick != null) {
            element.setOnclick(onclick);
        }

        return element;
    }

    @Override
    public CmdButton setExtraClassName(String extraClassName) {
        super.setExtraClassName(extraClassName);
        return this;
    }

    @Override
    public CmdButton setId(String id) {
        super.setId(id);
        return this;
    }

    /**
     * The borderless style puts the text beside the image and switches the class name to
     * button_borderless.
     */
    public void setIsBorderless() {
        this.setTextInRowWithImage(true);
        setClassname("button_borderless");
    }

    public void setParentCommand(Command parentCommand) {
        commandButtonData.setParentCommand(parentCommand);
    }

    /**
     * Appends values to the command in the command data and returns this for chaining.
     */
    public CmdButton addValues(String... values) {
        commandButtonData.getCommand().addData(values);
        return this;
    }

}
