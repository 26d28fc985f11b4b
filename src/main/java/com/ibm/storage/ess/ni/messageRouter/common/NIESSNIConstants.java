package com.ibm.storage.ess.ni.messageRouter.common;

/**
 * Constants shared by the server's parts.
 */
public interface NIESSNIConstants
{
}
