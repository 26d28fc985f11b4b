package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIFlashCopyEstablishEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the system event generator for flash copy relationships. The flash copy system event will be generated
 * when there are flash copy event received. The flash copy events includes established and withdrawn.
 */
public class NIFlashCopySystemEventGenerator extends NIAbstractSystemEventGenerator {
    /**
     * Type 29 is established and type 31 is withdrawn. Other events produce an empty list.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopySystemEventGenerator.class);

    public NIFlashCopySystemEventGenerator(NISystemEventAgent agent) {
        super(agent);
    }

    /**
     * This method is to process the NIEventImpl object received from the NIEventAgent and generate the
     * corresponding list of NISystemEvent objects.
     *
     * @param event
     *            This is the NIEventImpl object received from the NIEventAgent
     * @return The list of NISystemEvent objects generated from this NIEventImpl object.
     */
    @Override
    public List generateFromEvent(NIEventImpl event) {
        List systemEvents = new ArrayList();
        NISystemEvent systemEvent = generateFlashCopyRelationshipEstablishedEvent(event);
        if (systemEvent != null) {
            systemEvents.add(systemEvent);
        }
        // An establish event contributes at most one system event. A withdrawal contributes one
        // per relationship.
        List withdrawnEvents = generateFlashCopyRelationshipWithdrawnEvent(event);
        if (withdrawnEvents != null) {
            systemEvents.addAll(withdrawnEvents);
        }

        return systemEvents;
    }

    /**
     * This method is to generate the flash copy withdrawn system event.
     *
     * @param event
     *            The NIEventImpl object received from the NIEventAgent
     * @return A list with one NISystemEvent object for each withdrawn relationship of this NIEventImpl object.
     */
    private List generateFlashCopyRelationshipWithdrawnEvent(NIEventImpl event) {
        // Event 31 carries ten arguments, including the revertible flag that event 29 lacks. The
        // fourth slot is null in both object and text form.
        List systemEvents = new ArrayList();
        if (event instanceof NIFlashCopyDeletedEvent) {
            NIFlashCopyDeletedEvent delEvent = (NIFlashCopyDeletedEvent) event;
            NIRelationship[] relationships = delEvent.getRelationships();
            for (int j = 0; j < relationships.length; j++) {
                NIRelationship relationship = relationships[j];

                NIFlashCopyAttribute attr = (NIFlashCopyAttribute) relationship.getAttributes();

                NIVolumeID v1 = (NIVolumeID) relationship.getResourcePair().getSource();
                NIVolumeID v2 = (NIVolumeID) relationship.getResourcePair().getTarget();
                // Each call to getVolumeNameFromID queries the configuration service, so every
                // relationship costs two queries.
                NISystemEventImpl systemEvent =
                    new NISystemEventImpl(NISystemEvent.FlashCopyRelationshipWithdrawn.TYPE, NISystemEvent.SEVERITY_INFORMATION, new Object[] { v1,
                        v2, new Boolean(attr.isTargetWriteInhibited()), null, new Boolean(attr.isChangeRecordingEnabled()),
                        new Boolean(attr.isPersistent()), new Boolean(attr.isRevertible()), new Boolean(attr.isBackGroundCopyActive()),
                        new Long(attr.getFLCSequenceNumber()), new Integer(attr.getPreserveMirrorParameterInfo()) },
                        new String[] { getVolumeNameFromID(v1), getVolumeNameFromID(v2),
                                attr.isTargetWriteInhibited() ? "Enabled" : "Disabled", null,
                                attr.isChangeRecordingEnabled() ? "Enabled" : "Disabled",
                                attr.isPersistent() ? "Enabled" : "Disabled", attr.isRevertible() ? "Enabled" : "Disabled",
                                attr.isBackGroundCopyActive() ? "Enabled" : "Disabled", String.valueOf(attr.getFLCSequenceNumber()),
                                NISystemEventConverter.fromPmirOption(attr.getPreserveMirrorParameterInfo()) });
                // The resource pair is attached so the system event refers to the relationship's
                // volumes.
                systemEvent.setResource(relationship.getResourcePair());
                systemEvents.add(systemEvent);
            }
        }
        return systemEvents;
    }

    /**
     * This method is to get the flash copy volume name by a given volume ID.
     *
     * @param volumeID
     *            The ID of the FlashCopy volume.
     * @return The decorated FlashCopy volume name, or null if the volume could not be queried
     */
    private String getVolumeNameFromID(NIVolumeID volumeID) {
        // Returns null when the query result is null or unsuccessful, or when NIServerException is
        // thrown. That exception is logged, not rethrown.
        String volName = null;
        try {
            NIConfigQueryResult queryRet =
                agent.getLogicalConfigurationService().getVolumes(new NIVolumeID[] { volumeID });
            if (queryRet == null || !queryRet.isSuccessful()) {
                return volName;
            }
            volName = ((NIExtentPool) queryRet.getResourceList().get(0)).getUserName();
            volName = decorateVolumeName(volName, volumeID);
        } catch (NIServerException ex) {
            logger.throwable(ex);
        }
        return volName;
    }

    /**
     * This method is to decorate the flash copy volume name.
     *
     * @param volName
     *            The FlashCopy volume name.
     * @param volumeID
     *            The ID of the FlashCopy volume.
     * @return A modified FlashCopy volume name
     */
    private String decorateVolumeName(String volName, NIVolumeID volumeID) {
        // A null or blank name becomes the ID string alone. Otherwise "_" plus the ID is appended
        // unless already present. For example, "data" with ID "010a" becomes "data_010a", and
        // "data_010a" stays unchanged.
        String volumeName = volName;

        if (volumeName != null) {
            if (volumeName.trim().equals("")) {
                volumeName = getVolIDStr(volumeID);
            } else {
                String volId = getVolIDStr(volumeID);
                if (!volumeName.endsWith("_" + volId)) {
                    volumeName = volumeName + "_" + volId;
                }
            }
        } else {
            volumeName = getVolIDStr(volumeID);
        }
        return volumeName;
    }

    /**
     * Builds a lowercase hex ID: the LSS is padded to two digits and the volume number to at least
     * two. For example, LSS 1 and volume 10 give "01" + "0a" = "010a", and LSS 26 gives "1a".
     */
    private String getVolIDStr(NIVolumeID volumeID) {
        int lssNum = volumeID.getLSS().getLSSNumber();
        String lss = Integer.toHexString(lssNum);
        if (lssNum < 16) {
            lss = "0" + lss;
        }
        String vol = Integer.toHexString(volumeID.getVolNumber());
        int zerosToPad = 2 - vol.length();
        for (int i = 0; i < zerosToPad; i++) {
            vol = "0" + vol;
        }
        return lss + vol;
    }

    private NISystemEvent generateFlashCopyRelationshipEstablishedEvent(NIEventImpl event) {
        if (event instanceof NIFlashCopyCreatedEvent) {
            // This relies on every NIFlashCopyCreatedEvent also being an
            // NIFlashCopyEstablishEvent. The cast throws ClassCastException otherwise.
            NIFlashCopyEstablishEvent estEvent = (NIFlashCopyEstablishEvent) event;

            NIFlashCopyAttribute attr = (NIFlashCopyAttribute) estEvent.getRelationship().getAttributes();

            NIVolumeID v1 = (NIVolumeID) estEvent.getRelationship().getResourcePair().getSource();
            NIVolumeID v2 = (NIVolumeID) estEvent.getRelationship().getResourcePair().getTarget();

            // Event 29 has nine arguments, without the revertible flag. Its text for the fourth
            // slot is null, like the object.
            NISystemEventImpl systemEvent =
                new NISystemEventImpl(NISystemEvent.FlashCopyRelationshipEstablished.TYPE, NISystemEvent.SEVERITY_INFORMATION, new Object[] { v1, v2,
                    new Boolean(attr.isTargetWriteInhibited()), null, new Boolean(attr.isChangeRecordingEnabled()),
                    new Boolean(attr.isPersistent()), new Boolean(attr.isBackGroundCopyActive()),
                    new Long(attr.getFLCSequenceNumber()), new Integer(attr.getPreserveMirrorParameterInfo()) },
                    new String[] { getVolumeNameFromID(v1), getVolumeNameFromID(v2),
                            attr.isTargetWriteInhibited() ? "Enabled" : "Disabled", null,
                            attr.isChangeRecordingEnabled() ? "Enabled" : "Disabled",
                            attr.isPersistent() ? "Enabled" : "Disabled", attr.isBackGroundCopyActive() ? "Enabled" : "Disabled",
                            String.valueOf(attr.getFLCSequenceNumber()),
                            NISystemEventConverter.fromPmirOption(attr.getPreserveMirrorParameterInfo()) });
            systemEvent.setResource(estEvent.getRelationship().getResourcePair());
            return systemEvent;
        }
        return null;
    }
}
