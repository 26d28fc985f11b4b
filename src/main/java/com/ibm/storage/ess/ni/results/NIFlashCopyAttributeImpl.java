/*
 * Holds seven values that describe a copy relationship. They are set once by the constructor and
 * only read back afterwards, because there are no setters.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;

import java.io.Serializable;

public class NIFlashCopyAttributeImpl implements NIFlashCopyAttribute, Serializable
{
    private boolean targetWriteInhibited;

    private boolean changeRecordingEnabled;

    private boolean persistent;

    private boolean revertible;

    private boolean backGroundCopyActive;

    /**
     * Unlike the other numeric field, this is a long, so it keeps values beyond the int range.
     */
    private long flcSequenceNumber;

    /**
     * Kept as a plain int with no range check, so any value given to the constructor comes back
     * unchanged.
     */
    private int preserveMirrorParameterInfo;

    /**
     * The arguments are positional and five of them are boolean. Swapping two of them still
     * compiles but stores the wrong flags, so callers must keep this exact order.
     */
    public NIFlashCopyAttributeImpl(boolean targetWriteInhibited, boolean changeRecordingEnabled, boolean persistent,
            boolean revertible, boolean backGroundCopyActive, long flcSequenceNumber, int preserveMirrorParameterInfo)
    {
        this.targetWriteInhibited = targetWriteInhibited;
        this.changeRecordingEnabled = changeRecordingEnabled;
        this.persistent = persistent;
        this.revertible = revertible;
        this.backGroundCopyActive = backGroundCopyActive;
        this.flcSequenceNumber = flcSequenceNumber;
        this.preserveMirrorParameterInfo = preserveMirrorParameterInfo;
    }

    public boolean isTargetWriteInhibited()
    {
        return targetWriteInhibited;
    }

    public boolean isChangeRecordingEnabled()
    {
        return changeRecordingEnabled;
    }

    public boolean isPersistent()
    {
        return persistent;
    }

    public boolean isRevertible()
    {
        return revertible;
    }

    public boolean isBackGroundCopyActive()
    {
        return backGroundCopyActive;
    }

    public long getFLCSequenceNumber()
    {
        return flcSequenceNumber;
    }

    public int getPreserveMirrorParameterInfo()
    {
        return preserveMirrorParameterInfo;
    }
}
