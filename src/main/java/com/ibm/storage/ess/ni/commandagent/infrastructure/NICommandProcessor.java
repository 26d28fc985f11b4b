package com.ibm.storage.ess.ni.commandagent.infrastructure;

/**
 * The thread a client command runs on, so the services it calls can ask for the command.
 */
public class NICommandProcessor extends Thread
{
    private final NICommand command;

    public NICommandProcessor(NICommand command)
    {
        super(command);
        this.command = command;
    }

    public NICommand getCommand()
    {
        return command;
    }
}
