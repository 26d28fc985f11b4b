package com.ibm.storage.ess.ni.option.config;

/**
 * An option passed with a volume group change.
 */
public interface NIVolumeGroupOption
{
}
