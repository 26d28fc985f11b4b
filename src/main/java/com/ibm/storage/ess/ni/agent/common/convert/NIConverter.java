package com.ibm.storage.ess.ni.agent.common.convert;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;

import java.util.List;
import java.util.Map;

/**
 * Turns the device's property maps into resources and resources into property maps, and builds
 * the select strings sent with them: terms name=value joined by " AND ", with " OR " between
 * alternatives. Every instance has a "key"; converters of classes the agents change also turn
 * keys into IDs and back.
 */
public abstract class NIConverter
{
    public abstract Object toResource(Map<String, String> props);

    /**
     * The ID of the instance with these properties.
     */
    public Object toID(Map<String, String> props)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The properties of the resource to store, with its key when it has been created.
     */
    public Map<String, String> toProperties(Object resource)
    {
        throw new UnsupportedOperationException();
    }

    public String toKey(Object id)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The item a class action's row stands for.
     */
    public Object toActionItem(Map<String, String> row)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The alternatives joined by OR; with none, a select that matches nothing, as no key is empty.
     */
    protected static String anyOf(List<String> alternatives)
    {
        return alternatives.isEmpty() ? "key=" : String.join(" OR ", alternatives);
    }

    protected static int toInt(String value)
    {
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /**
     * An empty property means none.
     */
    protected static String toText(String value)
    {
        return value == null || value.isEmpty() ? null : value;
    }

    /**
     * None is stored as an empty property.
     */
    protected static String toProperty(String value)
    {
        return value == null ? "" : value;
    }

    protected static NIVolumeGroupID toVolumeGroupID(NIESSID ess, String number)
    {
        return number == null || number.isEmpty() ? null : new NIVolumeGroupID(ess, Integer.parseInt(number));
    }

    /**
     * The volume group's number as stored, empty for none (null or number -1).
     */
    protected static String toNumber(NIVolumeGroupID id)
    {
        return id == null || id.getVolumeGroupNumber() == -1 ? "" : String.valueOf(id.getVolumeGroupNumber());
    }
}
