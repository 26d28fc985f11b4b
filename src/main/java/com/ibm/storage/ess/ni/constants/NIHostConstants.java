package com.ibm.storage.ess.ni.constants;

/**
 * The host type names the device accepts.
 */
public class NIHostConstants
{
    private static final String[] HOST_TYPES = { "Generic", "Unix", "Linux", "Cluster", "Legacy520" };

    /**
     * Returns the index of the host type name in the table, or -1 when the device does not know it.
     */
    public static int findHostTypeIndex(String name)
    {
        for (int i = 0; i < HOST_TYPES.length; i++)
        {
            if (HOST_TYPES[i].equals(name))
                return i;
        }
        return -1;
    }
}
