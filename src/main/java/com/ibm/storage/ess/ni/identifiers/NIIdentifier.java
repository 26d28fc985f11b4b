package com.ibm.storage.ess.ni.identifiers;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Base of the identifiers: two identifiers are equal when they are of the same class and hold the
 * same values. toString joins the values with ":", so an ESS ID prints as its name.
 */
public abstract class NIIdentifier implements Serializable
{
    private final Object[] values;

    protected NIIdentifier(Object... values)
    {
        this.values = values;
    }

    public boolean equals(Object o)
    {
        return o != null && o.getClass() == getClass() && Arrays.equals(values, ((NIIdentifier) o).values);
    }

    public int hashCode()
    {
        return Arrays.hashCode(values);
    }

    public String toString()
    {
        StringBuilder s = new StringBuilder();
        for (Object value : values)
        {
            s.append(s.length() == 0 ? "" : ":").append(value);
        }
        return s.toString();
    }
}
