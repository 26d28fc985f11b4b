/*
 * At class load, builds a map from each nested interface's TYPE constant to that interface, read
 * by reflection through constant(). getEventClass looks up an event's type there; isInternalEvent
 * and getInactiveEvtTypes then read IS_INTERNAL_EVT and ASSOCIATE_EVTS_FOR_SET_INACTIVE from the
 * class found. The ID, severity, deactivation flag and resource can be set after construction,
 * while the time is taken when the object is built.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * A system event as the server keeps it. Serializable: the database stores it whole in its EVENT
 * column, and it travels to the peer HMC. Its type's nested interface of NISystemEvent tells
 * whether it is internal and which other types it makes inactive.
 */
public class NISystemEventImpl implements NISystemEvent, Serializable
{
    /**
     * Fixed, so Java serialization keeps reading stored and transmitted events after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = 1L;

    /** The nested interfaces of NISystemEvent by their TYPE. */
    private static final Map<Integer, Class> EVENT_CLASSES = new HashMap<Integer, Class>();

    /**
     * Runs once when the class loads, before any instance can look up its event class.
     */
    static
    {
        for (Class c : NISystemEvent.class.getDeclaredClasses())
        {
            // getField finds only public fields, so a nested interface without a public TYPE is
            // left out of the map.
            Object type = constant(c, "TYPE");
            // When two interfaces declare the same TYPE, the first one met keeps the entry; TYPE
            // must be an Integer, or the cast fails while the class initialises.
            if (type != null && !EVENT_CLASSES.containsKey(type))
            {
                EVENT_CLASSES.put((Integer) type, c);
            }
        }
    }

    private NISystemEventID id;

    private NIESSID essID;

    private int eventType;

    private int severity;

    /**
     * Set to the current time in the default time zone when the object is created; no setter here
     * changes it.
     */
    private Calendar time = Calendar.getInstance();

    private Object[] parameters;

    private String[] formattedParams;

    private boolean autoDeactivated;

    private Object resource;

    public NISystemEventImpl(int eventType, int severity, Object[] parameters, String[] formattedParams)
    {
        this.eventType = eventType;
        this.severity = severity;
        this.parameters = parameters;
        this.formattedParams = formattedParams;
    }

    /**
     * Reads a public static field by name; a missing or inaccessible field gives null instead of
     * an exception.
     */
    private static Object constant(Class c, String name)
    {
        try
        {
            Field f = c.getField(name);
            return f.get(null);
        }
        catch (ReflectiveOperationException e)
        {
            return null;
        }
    }

    public NISystemEventID getID()
    {
        return id;
    }

    public void setID(NISystemEventID id)
    {
        this.id = id;
    }

    public NIESSID getESSID()
    {
        return essID;
    }

    public int getEventType()
    {
        return eventType;
    }

    public int getSeverity()
    {
        return severity;
    }

    public void setSeverity(int severity)
    {
        this.severity = severity;
    }

    public Calendar getTime()
    {
        return time;
    }

    public Object getParameter(int index)
    {
        // No bounds or null check: index must be below getParameterNum().
        return parameters[index];
    }

    public String getFormattedParam(int index)
    {
        // Prefers the formatted text when one exists at that index and falls back to the raw
        // parameter; e.g. with parameters {5, "x"} and formattedParams {"five"}, index 0 gives
        // "five" and index 1 gives "x".
        if (formattedParams != null && index < formattedParams.length)
        {
            return formattedParams[index];
        }
        return String.valueOf(parameters[index]);
    }

    public int getParameterNum()
    {
        // A null parameter array counts as zero parameters.
        return parameters == null ? 0 : parameters.length;
    }

    public Class getEventClass()
    {
        // Null when no nested interface declares this event's type.
        return EVENT_CLASSES.get(eventType);
    }

    public boolean isAutoDeactivated()
    {
        return autoDeactivated;
    }

    public void setAutoDeactivated(boolean autoDeactivated)
    {
        this.autoDeactivated = autoDeactivated;
    }

    public boolean isInternalEvent()
    {
        Class c = getEventClass();
        // True only when the type's interface exists and its IS_INTERNAL_EVT constant is
        // Boolean.TRUE; a missing constant counts as false.
        return c != null && Boolean.TRUE.equals(constant(c, "IS_INTERNAL_EVT"));
    }

    /**
     * The types this event makes inactive beside its own, or null when its type lists none.
     */
    public int[] getInactiveEvtTypes()
    {
        Class c = getEventClass();
        // A missing ASSOCIATE_EVTS_FOR_SET_INACTIVE gives null; when present, the constant must be
        // an int array for the cast to succeed.
        return c == null ? null : (int[]) constant(c, "ASSOCIATE_EVTS_FOR_SET_INACTIVE");
    }

    public Object getResource()
    {
        return resource;
    }

    public void setResource(Object resource)
    {
        this.resource = resource;
    }

    public String toString()
    {
        // Prints formattedParams rather than the raw parameters, so an event built without
        // formatted text shows params=null.
        return "SystemEvent[id=" + id + ", type=" + eventType + ", severity=" + severity
                + ", autoDeactivated=" + autoDeactivated + ", resource=" + resource
                + ", params=" + Arrays.toString(formattedParams) + "]";
    }
}
