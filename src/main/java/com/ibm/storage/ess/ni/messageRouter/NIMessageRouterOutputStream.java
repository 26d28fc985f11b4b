package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * Sends objects to a channel of a server named in the routing table.
 */
public class NIMessageRouterOutputStream
{
    /**
     * Status 9 when the object was delivered; IOException when the server cannot be reached.
     */
    public NIMessageRouterReturnStatus send(NIMessageRouterAddress address, Object message) throws IOException
    {
        NIRoutingTableEntry entry = NIRoutingTable.getRoutingTable().get(address.getServerName());
        if (entry == null)
        {
            throw new IOException("No address for server " + address.getServerName());
        }
        try (Socket socket = new Socket(entry.getHost(), entry.getPort()))
        {
            socket.setSoTimeout(30000);
            ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
            out.writeInt(address.getChannel());
            out.writeObject(message);
            out.flush();
            return new NIMessageRouterReturnStatus(new ObjectInputStream(socket.getInputStream()).readInt());
        }
    }
}
