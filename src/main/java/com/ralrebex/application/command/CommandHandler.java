/*
 * Pairs a command reader with a command writer and turns commands into strings by delegating to
 * the writer. Each construction overwrites the static instance, so the most recently built handler
 * is the one reachable globally.
 */
package com.ralrebex.application.command;

/**
 * Basic command handler. Holds a reader and a writer for commands.
 */
public class CommandHandler
{

    public static CommandHandler instance;

    private ICommandReader commandReader;

    private ICommandWriter commandWriter;

    public CommandHandler( ICommandReader commandReader, ICommandWriter commandWriter )
    {
        CommandHandler.instance = this;

        this.commandReader = commandReader;
        this.commandWriter = commandWriter;
    }

    public ICommandReader getCommandReader()
    {
        return commandReader;
    }

    public ICommandWriter getCommandWriter()
    {
        return commandWriter;
    }

    public String write( Command command )
    {
        return commandWriter.writeCommand( command );
    }

    public boolean openWindowWithJavascript()
    {
        return commandWriter.openWindowsWithJavascript();
    }

}
