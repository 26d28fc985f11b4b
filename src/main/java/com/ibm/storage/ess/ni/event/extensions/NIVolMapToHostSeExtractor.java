package com.ibm.storage.ess.ni.event.extensions;

// Only named by class literal, as the EXTRACTOR of its grouped type in NISystemEvent.
public class NIVolMapToHostSeExtractor
{
}
