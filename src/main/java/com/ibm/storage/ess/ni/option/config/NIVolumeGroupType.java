package com.ibm.storage.ess.ni.option.config;

import java.io.Serializable;

/**
 * The type of a volume group: mask or map (at most 256 volumes), for 512 or 520 byte blocks. Each
 * type has one instance, its Option; toString gives its name.
 */
public abstract class NIVolumeGroupType implements Serializable
{
    private final String name;

    protected NIVolumeGroupType(String name)
    {
        this.name = name;
    }

    public String toString()
    {
        return name;
    }
}
