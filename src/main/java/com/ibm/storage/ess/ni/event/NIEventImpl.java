package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.ni.application.event.NIEvent;

import java.io.Serializable;

/**
 * Base of the events the server builds; Serializable, because events travel over the message
 * router.
 */
public class NIEventImpl implements NIEvent, Serializable
{
}
