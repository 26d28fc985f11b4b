/*
 * Tests private rules of NIHostConfigurationServiceAgent through reflection, along with volume
 * list add and remove codes, port mask bit mapping, and the back-out done by modifyHost,
 * assignVolumes and modifyIOPortMask. Refusing agents override executeModify to return code -7.
 * The checks read state back through the field agent, so every agent must see the same stored
 * data.
 */
package com.ibm.storage.ess.ni.agent.sfiserver;

import static com.ibm.storage.ess.ni.agent.sfiserver.NIHostTestData.*;
import static org.junit.Assert.*;

import com.ibm.storage.ess.ni.agent.common.convert.NIConverter;
import com.ibm.storage.ess.ni.application.resource.NIHostType;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupMap;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Mask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMask;
import com.ibm.storage.ess.ni.resource.NIIOPortImpl;
import com.ibm.storage.ess.ni.resource.NISCSIHostImpl;
import com.ibm.storage.ess.ni.resource.NISCSIHostPortImpl;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.stub.NIDeviceStandIn;
import com.ibm.storage.ess.ni.util.NIByteArray;
import com.ibm.storage.ess.ni.util.NIPortMaskBitIndexConverter;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules the host configuration jobs rest on.
 */
public class NIHostConfigurationRulesTest
{
    /**
     * The target of the reflective calls, and the reader used to check stored state after another
     * agent's write was refused.
     */
    private NIHostConfigurationServiceAgent agent = new NIHostConfigurationServiceAgent();

    @Before
    public void loadData() throws Exception
    {
        // Runs before each test, so every back-out test starts from the same hosts, ports and
        // groups.
        load(DATA);
    }

    private Object call(String name, Class[] types, Object... args) throws Exception
    {
        // getDeclaredMethod finds only methods declared on this class, private ones included, with
        // exactly these parameter types. Anything the invoked method throws arrives wrapped in an
        // InvocationTargetException.
        Method method = NIHostConfigurationServiceAgent.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method.invoke(agent, args);
    }

    private boolean matches(NISCSIHostPortImpl port, NISCSIHostImpl host) throws Exception
    {
        // The method's parameters are declared as the interfaces, so the lookup names those types
        // even though the arguments are the implementing classes.
        return (Boolean) call("isHostPortMatchHost", new Class[] { NISCSIHostPort.class, NISCSIHost.class }, port, host);
    }

    @Test
    public void isHostPortMatchHost() throws Exception
    {
        NISCSIHostImpl host = new NISCSIHostImpl(hid(1));
        host.setHostType(new NIHostType("Unix", "P1", 1, 0));
        host.setVolGroup(vg(10));
        host.setPortMaskStr("c0000000000000000000000000000000");
        NISCSIHostPortImpl port = new NISCSIHostPortImpl(pid(2));
        port.setAddressDiscovery(1);
        port.setPortMask(new NIPortMask("2107", "C0000000000000000000000000000000"));
        // empty host type, no profile and no volume group match anything; the mask ignores case
        assertTrue(matches(port, host));
        port.setHostType("Unix");
        port.setPortProfile("P1");
        port.setVolumeGroup(vg(10));
        assertTrue(matches(port, host));

        // From here on, each step moves one attribute away from a match and resets the previous
        // one, so each assertFalse checks a single rule.
        port.setHostType("Linux");
        assertFalse(matches(port, host));
        port.setHostType("");
        port.setPortProfile("P2");
        assertFalse(matches(port, host));
        port.setPortProfile(null);
        port.setVolumeGroup(vg(11));
        assertFalse(matches(port, host));
        port.setVolumeGroup(null);
        // A block size of 1 is enough on its own to fail the match.
        port.setLogicalBlockSize(1);
        assertFalse(matches(port, host));
        port.setLogicalBlockSize(0);
        port.setAddressDiscovery(0);
        assertFalse(matches(port, host));
        port.setAddressDiscovery(1);
        // Mask 80... sets only the first of the two bits that the host's c0... mask sets, so a
        // port that enables fewer IO ports does not match.
        port.setPortMask(new NIPortMask("2107", "80000000000000000000000000000000"));
        assertFalse(matches(port, host));
    }

    @Test
    public void getVolumeGroupType() throws Exception
    {
        Class[] types = { int.class, int.class };
        // In these four cases, a second argument of 1 gives a 520 type, a first argument of 0
        // gives a mask type, and a first argument of 1 or 2 gives a Map256 type.
        assertSame(NIVolumeGroupTypeSCSIMask.Option, call("getVolumeGroupType", types, 0, 0));
        assertSame(NIVolumeGroupTypeSCSI520Mask.Option, call("getVolumeGroupType", types, 0, 1));
        assertSame(NIVolumeGroupTypeSCSIMap256.Option, call("getVolumeGroupType", types, 1, 0));
        assertSame(NIVolumeGroupTypeSCSI520Map256.Option, call("getVolumeGroupType", types, 2, 1));
    }

    @Test
    public void volumeListLimits()
    {
        NIVolumeGroupMap map = new NIVolumeGroupMap();
        NIVolumeGroupVolumeList mask = new NIVolumeGroupVolumeList();
        for (int i = 0; i < 256; i++)
        {
            // i / 256 is 0 for every i below 256, so the loop adds vol(0, 0) through vol(0, 255),
            // and the map accepts each one with code 1.
            assertEquals(1, map.add(vol(i / 256, i % 256)));
            mask.add(vol(i / 256, i % 256));
        }
        // The map refuses the 257th volume with code 2, while the mask list accepts it with code
        // 1. Adding that same volume again then yields code 3.
        assertEquals(2, map.add(vol(1, 0)));
        assertEquals(1, mask.add(vol(1, 0)));
        assertEquals(3, mask.add(vol(1, 0)));
        assertTrue(map.remove(vol(0, 7)));
        // The second remove of the same volume returns false, and the size drops only from 256 to
        // 255, because the 257th volume was never added.
        assertFalse(map.remove(vol(0, 7)));
        assertEquals(255, map.size());
    }

    /**
     * An agent whose writes of the given resource class, or of the port with the key, are refused.
     */
    private NIHostConfigurationServiceAgent failing(final Class refused, final int portKey)
    {
        return new NIHostConfigurationServiceAgent()
        {
            protected NIConfigResult executeModify(String cimClass, Object resource, NIConverter converter)
                throws NIServerException
            {
                // && binds tighter than ||, so a write is refused when the resource is of the
                // refused class, or when it is a port with the given key. Void.class has no
                // instances, so failing(Void.class, key) refuses only that port.
                if (refused.isInstance(resource) || resource instanceof NISCSIHostPortImpl
                                                    && ((NISCSIHostPortImpl) resource).getID().equals(pid(portKey)))
                    return new NIConfigResultImpl(null, false, -7);
                return super.executeModify(cimClass, resource, converter);
            }
        };
    }

    @Test
    public void modifyHostBacksOut() throws Exception
    {
        // the host write fails after both ports took the new group
        NISCSIHostImpl h1 = host(agent, 1);
        h1.setVolGroup(vg(11));
        assertEquals(-7, failing(NISCSIHostImpl.class, 0).modifyHost(h1).getCode());
        // Ports 2 and 3 and the stored host all read back vg(10), so the group already written to
        // the ports was set back.
        assertEquals(vg(10), port(agent, 2).getVolumeGroup());
        assertEquals(vg(10), port(agent, 3).getVolumeGroup());
        assertEquals(vg(10), host(agent, 1).getVolGroup());
        assertNotNull(volumes(10));

        // port 3 fails after port 2 took the new port group
        h1 = host(agent, 1);
        h1.setPortGroup(4);
        // With Void.class, only the write of port 3 is refused, and both port 2 and the host end
        // up at port group 0.
        assertEquals(-7, failing(Void.class, 3).modifyHost(h1).getCode());
        assertEquals(0, port(agent, 2).getPortGroup());
        assertEquals(0, host(agent, 1).getPortGroup());

        // both groups change and the host write fails: the ports get both back
        h1 = host(agent, 1);
        h1.setVolGroup(vg(11));
        h1.setPortGroup(4);
        assertEquals(-7, failing(NISCSIHostImpl.class, 0).modifyHost(h1).getCode());
        assertEquals(vg(10), port(agent, 2).getVolumeGroup());
        assertEquals(0, port(agent, 2).getPortGroup());

        // port 3 refuses only the new volume group: no port group is written after it
        NIHostConfigurationServiceAgent refusing = new NIHostConfigurationServiceAgent()
        {
            protected NIConfigResult executeModify(String cimClass, Object resource, NIConverter converter)
                throws NIServerException
            {
                // This refusal depends on the value being written: port 3 is refused only while it
                // carries vg(11).
                if (resource instanceof NISCSIHostPortImpl && ((NISCSIHostPortImpl) resource).getID().equals(pid(3))
                    && vg(11).equals(((NISCSIHostPortImpl) resource).getVolumeGroup()))
                    return new NIConfigResultImpl(null, false, -7);
                return super.executeModify(cimClass, resource, converter);
            }
        };
        // h1 still carries both changes from the block above, vg(11) and port group 4.
        assertEquals(-7, refusing.modifyHost(h1).getCode());
        assertEquals(0, port(agent, 3).getPortGroup());
        assertEquals(vg(10), port(agent, 2).getVolumeGroup());

        // a group made for a host whose write fails is deleted again
        assertEquals(-7, failing(NISCSIHostImpl.class, 0).assignVolumes(hid(5), new NIVolumeID[] { vol(1, 0) }).getCode());
        assertNull(host(agent, 5).getVolGroup());
        assertEquals(2, NIDeviceStandIn.getInstance().query("IBM.EssVolumeGroup", "").size());
    }

    @Test
    public void modifyIOPortMaskBacksOut() throws Exception
    {
        // Interface 0x0001 is enclosure 0, card 0, port 1, so this mask enables only bit index
        // 0*16 + 0*4 + 1 = 1.
        NIPortMask one = new NIPortMask("2107", Arrays.asList(new NIIOPortImpl(new NIIOPortID(E1, 0x0001))));
        // The refusal of port 3 must leave both the host and port 2 with their old masks.
        assertEquals(-7, failing(Void.class, 3).modifyIOPortMask(hid(1), one).getCode());
        assertEquals(ALL, host(agent, 1).getPortMaskStr());
        // the old mask is rebuilt from the IO ports it enabled
        assertEquals(3, port(agent, 2).getPortMask().getIOPortList().size());
        assertEquals(1, port(agent, 2).getStatus());
    }

    @Test
    public void maskBitMapping()
    {
        // Worked indexes: 0x0100 gives 1*16 + 0 + 0 = 16, and 0x0233 gives 2*16 + 3*4 + 3 = 47.
        assertEquals(0, NIPortMaskBitIndexConverter.getPortMaskBitIndex("2107", 0x0000));
        assertEquals(16, NIPortMaskBitIndexConverter.getPortMaskBitIndex("2107", 0x0100));
        assertEquals(47, NIPortMaskBitIndexConverter.getPortMaskBitIndex("2107", 0x0233));
        List<NIIOPort> ports = Arrays.asList(new NIIOPortImpl(new NIIOPortID(E1, 0x0000)), new NIIOPortImpl(new NIIOPortID(E1, 0x0001)),
                                             new NIIOPortImpl(new NIIOPortID(E1, 0x0233)));
        NIPortMask mask = new NIPortMask("2107", ports.subList(1, 3));
        // index 1 is bit 1 of byte 0, index 47 bit 7 of byte 5
        assertEquals("400000000001" + "00000000000000000000", mask.toString());
        // Round trip: the hex parses back into bytes, and getIOPortList keeps, in list order, only
        // the ports whose bits are set, so port 0x0000 drops out.
        byte[] bytes = NIByteArray.hexToByteArray(mask.toString());
        assertEquals(ports.subList(1, 3), NIPortMaskBitIndexConverter.getIOPortList(bytes, ports));
    }
}
