package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The volumes of a mask type volume group, in the order they were added.
 */
public class NIVolumeGroupVolumeList implements Serializable
{
    private final int maxVolumes;

    private final List<NIVolumeID> volumes = new ArrayList<NIVolumeID>();

    public NIVolumeGroupVolumeList()
    {
        this(Integer.MAX_VALUE);
    }

    protected NIVolumeGroupVolumeList(int maxVolumes)
    {
        this.maxVolumes = maxVolumes;
    }

    /**
     * Returns 1 when the volume was added, 2 when the list is full and 3 when the volume is in the
     * list already.
     */
    public int add(NIVolumeID volume)
    {
        if (volumes.contains(volume))
            return 3;
        if (volumes.size() >= maxVolumes)
            return 2;
        volumes.add(volume);
        return 1;
    }

    /**
     * Returns false when the volume is not in the list.
     */
    public boolean remove(NIVolumeID volume)
    {
        return volumes.remove(volume);
    }

    public int size()
    {
        return volumes.size();
    }

    public List<NIVolumeID> getVolumes()
    {
        return volumes;
    }
}
