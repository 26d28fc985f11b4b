package com.ibm.storage.ess.ni.application.results;

/**
 * The options of a FlashCopy relationship.
 */
public interface NIFlashCopyAttribute
{
    public boolean isTargetWriteInhibited();

    public boolean isChangeRecordingEnabled();

    public boolean isPersistent();

    public boolean isRevertible();

    public boolean isBackGroundCopyActive();

    public long getFLCSequenceNumber();

    /**
     * The preserve-mirror option; NISystemEventConverter.fromPmirOption gives its text.
     */
    public int getPreserveMirrorParameterInfo();
}
