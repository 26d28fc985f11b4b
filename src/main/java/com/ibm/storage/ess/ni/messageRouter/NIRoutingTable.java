package com.ibm.storage.ess.ni.messageRouter;

/**
 * Maps server names to their entries, from the settings essni.router.NAME (host:port; HMC1
 * 127.0.0.1:17501 and HMC2 127.0.0.1:17502 by default), essni.NAME.essOnline and
 * essni.NAME.secondaryEssOnline (false by default).
 */
public class NIRoutingTable
{
    private static final NIRoutingTable table = new NIRoutingTable();

    public static NIRoutingTable getRoutingTable()
    {
        return table;
    }

    /**
     * The entry of the named server, or null when no address is known for it.
     */
    public NIRoutingTableEntry get(String serverName)
    {
        String defaultAddress = "HMC1".equals(serverName) ? "127.0.0.1:17501"
                : "HMC2".equals(serverName) ? "127.0.0.1:17502" : null;
        String address = System.getProperty("essni.router." + serverName, defaultAddress);
        if (address == null)
        {
            return null;
        }
        int colon = address.lastIndexOf(':');
        return new NIRoutingTableEntry(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)),
                Boolean.getBoolean("essni." + serverName + ".essOnline"),
                Boolean.getBoolean("essni." + serverName + ".secondaryEssOnline"));
    }
}
