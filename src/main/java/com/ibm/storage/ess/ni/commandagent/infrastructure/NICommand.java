package com.ibm.storage.ess.ni.commandagent.infrastructure;

/**
 * A client command, run by an NICommandProcessor. The SCSI flag tells whether the client can
 * handle SCSI hosts and host ports.
 */
public abstract class NICommand implements Runnable
{
    private final boolean scsiFlag;

    protected NICommand(boolean scsiFlag)
    {
        this.scsiFlag = scsiFlag;
    }

    public boolean isSCSIFlagSet()
    {
        return scsiFlag;
    }
}
