package com.ibm.storage.ess.ni.application.resource;

/**
 * An encryption group: its state, its recovery key (DRK) state and its two key labels.
 */
public interface NIEncryptionGroup
{
    public int getState();

    public int getDRKState();

    public String getKeyLabel();

    public String getSecondaryKeyLabel();
}
