/*
 * A stand-in for the storage system's configuration server (called "BRS" in the code), written for
 * this project so the configuration service agents have a device to talk to. It keeps instances
 * per CIM class name as property maps, loaded from a plain data file, and computes every answer
 * from what it holds. An edited data file replaces what the device holds, changes made through
 * the agents included.
 */
package com.ibm.storage.ess.ni.stub;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The data file holds one instance per line, "CIMClass name=value;name=value...", where blank
 * lines and lines starting with # are skipped. Every instance has a unique "key"; lines without
 * one get the next free number, as created instances do. The system property essni.device.data
 * names the file (stubs/device-data.txt by default).
 * <p>
 * A select string is terms name=value joined by " AND ", with " OR " between alternatives; a
 * property an instance lacks counts as empty, and an empty select matches every instance.
 * <p>
 * Classes: IBM.Ess (id, name); IBM.EssHAPort, the IO ports (ess, id: the interface identifier in
 * hex, logins: the WWPNs logged in through it, comma separated); IBM.EssScsiHostPort, hosts and
 * host ports told apart by kind=host or kind=port; IBM.EssVolumeGroup; IBM.EssVolume (ess, lss,
 * vol, name); IBM.EssKeyServer (id, ip, port, condition, pathSummaryStatus); IBM.EssPortProfile
 * (name).
 */
public class NIDeviceStandIn
{
    /** refused: no instance has the key */
    public static final int NO_SUCH_INSTANCE = -1;

    /** refused: the class has no such action */
    public static final int NO_SUCH_ACTION = -2;

    private static NIDeviceStandIn instance;

    /** the file the device was loaded from, and its modification time then */
    private static String loadedFrom;

    private static long loadedAt;

    private final Map<String, List<Map<String, String>>> classes = new HashMap<String, List<Map<String, String>>>();

    private int lastKey;

    /**
     * A class action's answer: its code (0 ok), its rows and whether more rows follow them.
     */
    public static class Answer
    {
        public final int code;

        public final List<Map<String, String>> rows;

        public final boolean more;

        Answer(int code, List<Map<String, String>> rows, boolean more)
        {
            this.code = code;
            this.rows = rows;
            this.more = more;
        }
    }

    /**
     * The device, loaded on first use from the file essni.device.data names, and again whenever
     * the file it was loaded from has been modified since. Throws UncheckedIOException when that
     * file cannot be read.
     */
    public static synchronized NIDeviceStandIn getInstance()
    {
        if (instance == null)
            load(System.getProperty("essni.device.data", "stubs/device-data.txt"));
        else if (new File(loadedFrom).lastModified() != loadedAt)
            load(loadedFrom);
        return instance;
    }

    /**
     * Replaces the device's data with the file's.
     */
    public static synchronized void load(String path)
    {
        NIDeviceStandIn device = new NIDeviceStandIn();
        List<Map<String, String>> keyless = new ArrayList<Map<String, String>>();
        long modified = new File(path).lastModified();
        try
        {
            for (String line : Files.readAllLines(Paths.get(path)))
            {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#"))
                    continue;
                int space = line.indexOf(' ');
                Map<String, String> props = terms(line.substring(space + 1), ";");
                device.instances(line.substring(0, space)).add(props);
                if (props.containsKey("key") == false)
                    keyless.add(props);
                else if (props.get("key").matches("\\d+"))
                    device.lastKey = Math.max(device.lastKey, Integer.parseInt(props.get("key")));
            }
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        for (Map<String, String> props : keyless)
        {
            props.put("key", String.valueOf(++device.lastKey));
        }
        instance = device;
        loadedFrom = path;
        loadedAt = modified;
    }

    /**
     * Copies of the instances of the class that the select matches.
     */
    public synchronized List<Map<String, String>> query(String cimClass, String select)
    {
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> props : instances(cimClass))
        {
            if (matches(props, select))
                found.add(new HashMap<String, String>(props));
        }
        return found;
    }

    /**
     * Adds an instance and returns its new key.
     */
    public synchronized String create(String cimClass, Map<String, String> props)
    {
        Map<String, String> created = new HashMap<String, String>(props);
        created.put("key", String.valueOf(++lastKey));
        instances(cimClass).add(created);
        return created.get("key");
    }

    /**
     * Sets the given properties on the instance with the key: 0, or NO_SUCH_INSTANCE.
     */
    public synchronized int modify(String cimClass, String key, Map<String, String> props)
    {
        for (Map<String, String> existing : instances(cimClass))
        {
            if (existing.get("key").equals(key))
            {
                existing.putAll(props);
                existing.put("key", key);
                return 0;
            }
        }
        return NO_SUCH_INSTANCE;
    }

    /**
     * Removes the instance with the key: 0, or NO_SUCH_INSTANCE.
     */
    public synchronized int delete(String cimClass, String key)
    {
        return instances(cimClass).removeIf(props -> props.get("key").equals(key)) ? 0 : NO_SUCH_INSTANCE;
    }

    /**
     * Runs a class action for one ESS. listPortProfiles answers rows with the profile's name,
     * listUserHostNames the distinct user host names of the class's ports (name). queryLogins
     * answers a row per WWPN logged in through an IO port of the class (ess, wwpn, ioPort), and
     * queryUnknownWWPNs those logins whose WWPN no host port holds; both take the page from the
     * action "start=S AND count=C".
     */
    public synchronized Answer classAction(String cimClass, String ess, String method, String action)
    {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        if (method.equals("listPortProfiles"))
        {
            for (Map<String, String> profile : query("IBM.EssPortProfile", ""))
            {
                rows.add(row("name", profile.get("name")));
            }
            return new Answer(0, rows, false);
        }
        if (method.equals("listUserHostNames"))
        {
            Set<String> names = new LinkedHashSet<String>();
            for (Map<String, String> port : query(cimClass, "kind=port AND ess=" + ess))
            {
                if (port.getOrDefault("userHostName", "").isEmpty() == false)
                    names.add(port.get("userHostName"));
            }
            for (String name : names)
            {
                rows.add(row("name", name));
            }
            return new Answer(0, rows, false);
        }
        if (method.equals("queryLogins") == false && method.equals("queryUnknownWWPNs") == false)
            return new Answer(NO_SUCH_ACTION, rows, false);

        for (Map<String, String> ioPort : query(cimClass, "ess=" + ess))
        {
            for (String wwpn : ioPort.getOrDefault("logins", "").split(","))
            {
                if (wwpn.isEmpty() == false
                    && (method.equals("queryLogins") || query("IBM.EssScsiHostPort", "kind=port AND ess=" + ess + " AND wwpn=" + wwpn).isEmpty()))
                {
                    Map<String, String> login = row("wwpn", wwpn);
                    login.put("ess", ess);
                    login.put("ioPort", ioPort.get("id"));
                    rows.add(login);
                }
            }
        }
        Map<String, String> page = terms(action, " AND ");
        int start = Math.min(Integer.parseInt(page.get("start")), rows.size());
        int end = Math.min(start + Integer.parseInt(page.get("count")), rows.size());
        return new Answer(0, new ArrayList<Map<String, String>>(rows.subList(start, end)), end < rows.size());
    }

    private List<Map<String, String>> instances(String cimClass)
    {
        return classes.computeIfAbsent(cimClass, c -> new ArrayList<Map<String, String>>());
    }

    private static boolean matches(Map<String, String> props, String select)
    {
        if (select.isEmpty())
            return true;
        for (String alternative : select.split(" OR "))
        {
            boolean all = true;
            for (Map.Entry<String, String> term : terms(alternative, " AND ").entrySet())
            {
                all &= props.getOrDefault(term.getKey(), "").equals(term.getValue());
            }
            if (all)
                return true;
        }
        return false;
    }

    /**
     * The name=value terms of the text, split at the separator.
     */
    private static Map<String, String> terms(String text, String separator)
    {
        Map<String, String> terms = new HashMap<String, String>();
        for (String term : text.split(separator))
        {
            int equals = term.indexOf('=');
            terms.put(term.substring(0, equals).trim(), term.substring(equals + 1).trim());
        }
        return terms;
    }

    private static Map<String, String> row(String name, String value)
    {
        Map<String, String> row = new HashMap<String, String>();
        row.put(name, value);
        return row;
    }
}
