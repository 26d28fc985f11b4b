/*
 * Every execute method first gets the device through device(), sends it one call for the named
 * class, and uses the passed converter to turn property maps into resources, IDs or items and
 * back. Queries and creates report success with code 0 whenever the device call returns. Modify
 * and delete pass on the device's integer code, and count as successful only when it is 0. Class
 * actions build their result class by reflection.
 */
package com.ibm.storage.ess.ni.agent.common;

import com.ibm.storage.ess.ni.agent.common.convert.NIConverter;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.results.NIConfigCreatedResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.stub.NIDeviceStandIn;

import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sends configuration requests to the storage system's configuration server (the device stand-in),
 * using a converter for the class's resources. A refused request gives a failed result with the
 * device's code; a device that cannot be reached throws NIUnavailableServerException.
 */
public class NIConfigServiceAgent
{
    protected NIConfigQueryResult executeQuery(String cimClass, String select, NIConverter converter) throws NIServerException
    {
        // One resource per returned property map, in the device's order; an empty answer gives an
        // empty list that still counts as successful.
        List<Object> resources = new ArrayList<Object>();
        for (Map<String, String> props : device().query(cimClass, select))
        {
            resources.add(converter.toResource(props));
        }
        return new NIConfigQueryResultImpl(resources, true, 0);
    }

    /**
     * Runs a class action for the ESS and builds the result class from its answer, through the
     * class's constructor (List items, boolean endOfList, boolean successful, long code); the items
     * are the converter's for the answer's rows.
     */
    protected NIConfigResult executeQueryClassAction(String cimClass, NIESSID ess, NIConverter converter, String method, String action,
                                                     Class resultClass) throws NIServerException
    {
        // The ESS is sent to the device in its toString form.
        NIDeviceStandIn.Answer answer = device().classAction(cimClass, ess.toString(), method, action);
        List<Object> items = new ArrayList<Object>();
        for (Map<String, String> row : answer.rows)
        {
            items.add(converter.toActionItem(row));
        }
        try
        {
            // endOfList is the inverse of the answer's more flag, and only code 0 is successful;
            // with code 5, for example, the result is unsuccessful and carries 5.
            return (NIConfigResult) resultClass.getConstructor(List.class, boolean.class, boolean.class, long.class)
                                               .newInstance(items, !answer.more, answer.code == 0, answer.code);
        }
        catch (ReflectiveOperationException e)
        {
            // Thrown when resultClass has no public (List, boolean, boolean, long) constructor or
            // that constructor fails; this unchecked exception is not an NIServerException.
            throw new IllegalArgumentException("No class action result: " + resultClass, e);
        }
    }

    protected NIConfigCreatedResult executeCreate(String cimClass, Object resource, NIConverter converter) throws NIServerException
    {
        Map<String, String> props = converter.toProperties(resource);
        // A resource not yet created has no key in its map, so the key the device returns is put
        // in before toID builds the new instance's ID from the map.
        props.put("key", device().create(cimClass, props));
        return new NIConfigCreatedResultImpl(converter.toID(props), true, 0);
    }

    protected NIConfigResult executeModify(String cimClass, Object resource, NIConverter converter) throws NIServerException
    {
        Map<String, String> props = converter.toProperties(resource);
        // The key is read from the resource's own properties, so the resource must already carry
        // its ID.
        int code = device().modify(cimClass, props.get("key"), props);
        return new NIConfigResultImpl(converter.toID(props), code == 0, code);
    }

    protected NIConfigResult executeDelete(String cimClass, Object id, NIConverter converter) throws NIServerException
    {
        int code = device().delete(cimClass, converter.toKey(id));
        // The result carries the ID as passed, not one read back from the device.
        return new NIConfigResultImpl(id, code == 0, code);
    }

    /**
     * Turns the UncheckedIOException of getInstance into the checked NIUnavailableServerException
     * that callers declare, keeping only its message.
     */
    private static NIDeviceStandIn device() throws NIUnavailableServerException
    {
        try
        {
            return NIDeviceStandIn.getInstance();
        }
        catch (UncheckedIOException e)
        {
            throw new NIUnavailableServerException("The configuration server cannot be reached: " + e.getMessage());
        }
    }
}
