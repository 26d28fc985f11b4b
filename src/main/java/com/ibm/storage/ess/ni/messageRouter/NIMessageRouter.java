package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Delivers Java-serialised objects between servers on this machine. Each server listens on the
 * TCP address the routing table gives for its name; a message is one connection that carries the
 * channel number and the object, and is answered with the status of the delivery.
 */
public class NIMessageRouter
{
    private static final Logger logger = NILoggerFactory.getLogger(NIMessageRouter.class);

    private ServerSocket serverSocket;

    NIMessageRouter()
    {
    }

    /**
     * Creates the channel and registers it in the process channel table; the first channel starts
     * this server's listener.
     */
    public synchronized NIMessageRouterChannel createNIMessageRouterChannel(int bufferSize, int channel)
            throws NIMessageRouterException
    {
        if (serverSocket == null)
        {
            String name = NIMessageRouterMetaData.getEssServerName();
            NIRoutingTableEntry entry = NIRoutingTable.getRoutingTable().get(name);
            if (entry == null)
            {
                throw new NIMessageRouterException("No address for server " + name);
            }
            try
            {
                serverSocket = new ServerSocket(entry.getPort(), 50, InetAddress.getByName(entry.getHost()));
            }
            catch (IOException e)
            {
                throw new NIMessageRouterException("Cannot listen on " + entry.getHost() + ":" + entry.getPort(), e);
            }
            Thread listener = new Thread("NIMessageRouter")
            {
                public void run()
                {
                    listen();
                }
            };
            listener.setDaemon(true);
            listener.start();
        }
        NIMessageRouterChannel c = new NIMessageRouterChannel(bufferSize);
        NIProcessChannelTable.getProcessChannelTable().put(channel, c);
        return c;
    }

    private void listen()
    {
        while (true)
        {
            try (Socket socket = serverSocket.accept())
            {
                socket.setSoTimeout(30000);
                ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
                int channel = in.readInt();
                Object message = in.readObject();
                NIMessageRouterChannel c = NIProcessChannelTable.getProcessChannelTable().get(channel);
                int status = c == null ? 2 : c.getNIMessageRouterInputStream().deliver(message);
                ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
                out.writeInt(status);
                out.flush();
            }
            catch (IOException | ClassNotFoundException e)
            {
                logger.warning("Failed to receive a message: " + e);
            }
        }
    }
}
