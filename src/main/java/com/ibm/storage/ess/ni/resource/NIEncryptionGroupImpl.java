/*
 * Serializable NIEncryptionGroup resource holding a state, a DRK state and primary and secondary
 * key labels, all set by the constructor and only read afterwards.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;

import java.io.Serializable;

public class NIEncryptionGroupImpl implements NIEncryptionGroup, Serializable
{
    private int state;

    private int drkState;

    /**
     * Labels are stored as given, so a null label reaches the getters as null.
     */
    private String keyLabel;

    private String secondaryKeyLabel;

    public NIEncryptionGroupImpl(int state, int drkState, String keyLabel, String secondaryKeyLabel)
    {
        this.state = state;
        this.drkState = drkState;
        this.keyLabel = keyLabel;
        this.secondaryKeyLabel = secondaryKeyLabel;
    }

    public int getState()
    {
        return state;
    }

    public int getDRKState()
    {
        return drkState;
    }

    public String getKeyLabel()
    {
        return keyLabel;
    }

    public String getSecondaryKeyLabel()
    {
        return secondaryKeyLabel;
    }
}
