/*
 * Defines the read contract for one system event from a storage device, together with the integer
 * catalogue that gives the event's fields meaning. An event exposes an identity, the NIESSID of
 * its source, a creation Calendar, an int kind code, an int severity and a list of positional
 * parameters read by index. Each nested interface holds only constants for one kind of event. Its
 * TYPE is the kind's numeric code, and its PARA_ constants are zero-based positions to pass to
 * getParameter or getFormattedParam when reading that kind. Some kinds add an IS_INTERNAL_EVT
 * flag, an ASSOCIATE_EVTS_FOR_SET_INACTIVE list of other kinds' TYPE codes, an EXTRACTOR class, or
 * STATE_ codes for the values held in their state parameters.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.event.extensions.NIVolMapToHostSeExtractor;
import com.ibm.storage.ess.ni.event.extensions.NIVolMapToPortSeExtractor;
import com.ibm.storage.ess.ni.event.extensions.NIVolUnmapFromHostSeExtractor;
import com.ibm.storage.ess.ni.event.extensions.NIVolUnmapFromPortSeExtractor;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;

import java.util.Calendar;

/**
 * A system event.
 */
public interface NISystemEvent {

    /**
     * Severity is a plain int scale from 0 to 5 rather than an enum. Results of getSeverity
     * compare against these constants with ==, and a value outside 0..5 matches none of them.
     */
    static final int SEVERITY_UNKNOWN = 0;
    static final int SEVERITY_INFORMATION = 1;
    static final int SEVERITY_WARNING = 2;
    static final int SEVERITY_ERROR = 3;
    /**
     * The two inactive levels, 4 and 5, sit numerically above SEVERITY_ERROR. A range test such as
     * severity >= SEVERITY_WARNING therefore also matches both inactive levels, so use equality
     * tests when inactive events must be kept apart from active ones.
     */
    static final int SEVERITY_INACTIVE_WARNING = 4;
    static final int SEVERITY_INACTIVE_ERROR = 5;

    public NISystemEventID getID();

    public NIESSID getESSID();

    /**
     * The TYPE constants below are the codes this catalogue defines. For example, 147 is
     * VolumeStateChanged and 1000 to 1003 are the grouped volume-mapping kinds. The codes do not
     * follow declaration order, so compare against the named constant rather than a literal.
     */
    public int getEventType();

    /**
     * The return type is an int on the same scale as the SEVERITY_ constants above; nothing in the
     * signature restricts it to 0..5.
     */
    public int getSeverity();

    /**
     * Gets the creation time of this event.
     * @return The creation time of this event.
     */
    public Calendar getTime();

    /**
     * Gets an event parameter value based on the given parameter index. The number and values of event
     * parameters are defined for each event type, so that applications can predict what parameters are
     * included in a specific event. Refer to each event type class for the corresponding parameters.
     * @param index the index of the parameter
     * @return the parameter value
     */
    public Object getParameter(int index);

    /**
     * Gets the formatted event parameter value based on the given parameter index. This method is primarily
     * intended for applications needing to display formatted parameters. If the parameter
     * value does not have any predefined format, then this method is same as {@link #getParameter(int)} and
     * returns the parameter value as is. Otherwise, this method returns the formatted parameter value a string.
     *
     * @param index the index of the parameter
     * @return the formatted parameter value as a string
     */
    public String getFormattedParam(int index);

    /**
     * The return type is a raw Class, so callers get no generic type checking on what it returns
     * and must cast any instance they derive from it.
     */
    public Class getEventClass();

    /**
     * Indicates if the event was automatically deactivated by the ESS.
     * @return if the event was automatically deactivated by the ESS.
     */
    public boolean isAutoDeactivated();

    /**
     * Indicates if the event was for internal triggers of SDK only and should
     * be ignored in regular event processing.
     * @return if the events was for internal triggers of SDK.
     */
    public boolean isInternalEvent();

    /**
     * Type "UnknownSystemEvent"
     */
    interface UnknownSystemEvent {
        /**
         * Code 0 has the same value as SEVERITY_UNKNOWN, but the kind scale and the severity scale
         * are separate. This kind declares no PARA_ index, so no parameter position is defined for
         * it.
         */
        public static final int TYPE = 0;
    }

    /**
     * Type "ArrayAssigned"<br>
     * Used whenever an array of a device is assigned to a storage pool.
     */
    interface ArrayAssigned {
        /**
         * The pool appears twice, as an identifier at index 1 and as a display name at index 2.
         * ArrayUnassigned carries only the display name, at index 1, so an index read from one
         * interface cannot be reused for the other.
         */
        public static final int TYPE = 1;
        public static final int PARA_ARRAYID = 0;
        public static final int PARA_POOLID = 1;
        public static final int PARA_POOLDISPLAYNAME = 2;
    }

    /**
     * Type "ArrayCapacityChanged"<br>
     */
    interface ArrayCapacityChanged {
        /**
         * This kind is flagged as internal. The flag is a compile-time constant, so code that
         * reads ArrayCapacityChanged.IS_INTERNAL_EVT gets the value inlined and must be recompiled
         * if it changes.
         */
        public static final boolean IS_INTERNAL_EVT = true;
        public static final int TYPE = 2;
        /**
         * The array identifier comes first and the four byte counts follow at 1 to 4. For example,
         * getParameter(PARA_MIGRATING_OUT) reads position 4.
         */
        public static final int PARA_ARRAYID = 0;
        // The number of bytes in total available for volumes.
        public static final int PARA_TOTALCAP = 1;
        // The number of bytes in total allocated for volumes.
        public static final int PARA_ALLOCCAP = 2;
        // The number of bytes currently migrating into this array.
        public static final int PARA_MIGRATING_IN = 3;
        // The number of bytes currently migrating out of this array.
        public static final int PARA_MIGRATING_OUT = 4;
    }

    /**
     * Type "ArrayConfigured"<br>
     */
    interface ArrayConfigured {
        /**
         * Four parameters at 0 to 3. PARA_STGTYPE is position 1 here, as it is in LSSCreated and
         * PoolCreated.
         */
        public static final int TYPE = 3;
        public static final int PARA_ARRAYID = 0;
        public static final int PARA_STGTYPE = 1;
        public static final int PARA_RAID = 2;
        public static final int PARA_NUM_OF_SPARE = 3;
    }

    /**
     * Type "ArrayOverdriven"<br>
     * Used to indicate the storage array is being driven into an overdriven state.
     */
    interface ArrayOverdriven {
        /**
         * The array identifier at index 0 is the only parameter this kind defines.
         */
        public static final int TYPE = 4;
        public static final int PARA_ARRAYID = 0;
    }

    /**
     * Type "ArrayStateChanged"<br>
     * Used whenever the state of an array of a device changes.
     */
    interface ArrayStateChanged {
        /**
         * Seven parameters, made of the array identifier followed by three previous/new pairs.
         * Config state is at 1 and 2, data state at 3 and 4, and pending action at 5 and 6, so
         * each previous value sits at an odd index with its new value directly after it.
         */
        public static final int TYPE = 5;
        public static final int PARA_ARRAYID = 0;
        public static final int PARA_PREVIOUSCONFIGSTATE = 1;
        public static final int PARA_NEWCONFIGSTATE = 2;
        public static final int PARA_PREVIOUSDATASTATE = 3;
        public static final int PARA_NEWDATASTATE = 4;
        public static final int PARA_PREVIOUS_PENDINGACTION = 5;
        public static final int PARA_NEW_PENDINGACTION = 6;
    }

    /**
     * Type "ArrayUnassigned"<br>
     * Used whenever an array of a device is no longer assigned to a storage pool.
     */
    interface ArrayUnassigned {
        /**
         * The pool display name is at index 1 here but at index 2 in ArrayAssigned, so take the
         * index from this interface when reading an unassignment.
         */
        public static final int TYPE = 6;
        public static final int PARA_ARRAYID = 0;
        public static final int PARA_POOLDISPLAYNAME = 1;
    }

    /**
     * Type "ArrayRemoved"<br>
     */
    interface ArrayRemoved {
        /**
         * Code 200 appears next to the low array codes 1 to 6 and before ArrayInstalled's 199,
         * which shows that TYPE values do not track where a kind is declared.
         */
        public static final int TYPE = 200;
        /**
         * The only parameter is an array-site identifier, unlike the array identifier the other
         * array kinds put at index 0.
         */
        public static final int PARA_ARRAYSITEID = 0;
    }

    /**
     * Type "ArrayInstalled"<br>
     */
    interface ArrayInstalled {
        /**
         * Code 199 sits one below ArrayRemoved's 200. Its single parameter is the array identifier
         * at index 0.
         */
        public static final int TYPE = 199;
        public static final int PARA_ARRAYID = 0;
    }

    /**
     * Type "AuthenticationPolicyActivated"<br>
     * Used whenever an authentication policy becomes the active policy.
     */
    interface AuthenticationPolicyActivated {
        /**
         * The policy that became active is at index 0 and the policy it displaced is at index 1.
         */
        public static final int TYPE = 7;
        public static final int PARA_AUTHPOLICY = 0;
        public static final int PARA_OLDACTIVEPOLICY = 1;
    }

    /**
     * Type "AuthenticationPolicyRenamed"<br>
     * Used whenever an authentication policy is renamed.
     */
    interface AuthenticationPolicyRenamed {
        /**
         * Old name at 0 and new name at 1, the same order ClusterRenamed uses. HostRenamed,
         * PoolRenamed, StorageSystemRenamed and VolumeRenamed put an identifier first and shift
         * the two names to 1 and 2.
         */
        public static final int TYPE = 8;
        public static final int PARA_OLDNAME = 0;
        public static final int PARA_NEWNAME = 1;
    }

    /**
     * Type "AuthenticationPolicyStateChanged"<br>
     * Used whenever the state on an authentication policy changes.
     */
    interface AuthenticationPolicyStateChanged {
        /**
         * Policy name at 0, followed by an old/new state pair at 1 and 2.
         */
        public static final int TYPE = 9;
        public static final int PARA_AUTHPOLICYNAME = 0;
        public static final int PARA_OLDSTATE = 1;
        public static final int PARA_NEWSTATE = 2;
    }

    /**
     * Type "AuthenticationPolicyTested"<br>
     * Used whenever an authentication policy is tested.
     */
    interface AuthenticationPolicyTested {
        /**
         * The test result is last, at index 2, after the policy name and the user name.
         */
        public static final int TYPE = 10;
        public static final int PARA_AUTHPOLICYNAME = 0;
        public static final int PARA_USERNAME = 1;
        public static final int PARA_AUTHPOLTESTRESULT = 2;
    }

    /**
     * Type "BSMStateChanged"<br>
     */
    interface BSMStateChanged {
        /**
         * Flagged as internal, like BSMCallHomeComplete, BSMCustomerNotification and BSMReplaced
         * further down.
         */
        public static final boolean IS_INTERNAL_EVT = true;
        public static final int TYPE = 11;
        /**
         * Identifier at 0 and a previous/new state pair at 1 and 2, the layout most state-change
         * kinds here share.
         */
        public static final int PARA_BSMID = 0;
        public static final int PARA_PREVIOUSSTATE = 1;
        public static final int PARA_NEWSTATE = 2;
    }

    /**
     * Type "ClusterCreated"<br>
     * Used whenever a cluster is created.
     */
    interface ClusterCreated {
        /**
         * Code 12. Its one parameter is the cluster name at index 0, the same position
         * ClusterDeleted and ClusterStateChanged use.
         */
        public static final int TYPE = 12;
        public static final int PARA_CLUSTERNAME = 0;
    }

    /**
     * Type "ClusterDeleted"<br>
     */
    interface ClusterDeleted {
        public static final int TYPE = 13;
        public static final int PARA_CLUSTERNAME = 0;
        /**
         * Holds one entry, ClusterStateChanged.TYPE, which is 15. Because that TYPE is a static
         * final int set from a literal, the compiler places 15 directly into this array. The
         * reference to an interface declared further down is therefore legal and does not depend
         * on initialisation order.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = {ClusterStateChanged.TYPE};
    }

    /**
     * Type "ClusterRenamed"<br>
     * Used whenever the name of a cluster object has changed.
     */
    interface ClusterRenamed {
        /**
         * Old and new names at 0 and 1. No separate identifier is carried, so the old name is the
         * only link to the cluster as it was before.
         */
        public static final int TYPE = 14;
        public static final int PARA_OLDNAME = 0;
        public static final int PARA_NEWNAME = 1;
    }

    /**
     * Type "ClusterStateChanged"<br>
     */
    interface ClusterStateChanged {
        /**
         * Code 15 is the value ClusterDeleted lists in its ASSOCIATE_EVTS_FOR_SET_INACTIVE array,
         * so renumbering it changes that list as well.
         */
        public static final int TYPE = 15;
        public static final int PARA_CLUSTERNAME = 0;
        public static final int PARA_PREVIOUSSTATE = 1;
        public static final int PARA_NEWSTATE = 2;
    }

    /**
     * Type "DACardStateChanged"<br>
     */
    interface DACardStateChanged {
        /**
         * The card identifier is at 0 and the DA pair is at 1, which pushes the state pair to 2
         * and 3. Reading with another interface's PARA_PREVIOUSSTATE, whose value is 1, would
         * return the DA pair instead.
         */
        public static final int TYPE = 16;
        public static final int PARA_DACARDID = 0;
        public static final int PARA_DAPAIR = 1;
        public static final int PARA_PREVIOUSSTATE = 2;
        public static final int PARA_NEWSTATE = 3;
    }

    /**
     * Type "DriveStateChanged"<br>
     */
    interface DriveStateChanged {
        /**
         * Code 17, with the drive identifier at 0 and states at 1 and 2.
         */
        public static final int TYPE = 17;
        public static final int PARA_DRIVEID = 0;
        public static final int PARA_PREVIOUSSTATE = 1;
        public static final int PARA_NEWSTATE = 2;
    }

    /**
     * Type "ESEVolumeChangedAllocatedCapacity"<br>
     */
    interface ESEVolumeChangedAllocatedCapacity {
        /**
         * Flagged as internal. It has the same three-slot layout (volume ID, total size, allocated
         * size) as TSEVolumeChangedAllocatedCapacity, which is code 116.
         */
        public static final boolean IS_INTERNAL_EVT = true;
        public static final int TYPE = 18;
        public static final int PARA_VOLID = 0;
        // The total volume size
        public static final int PARA_TOTALCAP = 1;
        // The allocated capacity of the volume
        public static final int PARA_ALLOCCAP = 2;
    }

    /**
     * Type "ESSNetCopyServicesSettingsChanged"<br>
     * Used whenever the settings of the ESSnet Copy Services service have been modified.
     */
    interface ESSNetCopyServicesSettingsChanged {
        /**
         * The settings name is at 0, followed by the enabled flag and the volume group at 1 and 2.
         */
        public static final int TYPE = 19;
        public static final int PARA_NAME = 0;
        public static final int PARA_ESSNETCSENABLED = 1;
        public static final int PARA_ESSNETCSVOLGRP = 2;
    }

    /**
     * Type "EasyTierDisabledOnPool"<br>
     */
    interface EasyTierDisabledOnPool {
        /**
         * Code 20. It has the same two positions as EasyTierEnabledOnPool (code 21): pool at 0 and
         * tier count at 1.
         */
        public static final int TYPE = 20;
        public static final int PARA_POOLID = 0;
        public static final int PARA_NUMTIERS = 1;
    }

    /**
     * Type "EasyTierEnabledOnPool"<br>
     */
    interface EasyTierEnabledOnPool {
        public static final int TYPE = 21;
        public static final int PARA_POOLID = 0;
        /** Number of tiers of the pool */
        public static final int PARA_NUMTIERS = 1;
    }

    /**
     * Type "EasyTierModeSet"<br>
     */
    interface EasyTierModeSet {
        /**
         * Name at 0, then the two Easy Tier settings at 1 and 2.
         */
        public static final int TYPE = 22;
        public static final int PARA_NAME = 0;
        public static final int PARA_AUTOMODESETTING = 1;
        public static final int PARA_MONITORSETTING = 2;
    }

    /**
     * Type "EncryptionPolicyKeyLabelsChanged"<br>
     */
    interface EncryptionPolicyKeyLabelsChanged {
        /**
         * The codes jump from EasyTierModeSet's 22 to 26 here. A new kind must take a value that
         * no other TYPE in this interface already uses.
         */
        public static final int TYPE = 26;
        public static final int PARA_SYSTEMNAME = 0;
        /**
         * The two key labels are separate parameters at 1 and 2 rather than a single list value.
         */
        public static final int PARA_KEYLABEL1 = 1;
        public static final int PARA_KEYLABEL2 = 2;
    }

    /**
     * Type "RecoveryKeyStateChanged"<br>
     */
    interface RecoveryKeyStateChanged {
        /**
         * System name at 0 and recovery key state at 1.
         */
        public static final int TYPE = 27;
        public static final int PARA_SYSTEMNAME = 0;
        public static final int PARA_RECKEYSTATE = 1;
    }

    /**
     * Type "FlashCopyRelationshipCompleted"<br>
     */
    interface FlashCopyRelationshipCompleted {
        /**
         * Source and target display names at 0 and 1. The same two positions start
         * FlashCopyRelationshipEstablished, FlashCopyRelationshipStateChanged,
         * FlashCopyRelationshipWithdrawn and RemoteRelationshipStateChanged.
         */
        public static final int TYPE = 28;
        public static final int PARA_SRCVOLDISPLAYNAME = 0;
        public static final int PARA_TGTVOLDISPLAYNAME = 1;
    }

    /**
     * Type "FlashCopyRelationshipEstablished"<br>
     */
    interface FlashCopyRelationshipEstablished {
        /**
         * Nine parameters. After the two names, indices 2 to 8 hold the relationship options in a
         * fixed order.
         */
        public static final int TYPE = 29;
        public static final int PARA_SRCVOLDISPLAYNAME = 0;
        public static final int PARA_TGTVOLDISPLAYNAME = 1;
        public static final int PARA_TGTWRITEINHIBIT = 2;
        public static final int PARA_FREEZE = 3;
        public static final int PARA_RECORD = 4;
        public static final int PARA_PERSIST = 5;
        public static final int PARA_NOCP = 6;
        public static final int PARA_SEQNUM = 7;
        /**
         * The last option, at index 8, is the highest index this kind defines.
         */
        public static final int PARA_PMIR = 8;
    }

    /**
     * Type "FlashCopyRelationshipStateChanged"<br>
     */
    interface FlashCopyRelationshipStateChanged {
        /**
         * Names at 0 and 1, then the old and new state at 2 and 3, each one of the STATE_ codes
         * below.
         */
        public static final int TYPE = 30;
        public static final int PARA_SRCVOLDISPLAYNAME = 0;
        public static final int PARA_TGTVOLDISPLAYNAME = 1;
        // Values: one of the STATE_ constants below
        public static final int PARA_OLDSTATE = 2;
        // Values: one of the STATE_ constants below
        public static final int PARA_NEWSTATE = 3;

        /**
         * These STATE_ codes, 1 to 5, belong to this interface. VolumeStateChanged uses the same
         * name STATE_NORMAL for 13, so always qualify the interface when comparing a state.
         */
        public static final int STATE_NORMAL = 1;
        public static final int STATE_VALIDATION_REQUIRED = 2;
        public static final int STATE_TARGET_FAILED = 3;
        public static final int STATE_VOLUME_INACCESSIBLE = 4;
        /**
         * The highest flash copy state code is 5; a value outside 1..5 matches no constant here.
         */
        public static final int STATE_INVALID = 5;
    }

    /**
     * Type "FlashCopyRelationshipWithdrawn"<br>
     */
    interface FlashCopyRelationshipWithdrawn {
        /**
         * Code 31. Only the two display names are carried; there are no option or state
         * parameters.
         */
        public static final int TYPE = 31;
        public static final int PARA_SRCVOLDISPLAYNAME = 0;
        public static final int PARA_TGTVOLDISPLAYNAME = 1;
    }

    /**
     * Type "HMCCodeLevelUpdated"<br>
     */
    interface HMCCodeLevelUpdated {
        /**
         * The bundle number is at index 1 after the HMC identifier. NodeCodeLevelUpdated and
         * StorageFacilityCodeLevelUpdated keep it at the same position.
         */
        public static final int TYPE = 32;
        public static final int PARA_HMCID = 0;
        public static final int PARA_BUNDLENUMBER = 1;
    }

    /**
     * Type "HMCModemAccessChanged"<br>
     */
    interface HMCModemAccessChanged {
        /**
         * Three HMC access kinds (codes 33, 34 and 35) share this two-slot layout, with the HMC at
         * 0 and the access state at 1. Only the TYPE tells them apart.
         */
        public static final int TYPE = 33;
        public static final int PARA_HMCID = 0;
        public static final int PARA_ACCESSSTATE = 1;
    }

    /**
     * Type "HMCSSHCommandLineAccessModified"<br>
     */
    interface HMCSSHCommandLineAccessModified {
        public static final int TYPE = 34;
        public static final int PARA_HMCID = 0;
        public static final int PARA_ACCESSSTATE = 1;
    }

    /**
     * Type "HMCServiceWUIAccessModified"<br>
     */
    interface HMCServiceWUIAccessModified {
        public static final int TYPE = 35;
        public static final int PARA_HMCID = 0;
        public static final int PARA_ACCESSSTATE = 1;
    }

    /**
     * Type "HMCStateChanged"<br>
     */
    interface HMCStateChanged {
        /**
         * Code 36, with the HMC at 0 and a previous/new state pair at 1 and 2.
         */
        public static final int TYPE = 36;
        public static final int PARA_HMCID = 0;
        public static final int PARA_PREVIOUSSTATE = 1;
        public static final int PARA_NEWSTATE = 2;
    }

    /**
     * Type "HMCVPNStateChanged"<br>
     */
    interface HMCVPNStateChanged {
        /**
         * The state pair here is specific to VPN state, kept at 1 and 2 like the general HMC state
         * kind.
         */
        public static final int TYPE = 37;
        public static final int PARA_HMCID = 0;
        public static final int PARA_PREVIOUSVPNSTATE = 1;
        public static final int PARA_NEWVPNSTATE = 2;
    }

    /**
     * Type "HostAddedToCluster"
     */
    interface HostAddedToCluster {
        /**
         * The host is carried by name at index 0, whereas HostRemovedFromCluster puts a host
         * identifier there, so the two kinds do not mirror each other.
         */
        public static final int TYPE = 38;
        public static final int PARA_HOSTNAME = 0;
        public static final int PARA_CLUSTERNAME = 1;
    }

    /**
     * Type "HostCreated"<br>
     */
    interface HostCreated {
        /**
         * Host identifier at 0 and host type at 1. UnassignedHostPortCreated carries its host type
         * at index 4 instead.
         */
        public static final int TYPE = 39;
        public static final int PARA_HOSTID = 0;
        public static final int PARA_HOSTTYPE = 1;
    }

    /**
     * Type "HostDeleted"<br>
     */
    interface HostDeleted {
        public static final int TYPE = 40;
        public static final int PARA_HOSTID = 0;
        /**
         * Lists HostStateChanged.TYPE, which is 48, as its only associated code.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = {HostStateChanged.TYPE};
    }

    /** Type "HostIOPortMaskModified"
     * Used whenever the I/O port mask for a host object has changed.
     */
    interface HostIOPortMaskModified {
        /**
         * Host identifier at 0 and a second value at 1.
         */
        public static final int TYPE = 41;
        public static final int PARA_HOSTID = 0;
        public static final int PARA_NUMIOPORTS = 1;
    }

    /**
     * Type "HostPortAddedToHost"
     */
    interface HostPortAddedToHost {
        /**
         * WWPN first at 0 and host identifier at 1, the same order HostPortRemovedFromHost uses.
         * The SAN boot mapping kinds reverse this and put the volume first.
         */
        public static final int TYPE = 42;
        public static final int PARA_WWPN = 0;
        public static final int PARA_HOSTID = 1;
    }

    /**
     * Type "HostPortMappedToSANBootVolume"
     */
    interface HostPortMappedToSANBootVolume {
        /**
         * Volume at 0 and WWPN at 1. HostPortUnmappedFromSANBootVolume, code 45, uses the same two
         * positions.
         */
        public static final int TYPE = 43;
        public static final int PARA_VOLID = 0;
        public static final int PARA_WWPN = 1;
    }

    /**
     * Type "HostPortRemovedFromHost"
     */
    interface HostPortRemovedFromHost {
        /**
         * Code 44 mirrors HostPortAddedToHost's layout exactly.
         */
        public static final int TYPE = 44;
        public static final int PARA_WWPN = 0;
        public static final int PARA_HOSTID = 1;
    }

    /**
     * Type "HostPortUnmappedFromSANBootVolume"
     */
    interface HostPortUnmappedFromSANBootVolume {
        /**
         * Code 45 mirrors HostPortMappedToSANBootVolume's layout exactly.
         */
        public static final int TYPE = 45;
        public static final int PARA_VOLID = 0;
        public static final int PARA_WWPN = 1;
    }

    /**
     * Type "HostRemovedFromCluster"
     */
    interface HostRemovedFromCluster {
        /**
         * Host identifier at 0 and cluster name at 1, unlike HostAddedToCluster, which puts a host
         * name at 0.
         */
        public static final int TYPE = 46;
        public static final int PARA_HOSTID = 0;
        public static final int PARA_CLUSTERNAME = 1;
    }

    /**
     * Type "HostRenamed"
     */
    interface HostRenamed {
        /**
         * Identifier first, then old and new names at 1 and 2.
         */
        public static final int TYPE = 47;
        public static final int PARA_HOSTID = 0;
        public static final int PARA_OLDNAME = 1;
        public static final int PARA_NEWNAME = 2;
    }

    /**
     * Type "HostStateChanged"
     */
    interface HostStateChanged {
        /**
         * Code 48 is the value HostDeleted lists in ASSOCIATE_EVTS_FOR_SET_INACTIVE.
         */
        public static final int TYPE = 48;
        public static final int PARA_HOSTID = 0;
        public static final int PARA_PREVIOUSSTATE = 1;
        public static final int PARA_NEWSTATE = 2;
    }

    /**
     * Type "IOPortOverdriven"
     */
    interface IOPortOverdriven {
        /**
         * The codes jump from 48 to 51 here. The single parameter is the I/O port identifier at 0.
         */
        public static final int TYPE = 51;
        public static final int PARA_IOPORTID = 0;
    }

    /**
     * Type "IOPortStateChanged"
     */
    interface IOPortStateChanged {
        /**
         * Port identifier at 0 and state pair at 1 and 2.
         */
        public static final int TYPE = 52;
        public static final int PARA_IOPORTID = 0;
        public static final int PARA_PREVIOUSSTATE = 1;
        public static final int PARA_NEWSTATE = 2;
    }

    /**
     * Type "IOPortTopologyModified"
     */
    interface IOPortTopologyModified {
        /**
         * Port identifier at 0 and the topology at 1.
         */
        public static final int TYPE = 53;
        public static final int PARA_IOPORTID = 0;
        public static final int PARA_TOPO = 1;
    }

    /**
     * Type "IOPriorityManagerModeSet"
     */
    interface IOPriorityManagerModeSet {
        /**
         * Name at 0 and the mode setting at 1.
         */
        public static final int TYPE = 54;
        public static final int PARA_NAME = 0;
        public static final int PARA_IOPMMODESETTING = 1;
    }

    /**
     * Type "IBMiSerialNumberSet"
     */
    interface IBMiSerialNumberSet {
        /**
         * Name at 0 and the serial value at 1.
         */
        public static final int TYPE = 55;
        public static final int PARA_NAME = 0;
        public static final int PARA_SERIAL = 1;
    }

    /**
     * Type "KeyManagerAssigned"
     */
    interface KeyManagerAssigned {
        /**
         * The encryption policy name is at 0 and the key manager URL at 1, unlike the other key
         * manager kinds, which use address and port.
         */
        public static final int TYPE = 56;
        public static final int PARA_ENCPOLICYNAME = 0;
        public static final int PARA_KEYMGRURL = 1;
    }

    /**
     * Type "KeyManagerCreated"
     */
    interface KeyManagerCreated {
        /**
         * Address at 0 and port at 1 identify the key manager. The same two positions open
         * KeyManagerDeleted and KeyManagerStateChanged.
         */
        public static final int TYPE = 57;
        public static final int PARA_IPADDRESS = 0;
        public static final int PARA_PORT = 1;
        public static final int PARA_CONDITION = 2;
    }

    /**
     * Type "KeyManagerDeleted"
     */
    interface KeyManagerDeleted {
        public static final int TYPE = 58;
        public static final int PARA_IPADDRESS = 0;
        public static final int PARA_PORT = 1;
        /**
         * Lists KeyManagerStateChanged.TYPE, which is 59.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = {KeyManagerStateChanged.TYPE};
    }

    /**
     * Type "KeyManagerStateChanged"
     */
    interface KeyManagerStateChanged {
        /**
         * Address and port at 0 and 1, then two old/new pairs: condition at 2 and 3, and path
         * summary state at 4 and 5.
         */
        public static final int TYPE = 59;
        public static final int PARA_IPADDRESS = 0;
        public static final int PARA_PORT = 1;
        public static final int PARA_OLDCONTIDTION = 2;
        public static final int PARA_NEWCONTIDTION = 3;
        public static final int PARA_OLDPATHSUMMARYSTATE = 4;
        public static final int PARA_NEWPATHSUMMARYSTATE = 5;
    }

    /**
     * Type "LSSCreated"
     */
    interface LSSCreated {
        /**
         * Four parameters. The SSID is at index 2 here but at index 1 in LSSSSIDModified, so the
         * two kinds need their own indices.
         */
        public static final int TYPE = 60;
        public static final int PARA_LSSID = 0;
        public static final int PARA_STGTYPE = 1;
        public static final int PARA_SSID = 2;
        public static final int PARA_LCUTYPE = 3;
    }

    /**
     * Type "LSSDeleted"
     */
    interface LSSDeleted {
        public static final int TYPE = 61;
        public static final int PARA_LSSID = 0;
        /**
         * Lists LSSSSIDModified.TYPE, which is 62.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = {LSSSSIDModified.TYPE};
    }

    /**
     * Type "LSSSSIDModified"
     */
    interface LSSSSIDModified {
        /**
         * Code 62 is the value LSSDeleted lists in ASSOCIATE_EVTS_FOR_SET_INACTIVE.
         */
        public static final int TYPE = 62;
        public static final int PARA_LSSID = 0;
        public static final int PARA_SSID = 1;
    }

    /**
     * Type "LicensedFeatureKeyApplied"
     */
    interface LicensedFeatureKeyApplied {
        /**
         * Six parameters at 0 to 5, with the activation key name at 1 and the capacity at 4.
         */
        public static final int TYPE = 63;
        public static final int PARA_NAME = 0;
        public static final int PARA_ACTIVATIONKEYNAME = 1;
        public static final int PARA_AUTHLEVEL = 2;
        public static final int PARA_KEYSCOPE = 3;
        public static final int PARA_CAPACITY = 4;
        public static final int PARA_LFK = 5;
    }

    /**
     * Type "LocalAuthenticationPolicyPasswordSettingsModified"
     * Used whenever the password management settings of the local authentication
     * policy have been modified.
     */
    interface LocalAuthenticationPolicyPasswordSettingsModified {
        /**
         * Six parameters. The policy name is at 0 and the five password settings follow in a fixed
         * order at 1 to 5.
         */
        public static final int TYPE = 64;
        public static final int PARA_AUTHPOLICYNAME = 0;
        public static final int PARA_DAYSTOEXPIRE = 1;
        public static final int PARA_NUMFAILEDLOGINSALLOWED = 2;
        public static final int PARA_MINAGE = 3;
        public static final int PARA_MINLENGTH = 4;
        public static final int PARA_HISTORYLENGTH = 5;
    }

    /**
     * Type "LocalAuthenticationPolicyReset"
     * Used when the local authentication policy has been reset.
     */
    interface LocalAuthenticationPolicyReset {
        public static final int TYPE = 65;
        public static final int PARA_AUTHPOLICY = 0;
        /**
         * Lists UserFailedLoginAndLocked.TYPE, which is 198. That interface is declared much
         * further down, and this compiles because the constant is inlined.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = {UserFailedLoginAndLocked.TYPE};
    }

    /**
     * Type "LocalAuthenticationPolicyResynchronized"
     * Used when an authentication policy has been resynchronized.
     */
    interface LocalAuthenticationPolicyResynchronized {
        /**
         * Code 66. The one parameter is the policy at index 0.
         */
        public static final int TYPE = 66;
        public static final int PARA_AUTHPOLICY = 0;
    }

    /**
     * Type "MappingAddedToRemoteAuthenticationPolicy"
     * Used whenever a mapping has been added to a remote authentication policy.
     */
    interface MappingAddedToRemoteAuthenticationPolicy {
        /**
         * Same five positions as RemovedMappingFromRemoteAuthenticationPolicy (code 102): policy,
         * role, scope, remote group and remote user. One reader can serve both kinds.
         */
        public static final int TYPE = 67;
        public static final int PARA_AUTHPOLICYNAME = 0;
        public static final int PARA_ROLE = 1;
        public static final int PARA_SCOPE = 2;
        public static final int PARA_REMOTEGROUPNAME = 3;
        public static final int PARA_REMOTEUSERNAME = 4;
    }

    /**
     * Type "ModifiedCopyServicesAttributesOfLSS"
     * Used whenever copy services relevant attributes are changed for a LSS.
     */
    interface ModifiedCopyServicesAttributesOfLSS {
        /**
         * LSS identifier at 0, then five copy services attributes at 1 to 5.
         */
        public static final int TYPE = 68;
        public static final int PARA_LSSID = 0;
        public static final int PARA_CRITMODEENABLED = 1;
        public static final int PARA_PPRCCONSISTGRPENABLED = 2;
        public static final int PARA_EXTLONGBUSYTIMEOUT = 3;
        public static final int PARA_CCSESSTIMEOUT = 4;
        public static final int PARA_XRCSESSTIMEOUT = 5;
    }

    /**
     * Type "ModifiedLUNMappingOfVolume"
     */
    interface ModifiedLUNMappingOfVolume {
        /**
         * Volume, host and LUN at 0, 1 and 2, the same layout as VolumeMappedToHost (code 138).
         */
        public static final int TYPE = 69;
        public static final int PARA_VOLID = 0;
        public static final int PARA_HOSTID = 1;
        public static final int PARA_LUNID = 2;
    }

    /**
     * Type "ModifiedPerformancePolicyOfVolume"
     */
    interface ModifiedPerformancePolicyOfVolume {
        /**
         * Volume at 0 and performance policy at 1.
         */
        public static final int TYPE = 70;
        public static final int PARA_VOLID = 0;
        public static final int PARA_PERFPOL = 1;
    }

    /**
     * Type "ModifiedResourceScopeOfLSS"
     * Used whenever a resource scope was changed for a LSS.
     */
    interface ModifiedResourceScopeOfLSS {
        /**
         * The scope is at index 1 for both the LSS and volume variants, though it is named
         * PARA_SCOPE here and PARA_SCOPEID there.
         */
        public static final int TYPE = 71;
        public static final int PARA_LSSID = 0;
        public static final int PARA_SCOPE = 1;
    }

    /**
     * Type "ModifiedResourceScopeOfVolume"
     * Used whenever a resource scope was changed for a volume.
     */
    interface ModifiedResourceScopeOfVolume {
        /**
         * Code 72, with the volume at 0 and the scope at 1.
         */
        public static final int TYPE = 72;
        public static final int PARA_VOLID = 0;
        public static final int PARA_SCOPEID = 1;
    }

    /**
     * Type "ModifiedTypeOfVolume"
     */
    interface ModifiedTypeOfVolume {
        /**
         * Volume at 0, then two type-related values at 1 and 2.
         */
        public static final int TYPE = 73;
        public static final int PARA_VOLID = 0;
        public static final int PARA_MTM = 1;
        public static final int PARA_DATATYPE = 2;
    }

    /**
     * Type "NodeCodeLevelUpdated"
     */
    interface NodeCodeLevelUpdated {
        /**
         * Node at 0 and bundle number at 1.
         */
        public static final int TYPE = 74;
        public static final int PARA_NODEID = 0;
        public static final int PARA_BUNDLENUMBER = 1;
    }

    /**
     * Type "NodeStateChanged"
     */
    interface NodeStateChanged {
        /**
         * The codes jump from NodeCodeLevelUpdated's 74 to 76 here.
         */
        public static final int TYPE = 76;
        public static final int PARA_NODEID = 0;
        public static final int PARA_PREVIOUSSTATE = 1;
        public static final int PARA_NEWSTATE = 2;
    }

    /**
     * Type "NumberOfAliasesAssignedToVolumeModified"
     * Used whenever the number of aliases that are assigned to a volume has changed.
     */
    interface NumberOfAliasesAssignedToVolumeModified {
        /**
         * Volume at 0 and LSS at 1, with the alias count following at 2.
         */
        public static final int TYPE = 77;
        public static final int PARA_VOLID = 0;
        public static final int PARA_LSSID = 1;
        // The number of aliases
        public static final int PARA_NUMALIASES = 2;
    }

    /**
     *  Type "PerformanceMetricsUpdated"
     */
    interface PerformanceMetricsUpdated {
        /**
         * Flagged as internal and defines no PARA_ index, so no parameter position is defined for
         * it.
         */
        public static final boolean IS_INTERNAL_EVT = true;
        public static final int TYPE = 78;
    }

    /**
     * Type "PoolCapacityChanged"
     */
    interface PoolCapacityChanged {
        /**
         * Sixteen parameters at indices 0 to 15, the largest layout in this catalogue.
         */
        public static final int TYPE = 79;
        public static final int PARA_POOLID = 0;
        // The total capacity of this pool.
        public static final int PARA_TOTALCAP = 1;
        // The allocated capacity of this pool.
        public static final int PARA_ALLOCCAP = 2;
        /**
         * Index 3 onward holds the ratios at 3 and 4, the available capacity at 5, and the
         * allocation split by volume kind at 6 to 9.
         */
        public static final int PARA_OVERPROVISIONRATIO = 3;
        public static final int PARA_REPOVERPROVISIONRATIO = 4;
        public static final int PARA_AVAILCAP = 5;
        public static final int PARA_ALLOCCAP_STD = 6;
        public static final int PARA_ALLOCCAP_ESE = 7;
        public static final int PARA_ALLOCCAP_TSE = 8;
        public static final int PARA_ALLOCCAP_VR = 9;
        /**
         * The migration figures are at 10 and 11. ArrayCapacityChanged holds the same pair at 3
         * and 4.
         */
        public static final int PARA_MIGRATING_IN = 10;
        public static final int PARA_MIGRATING_OUT = 11;
        /**
         * The volume count is at 12 here but at 1 in PoolCapacityChangedInDetail, so the index
         * depends on which of the two kinds arrived.
         */
        public static final int PARA_VOLUME_COUNT = 12;
        public static final int PARA_SIZE_OF_REP = 13;
        public static final int PARA_ALLOCATED_CAP_REP = 14;
        /**
         * The last index is 15. Any new pool capacity figure would need an index above it so that
         * existing positions keep their meaning.
         */
        public static final int PARA_ESE_OVERPROVISIONEDRATIO = 15;
    }

    /**
     * Type "PoolCapacityChangedInDetail"
     */
    interface PoolCapacityChangedInDetail {
        /**
         * Flagged as internal, with code 228 and only three parameters, unlike the sixteen of
         * PoolCapacityChanged.
         */
        public static final boolean IS_INTERNAL_EVT = true;
        public static final int TYPE = 228;
        public static final int PARA_POOLID = 0;
        public static final int PARA_VOLUME_COUNT = 1;
        public static final int PARA_EXTENT_DESCRIPTOR = 2;
    }

    /**
     * Type "PoolCapacityLimitModified"
     */
    interface PoolCapacityLimitModified {
        /**
         * Pool at 0 and capacity limit at 1.
         */
        public static final int TYPE = 80;
        public static final int PARA_POOLID = 0;
        public static final int PARA_LIMITCAP = 1;
    }

    /**
     * Type "PoolCapacityStatusChanged"
     */
    interface PoolCapacityStatusChanged {
        public static final int TYPE = 81;
        public static final int PARA_POOLID = 0;
        public static final int PARA_OLDSTATUS = 1;
        public static final int PARA_NEWSTATUS = 2;
        /**
         * Lists code 153, PoolOverProvisionedCapacityStatusChanged, whose own list points back at
         * 81. The cycle compiles because both codes are inlined literals. Code that follows these
         * lists transitively must track which codes it has seen, since 81 leads to 153, which
         * leads back to 81.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = {PoolOverProvisionedCapacityStatusChanged.TYPE};
    }

    /**
     * Type "PoolCreated"<br>
     */
    interface PoolCreated {
        /**
         * Pool at 0 and storage type at 1.
         */
        public static final int TYPE = 82;
        public static final int PARA_POOLID = 0;
        public static final int PARA_STGTYPE = 1;
    }

    /**
     * Type "PoolOverProvisionedCapacityStatusChanged"
     */
    interface PoolOverProvisionedCapacityStatusChanged {
        public static final int TYPE = 153;
        public static final int PARA_POOLID = 0;
        public static final int PARA_NEWSTATUS = 1;
        /**
         * Lists PoolCapacityStatusChanged.TYPE, which is 81, closing the two-way link with that
         * kind.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = {PoolCapacityStatusChanged.TYPE};
    }

    /**
     * Type "PoolOverProvisionedESERepositoryCapacityStatusChanged"
     */
    interface PoolOverProvisionedESERepositoryCapacityStatusChanged {
        /**
         * Code 227. Unlike the TSE counterpart, code 154, this kind declares no
         * ASSOCIATE_EVTS_FOR_SET_INACTIVE list.
         */
        public static final int TYPE = 227;
        public static final int PARA_POOLID = 0;
        public static final int PARA_NEWSTATUS = 1;
    }

    /**
     * Code 225. Pool at 0 and an old/new status pair at 1 and 2, the same layout as
     * PoolTSERepositoryCapacityStatusChanged.
     */
    interface PoolESERepositoryCapacityStatusChanged {
        public static final int TYPE = 225;
        public static final int PARA_POOLID = 0;
        public static final int PARA_OLDSTATUS = 1;
        public static final int PARA_NEWSTATUS = 2;
    }

    /**
     * Type "PoolESERepositoryThresholdModified"
     */
    interface PoolESERepositoryThresholdModified {
        /**
         * Pool at 0 and threshold percentage at 1, the layout shared with the TSE and plain pool
         * threshold kinds.
         */
        public static final int TYPE = 226;
        public static final int PARA_POOLID = 0;
        public static final int PARA_THRESHPERCENTAGE = 1;
    }

    /**
     * Code 222. Pool at 0, repository capacity at 1 and extent type at 2.
     */
    interface ESERepositoryCreatedOnPool {
        public static final int TYPE = 222;
        public static final int PARA_POOLID = 0;
        public static final int PARA_REPCAP = 1;
        public static final int PARA_EXTENTTYPE = 2;
    }

    /**
     * Code 223. Its only parameter is the pool at index 0.
     */
    interface ESERepositoryRemovedFromPool {
        public static final int TYPE = 223;
        public static final int PARA_POOLID = 0;
    }

    /**
     * Type "ESERepositoryResizedOnPool"
     */
    interface ESERepositoryResizedOnPool {
        /**
         * The old and new repository capacities are at 1 and 2, and the extent type follows at 3,
         * one position later than in ESERepositoryCreatedOnPool.
         */
        public static final int TYPE = 224;
        public static final int PARA_POOLID = 0;
        public static final int PARA_OLDREPCAP = 1;
        public static final int PARA_NEWREPCAP = 2;
        public static final int PARA_EXTENTTYPE = 3;
    }

    /**
     * Type "PoolMergeCompleted"
     */
    interface PoolMergeCompleted {
        /**
         * Code 229. Source pool at 0 and target pool at 1.
         */
        public static final int TYPE = 229;
        public static final int PARA_SOURCE_POOL_ID = 0;
        public static final int PARA_TARGET_POOL_ID = 1;
    }

    /**
     * Type "PoolRemoved"
     */
    interface PoolRemoved {
        /**
         * Code 83, with only the pool identifier at 0.
         */
        public static final int TYPE = 83;
        public static final int PARA_POOLID = 0;
    }

    /**
     * Type "PoolRenamed"
     */
    interface PoolRenamed {
        /**
         * Pool at 0, then old and new display names at 1 and 2.
         */
        public static final int TYPE = 84;
        public static final int PARA_POOLID = 0;
        public static final int PARA_OLDDISPLAYNAME = 1;
        public static final int PARA_NEWDISPLAYNAME = 2;
    }

    /**
     * Type "PoolStateChanged"
     */
    interface PoolStateChanged {
        /**
         * Code 85, with the usual identifier-then-state-pair layout.
         */
        public static final int TYPE = 85;
        public static final int PARA_POOLID = 0;
        public static final int PARA_PREVIOUSSTATE = 1;
        public static final int PARA_NEWSTATE = 2;
    }

    /**
     * Type "PoolTSERepositoryCapacityStatusChanged"
     */
    interface PoolTSERepositoryCapacityStatusChanged {
        public static final int TYPE = 86;
        public static final int PARA_POOLID = 0;
        public static final int PARA_OLDSTATUS = 1;
        public static final int PARA_NEWSTATUS = 2;
        /**
         * Lists code 154, whose own list holds 153. Following the lists therefore runs 86 to 154
         * to 153 and then to 81.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = {PoolOverProvisionedTSERepositoryCapacityStatusChanged.TYPE};
    }

    /**
     * Type "PoolTSERepositoryThresholdModified"
     */
    interface PoolTSERepositoryThresholdModified {
        /**
         * Code 87 has the same two-slot layout as PoolThresholdModified, code 88.
         */
        public static final int TYPE = 87;
        public static final int PARA_POOLID = 0;
        public static final int PARA_THRESHPERCENTAGE = 1;
    }

    /**
     * Type "PoolThresholdModified"
     */
    interface PoolThresholdModified {
        public static final int TYPE = 88;
        public static final int PARA_POOLID = 0;
        public static final int PARA_THRESHPERCENTAGE = 1;
    }

    /**
     * Type "PowerModeChanged"
     */
    interface PowerModeChanged {
        /**
         * Name at 0 and power mode at 1.
         */
        public static final int TYPE = 89;
        public static final int PARA_NAME = 0;
        public static final int PARA_POWERMODE = 1;
    }

    /**
     * Type "DCUPSStateChanged"<br>
     */
    interface DCUPSStateChanged {
        /**
         * UPS identifier at 0 and state pair at 1 and 2.
         */
        public static final int TYPE = 90;
        public static final int PARA_UPSID = 0;
        public static final int PARA_PREVIOUSSTATE = 1;
        public static final int PARA_NEWSTATE = 2;
    }

    /**
     * Type "Quickstart"<br>
     */
    interface Quickstart {
        /**
         * Code 91 defines no PARA_ index.
         */
        public static final int TYPE = 91;
    }

    /**
     * Type "RPCCardStateChanged"<br>
     */
    interface RPCCardStateChanged {
        /**
         * Flagged as internal, like the three RpcCard call-home kinds later in this interface.
         */
        public static final boolean IS_INTERNAL_EVT = true;
        public static final int TYPE = 92;
        public static final int PARA_RPCCARDID = 0;
        public static final int PARA_PREVIOUSSTATE = 1;
        public static final int PARA_NEWSTATE = 2;
    }

    /**
     * Type "RemoteAuthenticationPolicyCreated"
     */
    interface RemoteAuthenticationPolicyCreated {
        /**
         * Policy name at 0 and URL list at 1.
         */
        public static final int TYPE = 93;
        public static final int PARA_AUTHPOLICYNAME = 0;
        public static final int PARA_URLLIST = 1;
    }

    /**
     * Type "RemoteAuthenticationPolicyDeleted"
     */
    interface RemoteAuthenticationPolicyDeleted {
        public static final int TYPE = 94;
        public static final int PARA_AUTHPOLICYNAME = 0;
        /**
         * Lists RemoteAuthenticationPolicySettingsModified.TYPE, which is 95.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = {RemoteAuthenticationPolicySettingsModified.TYPE};
    }

    /**
     * Type "RemoteAuthenticationPolicySettingsModified"
     */
    interface RemoteAuthenticationPolicySettingsModified {
        public static final int TYPE = 95;
        public static final int PARA_AUTHPOLICYNAME = 0;
    }

    /**
     * Type "RemotePathCreated"
     */
    interface RemotePathCreated {
        /**
         * Eight parameters. The remote system name is at 2, which shifts the LSS and port values
         * to 3 to 6 and puts the consistency group at 7.
         */
        public static final int TYPE = 96;
        public static final int PARA_REMOTEIP = 0;
        public static final int PARA_REMOTEWWNN = 1;
        public static final int PARA_REMOTESYSTEMNAME = 2;
        public static final int PARA_SRCLSS = 3;
        public static final int PARA_TGTLSS = 4;
        public static final int PARA_SRCIOPORT = 5;
        public static final int PARA_TGTIOPORT = 6;
        public static final int PARA_CONSISTENCY_GROUP = 7;
    }

    /**
     * Type "RemotePathDeleted"
     */
    interface RemotePathDeleted {
        /**
         * There is no remote system name here, so the same names sit one position lower than in
         * RemotePathCreated. For example, PARA_SRCLSS is 2 here and 3 there.
         */
        public static final int TYPE = 97;
        public static final int PARA_REMOTEIP = 0;
        public static final int PARA_REMOTEWWNN = 1;
        public static final int PARA_SRCLSS = 2;
        public static final int PARA_TGTLSS = 3;
        public static final int PARA_SRCIOPORT = 4;
        public static final int PARA_TGTIOPORT = 5;
        /**
         * Lists RemotePathStateChanged.TYPE, which is 98.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = {RemotePathStateChanged.TYPE};
    }

    /**
     * Type "RemotePathStateChanged"<br>
     */
    interface RemotePathStateChanged {
        /**
         * Same positions 0 to 6 as RemotePathCreated, with the old and new state added at 7 and 8.
         */
        public static final int TYPE = 98;
        public static final int PARA_REMOTEIP = 0;
        public static final int PARA_REMOTEWWNN = 1;
        public static final int PARA_REMOTESYSTEMNAME = 2;
        public static final int PARA_SRCLSS = 3;
        public static final int PARA_TGTLSS = 4;
        public static final int PARA_SRCIOPORT = 5;
        public static final int PARA_TGTIOPORT = 6;
        public static final int PARA_OLDSTATE = 7;
        public static final int PARA_NEWSTATE = 8;
    }

    /**
     * Type "RemoteRelationshipEstablished"
     */
    interface RemoteRelationshipEstablished {
        /**
         * Code 99 defines no PARA_ index, unlike RemoteRelationshipStateChanged.
         */
        public static final int TYPE = 99;
    }

    /**
     * Type "RemoteRelationshipStateChanged"
     */
    interface RemoteRelationshipStateChanged {
        /**
         * Source and target names at 0 and 1, then the state pair at 2 and 3, the same as
         * FlashCopyRelationshipStateChanged but without its STATE_ codes.
         */
        public static final int TYPE = 100;
        public static final int PARA_SRCVOLDISPLAYNAME = 0;
        public static final int PARA_TGTVOLDISPLAYNAME = 1;
        public static final int PARA_OLDSTATE = 2;
        public static final int PARA_NEWSTATE = 3;
    }

    /**
     * Type "RemoteRelationshipWithdrawn"
     */
    interface RemoteRelationshipWithdrawn {
        /**
         * Code 101 defines no PARA_ index.
         */
        public static final int TYPE = 101;
    }

    /**
     * Type "RemovedMappingFromRemoteAuthenticationPolicy"
     */
    interface RemovedMappingFromRemoteAuthenticationPolicy {
        /**
         * Code 102 has the same five positions as MappingAddedToRemoteAuthenticationPolicy.
         */
        public static final int TYPE = 102;
        public static final int PARA_AUTHPOLICYNAME = 0;
        public static final int PARA_ROLE = 1;
        public static final int PARA_SCOPE = 2;
        public static final int PARA_REMOTEGROUPNAME = 3;
        public static final int PARA_REMOTEUSERNAME = 4;
    }

    /**
     * Type "ResourceScopeCopyServicesEnablementModified"
     */
    interface ResourceScopeCopyServicesEnablementModified {
        /**
         * Scope at 0, followed by two enablement values at 1 and 2.
         */
        public static final int TYPE = 103;
        public static final int PARA_SCOPE = 0;
        public static final int PARA_GLOBALSCOPE = 1;
        public static final int PARA_PASTHROUGHSCOPE = 2;
    }

    /**
     * Type "ResourceScopeCreated"
     */
    interface ResourceScopeCreated {
        /**
         * Scope identifier at 0. ResourceScopeDeleted, code 105, uses the same single position.
         */
        public static final int TYPE = 104;
        public static final int PARA_SCOPEID = 0;
    }

    /**
     * Type "ResourceScopeDeleted"
     */
    interface ResourceScopeDeleted {
        public static final int TYPE = 105;
        public static final int PARA_SCOPEID = 0;
    }

    /**
     * Type "ResourceScopeGlobalMirrorSettingsModified"
     */
    interface ResourceScopeGlobalMirrorSettingsModified {
        /**
         * Scope at 0, then two LSS range values at 1 and 2.
         */
        public static final int TYPE = 106;
        public static final int PARA_SCOPEID = 0;
        public static final int PARA_GMSESSIONLSSRANGE = 1;
        public static final int PARA_GMMASTERLSSRANGE = 2;
    }

    /**
     * Type "SNMPTrapSettingsModified"
     */
    interface SNMPTrapSettingsModified {
        /**
         * Device at 0, enabled flag at 1 and address at 2.
         */
        public static final int TYPE = 107;
        public static final int PARA_DEVID = 0;
        public static final int PARA_SNMPENABLED = 1;
        public static final int PARA_SNMPADDR = 2;
    }

    /**
     * Type "ServiceLockStateChanged"
     */
    interface ServiceLockStateChanged {
        public static final int TYPE = 108;
        public static final int PARA_NAME = 0;
        // Values: 1 (in service), 2 (off)
        public static final int PARA_PREVIOUSLOCKSTATE = 1;
        // Values: 1 (in service), 2 (off)
        public static final int PARA_NEWLOCKSTATE = 2;

        /**
         * These STATE_ codes give the values expected at PARA_PREVIOUSLOCKSTATE and
         * PARA_NEWLOCKSTATE. They are scoped to this interface, so STATE_OFF's 2 is unrelated to
         * other kinds' state codes.
         */
        public static final int STATE_IN_SERVICE = 1;
        public static final int STATE_OFF = 2;
    }

    /**
     * Type "ServiceableEventClosed"
     */
    interface ServiceableEventClosed {
        /**
         * The serviceable event ID is at 1 here but at 3 in ServiceableEventOpened, so closing and
         * opening events cannot share an index.
         */
        public static final int TYPE = 109;
        public static final int PARA_NAME = 0;
        public static final int PARA_SEID = 1;
        public static final int PARA_SECODE = 2;
        public static final int PARA_SEDESCRIPTION = 3;
    }

    /**
     * Type "ServiceableEventOpened"
     */
    interface ServiceableEventOpened {
        /**
         * Seven parameters. The error flag and node come before the event ID, code and description
         * at 3 to 5, and the last occurrence is at 6.
         */
        public static final int TYPE = 110;
        public static final int PARA_NAME = 0;
        public static final int PARA_ISERR = 1;
        public static final int PARA_NODEID = 2;
        public static final int PARA_SEID = 3;
        public static final int PARA_SECODE = 4;
        public static final int PARA_SEDESCRIPTION = 5;
        public static final int PARA_LASTOCCURRENCE = 6;
    }

    /**
     * Type "StorageFacilityCodeLevelUpdated"
     */
    interface StorageFacilityCodeLevelUpdated {
        /**
         * Device at 0 and bundle number at 1.
         */
        public static final int TYPE = 111;
        public static final int PARA_DEVID = 0;
        public static final int PARA_BUNDLENUMBER = 1;
    }

    /**
     * Type "StorageSystemStateChanged"
     */
    interface StorageSystemStateChanged {
        /**
         * Name at 0 and power state pair at 1 and 2.
         */
        public static final int TYPE = 112;
        public static final int PARA_NAME = 0;
        public static final int PARA_PREVIOUSPOWERSTATE = 1;
        public static final int PARA_NEWPOWERSTATE = 2;
    }

    /**
     * Type "StorageSystemRenamed"
     */
    interface StorageSystemRenamed {
        /**
         * Device identifier at 0, then old and new names at 1 and 2.
         */
        public static final int TYPE = 113;
        public static final int PARA_DEVID = 0;
        public static final int PARA_OLDNAME = 1;
        public static final int PARA_NEWNAME = 2;
    }

    /**
     * Type "TSERepositoryAddedToPool"
     */
    interface TSERepositoryAddedToPool {
        /**
         * Pool at 0, repository capacity at 1 and auxiliary volume type at 2.
         */
        public static final int TYPE = 114;
        public static final int PARA_POOLID = 0;
        public static final int PARA_REPCAP = 1;
        public static final int PARA_AUXVOL_TYPE = 2;
    }

    /**
     * Type "TSERepositoryRemovedFromPool"
     */
    interface TSERepositoryRemovedFromPool {
        /**
         * Code 115, with only the pool at 0.
         */
        public static final int TYPE = 115;
        public static final int PARA_POOLID = 0;
    }

    /**
     * Type "TSEVolumeChangedAllocatedCapacity"
     */
    interface TSEVolumeChangedAllocatedCapacity {
        /**
         * Flagged as internal, with the same three-slot layout as
         * ESEVolumeChangedAllocatedCapacity.
         */
        public static final boolean IS_INTERNAL_EVT = true;
        public static final int TYPE = 116;
        public static final int PARA_VOLID = 0;
        // The total volume size
        public static final int PARA_TOTALCAP = 1;
        // The allocated capacity of the volume
        public static final int PARA_ALLOCCAP = 2;
    }

    /**
     * Type "UnassignedHostPortCreated"
     */
    interface UnassignedHostPortCreated {
        /**
         * WWPN at 0, then four port settings at 1 to 4. UnassignedHostPortModified repeats them
         * with a PARA_NEW_ prefix at the same positions.
         */
        public static final int TYPE = 118;
        public static final int PARA_WWPN = 0;
        public static final int PARA_LBS = 1;
        public static final int PARA_ADDRDISCOVERY = 2;
        public static final int PARA_PROFILE = 3;
        public static final int PARA_HOSTTYPE = 4;
    }

    /**
     * Type "UnassignedHostPortDeleted"
     */
    interface UnassignedHostPortDeleted {
        public static final int TYPE = 119;
        public static final int PARA_WWPN = 0;
        /**
         * Lists UnassignedHostPortModified.TYPE, which is 120.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = {UnassignedHostPortModified.TYPE};
    }

    /**
     * Type "UnassignedHostPortModified"
     */
    interface UnassignedHostPortModified {
        /**
         * Positions 1 to 4 line up with UnassignedHostPortCreated, so creation and modification
         * values can be compared index by index.
         */
        public static final int TYPE = 120;
        public static final int PARA_WWPN = 0;
        public static final int PARA_NEW_LBS = 1;
        public static final int PARA_NEW_ADDRDISCOVERY = 2;
        public static final int PARA_NEW_PROFILE = 3;
        public static final int PARA_NEW_HOSTTYPE = 4;
    }

    /**
     * Type "UserCreated"
     */
    interface UserCreated {
        /**
         * User name, role and scope at 0 to 2. UserLoggedOn opens with the same three positions.
         */
        public static final int TYPE = 121;
        public static final int PARA_USERNAME = 0;
        public static final int PARA_ROLE = 1;
        public static final int PARA_SCOPE = 2;
    }

    /**
     * Type "UserDeleted"
     */
    interface UserDeleted {
        public static final int TYPE = 122;
        public static final int PARA_USERNAME = 0;
        /**
         * Lists code 198. LocalAuthenticationPolicyReset, UserPasswordModified and UserUnlocked
         * list the same code.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = {UserFailedLoginAndLocked.TYPE};
    }

    /**
     * Type "UserDisconnected"
     */
    interface UserDisconnected {
        /**
         * Eight parameters. The reason and originator are at 5 and 6, which puts the user IP at 7.
         */
        public static final int TYPE = 123;
        public static final int PARA_USERNAME = 0;
        public static final int PARA_IP = 1;
        public static final int PARA_APPLICATION = 2;
        public static final int PARA_APPLEVEL = 3;
        public static final int PARA_POLICY = 4;
        public static final int PARA_REASON = 5;
        public static final int PARA_ORIGINATOR = 6;
        public static final int PARA_USER_IP = 7;
    }

    /**
     * Type "UserLocked"
     */
    interface UserLocked {
        /**
         * Code 124, with only the user name at 0.
         */
        public static final int TYPE = 124;
        public static final int PARA_USERNAME = 0;
    }

    /**
     * Type "UserLoggedOff"
     */
    interface UserLoggedOff {
        /**
         * Without role, scope or reason, the user IP is at 5 here, against 7 in UserLoggedOn and
         * UserDisconnected. The HMC and client IDs follow at 6 and 7.
         */
        public static final int TYPE = 125;
        public static final int PARA_USERNAME = 0;
        public static final int PARA_IP = 1;
        public static final int PARA_APPLICATION = 2;
        public static final int PARA_APPLEVEL = 3;
        public static final int PARA_POLICY = 4;
        public static final int PARA_USER_IP = 5;
        public static final int PARA_HMC_ID = 6;
        public static final int PARA_CLIENT_ID = 7;
    }

    /**
     * Type "UserLoggedOn"
     */
    interface UserLoggedOn {
        /**
         * Ten parameters, 0 to 9, with the HMC and client IDs at 8 and 9.
         */
        public static final int TYPE = 126;
        public static final int PARA_USERNAME = 0;
        public static final int PARA_ROLE = 1;
        public static final int PARA_SCOPE = 2;
        public static final int PARA_IP = 3;
        public static final int PARA_APPLICATION = 4;
        public static final int PARA_APPLEVEL = 5;
        public static final int PARA_POLICY = 6;
        public static final int PARA_USER_IP = 7;
        public static final int PARA_HMC_ID = 8;
        public static final int PARA_CLIENT_ID = 9;
    }

    /**
     * Type "UserLoginFailed"
     */
    interface UserLoginFailed {
        /**
         * Five parameters. The attempt number is at 3 here but at 2 in UserFailedLoginAndLocked.
         */
        public static final int TYPE = 127;
        public static final int PARA_USERNAME = 0;
        public static final int PARA_REASON = 1;
        public static final int PARA_LOCKED = 2;
        public static final int PARA_ATTEMPTNUMBER = 3;
        public static final int PARA_POLICY = 4;
    }

    /**
     * Type "UserPasswordExpired"
     */
    interface UserPasswordExpired {
        /**
         * Code 128, with only the user name at 0.
         */
        public static final int TYPE = 128;
        public static final int PARA_USERNAME = 0;
    }

    /**
     * Type "UserPasswordModified"
     */
    interface UserPasswordModified {
        public static final int TYPE = 129;
        public static final int PARA_USERNAME = 0;
        /**
         * Lists code 198, UserFailedLoginAndLocked.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = {UserFailedLoginAndLocked.TYPE};
    }

    /**
     * Code 130. User name at 0 and old/new scope at 1 and 2.
     */
    interface UserResourceScopeModified {
        public static final int TYPE = 130;
        public static final int PARA_USERNAME = 0;
        public static final int PARA_OLD_SCOPE = 1;
        public static final int PARA_NEW_SCOPE = 2;
    }

    /**
     * Type "UserRoleofUserModified"
     */
    interface UserRoleofUserModified {
        /**
         * User name at 0 and old/new role at 1 and 2.
         */
        public static final int TYPE = 131;
        public static final int PARA_USERNAME = 0;
        public static final int PARA_OLDROLE = 1;
        public static final int PARA_NEWROLE = 2;
    }

    /**
     * Type "UserUnlocked"
     */
    interface UserUnlocked {
        public static final int TYPE = 132;
        public static final int PARA_USERNAME = 0;
        /**
         * Lists code 198, the same as UserDeleted and UserPasswordModified.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = {UserFailedLoginAndLocked.TYPE};
    }

    /**
     * Type "VolumeCreated"
     */
    interface VolumeCreated {
        /**
         * Seven parameters. The volume is at 0, capacity at 1 and containers at 2 and 3, and the
         * data type is last, at 6.
         */
        public static final int TYPE = 133;
        public static final int PARA_VOLID = 0;
        public static final int PARA_CAP = 1;
        public static final int PARA_LSS = 2;
        public static final int PARA_POOL = 3;
        public static final int PARA_SAM = 4;
        public static final int PARA_EAM = 5;
        public static final int PARA_DATATYPE = 6;
    }

    /**
     * Type "VolumeDeleted"
     */
    interface VolumeDeleted {
        public static final int TYPE = 134;
        public static final int PARA_VOLID = 0;
        /**
         * Lists VolumeStateChanged.TYPE, which is 147.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = {VolumeStateChanged.TYPE};
    }

    /**
     * Type "VolumeExpanded"
     */
    interface VolumeExpanded {
        /**
         * The data type is at 2 here, after the new capacity, but at 6 in VolumeCreated.
         */
        public static final int TYPE = 135;
        public static final int PARA_VOLID = 0;
        public static final int PARA_NEWCAP = 1;
        public static final int PARA_DATATYPE = 2;
    }

    /**
     * Type "VolumeFinishedCapacityMigration"
     */
    interface VolumeFinishedCapacityMigration {
        /**
         * Volume at 0 and target pool at 1.
         */
        public static final int TYPE = 136;
        public static final int PARA_VOLID = 0;
        public static final int PARA_TARGETPOOLID = 1;
    }

    /**
     * Type "VolumeMappedAsSANBootVolumeToHost"
     */
    interface VolumeMappedAsSANBootVolumeToHost {
        /**
         * The host side is a host or cluster name at 1, while VolumeMappedToHost carries a host
         * identifier at the same position.
         */
        public static final int TYPE = 137;
        public static final int PARA_VOLID = 0;
        public static final int PARA_HOSTORCLUSTERNAME = 1;
        public static final int PARA_LUNID = 2;
    }

    /**
     * Type "VolumeMappedToHost"
     */
    interface VolumeMappedToHost {
        /**
         * Code 138. It has the same layout as ModifiedLUNMappingOfVolume, code 69.
         */
        public static final int TYPE = 138;
        public static final int PARA_VOLID = 0;
        public static final int PARA_HOSTID = 1;
        public static final int PARA_LUNID = 2;
    }

    /**
     * Type "VolumeMappedToUnassignedHostPort"
     */
    interface VolumeMappedToUnassignedHostPort {
        /**
         * Volume at 0 and WWPN at 1. VolumeUnmappedFromUnassignedHostPort, code 150, matches it.
         */
        public static final int TYPE = 139;
        public static final int PARA_VOLID = 0;
        public static final int PARA_WWPN = 1;
    }

    /**
     * Type "VolumeMigrationUpdate"
     */
    interface VolumeMigrationUpdate {
        /**
         * Flagged as internal. Its total and migrating capacities follow the volume at 1 and 2.
         */
        public static final boolean IS_INTERNAL_EVT = true;
        public static final int TYPE = 140;
        public static final int PARA_VOLID = 0;
        // The total volume size
        public static final int PARA_TOTALCAP = 1;
        // The capacity of the volume being migrated
        public static final int PARA_CAPMIGRATING = 2;
    }

    /**
     * Type "VolumeMovementToAnotherPoolStarted"
     */
    interface VolumeMovementToAnotherPoolStarted {
        /**
         * Volume at 0, then old and new pool at 1 and 2.
         */
        public static final int TYPE = 141;
        public static final int PARA_VOLID = 0;
        public static final int PARA_OLDPOOLID = 1;
        public static final int PARA_NEWPOOLID = 2;
    }

    /**
     * Type "VolumeRedistributeStarted"
     */
    interface VolumeRedistributeStarted {
        /**
         * The codes jump from 141 to 143 here. The single parameter is the volume at 0.
         */
        public static final int TYPE = 143;
        public static final int PARA_VOLID = 0;
    }

    /**
     * Type "VolumeReinitializeComplete"
     */
    interface VolumeReinitializeComplete {
        /**
         * Code 144. Its started counterpart is 145, one higher, though it is declared after this
         * one.
         */
        public static final int TYPE = 144;
        public static final int PARA_VOLID = 0;
    }

    /**
     * Type "VolumeReinitializeStarted"
     */
    interface VolumeReinitializeStarted {
        public static final int TYPE = 145;
        public static final int PARA_VOLID = 0;
    }

    /**
     * Type "VolumeRenamed"
     */
    interface VolumeRenamed {
        /**
         * Volume at 0, then old and new display names at 1 and 2.
         */
        public static final int TYPE = 146;
        public static final int PARA_VOLID = 0;
        public static final int PARA_OLDDISPLAYNAME = 1;
        public static final int PARA_NEWDISPLAYNAME = 2;
    }

    /**
     * Type "VolumeStateChanged"
     */
    interface VolumeStateChanged {
        public static final int TYPE = 147;
        public static final int PARA_VOLID = 0;
        public static final int PARA_PREVIOUSSTATE = 1;
        public static final int PARA_NEWSTATE = 2;
        /**
         * The STATE_ codes 1 to 28 are a separate scale from the PARA_ indices in the same
         * interface. PARA_NEWSTATE and STATE_READ_ONLY are both 2, so the name, not the number,
         * shows the role.
         */
        public static final int STATE_PINNED = 1;
        public static final int STATE_READ_ONLY = 2;
        public static final int STATE_INACCESSIBLE = 3;
        public static final int STATE_VIRTUAL_SPACE_FAULT = 4;
        public static final int STATE_DATA_LOSS = 5;
        public static final int STATE_ARRAY_FAILED = 6;
        public static final int STATE_ARRAY_REPAIRING = 7;
        public static final int STATE_ARRAY_REPAIRED = 8;
        public static final int STATE_GLOBAL_METADATA = 9;
        public static final int STATE_GLOBAL_METADATA_INACCESSIBLE = 10;
        public static final int STATE_GLOBAL_METADATA_LOST = 11;
        public static final int STATE_NVS_DATA_INACCESSIBLE = 12;
        /**
         * STATE_NORMAL is 13 here, not the lowest code, and it differs from
         * FlashCopyRelationshipStateChanged.STATE_NORMAL, which is 1.
         */
        public static final int STATE_NORMAL = 13;
        public static final int STATE_CONFIGURING = 14;
        public static final int STATE_RECONFIGURING = 15;
        public static final int STATE_DECONFIGURING = 16;
        public static final int STATE_MERGING = 17;
        public static final int STATE_MIGRATING = 18;
        public static final int STATE_MIGRATING_CANCELED = 19;
        public static final int STATE_MIGRATING_PAUSED = 20;
        public static final int STATE_MIGRATION_ERROR = 21;
        public static final int STATE_CONFIGURATION_ERROR = 22;
        public static final int STATE_RECONFIGURATION_ERROR = 23;
        public static final int STATE_DECONFIGURATION_ERROR = 24;
        public static final int STATE_TRANSPOSITION_ERROR = 25;
        public static final int STATE_CONFIGURATION_PENDING = 26;
        public static final int STATE_CONFIGURATION_PENDING_ERROR = 27;
        /**
         * STATE_UNKNOWN is the highest volume state, 28, whereas SEVERITY_UNKNOWN is the lowest
         * severity, 0.
         */
        public static final int STATE_UNKNOWN = 28;
    }

    /**
     * Type "VolumeUnmappedAsSANBootVolumeFromHost"
     */
    interface VolumeUnmappedAsSANBootVolumeFromHost {
        /**
         * Volume at 0 and host or cluster name at 1, matching the mapped SAN boot kind without its
         * LUN.
         */
        public static final int TYPE = 148;
        public static final int PARA_VOLID = 0;
        public static final int PARA_HOSTORCLUSTERNAME = 1;
    }

    /**
     * Type "VolumeUnmappedFromHost"
     */
    interface VolumeUnmappedFromHost {
        /**
         * Code 149. Volume at 0 and host at 1, the first two positions of VolumeMappedToHost.
         */
        public static final int TYPE = 149;
        public static final int PARA_VOLID = 0;
        public static final int PARA_HOSTID = 1;
    }

    /**
     * Type "VolumeUnmappedFromUnassignedHostPort"
     */
    interface VolumeUnmappedFromUnassignedHostPort {
        /**
         * Code 150 mirrors VolumeMappedToUnassignedHostPort's layout.
         */
        public static final int TYPE = 150;
        public static final int PARA_VOLID = 0;
        public static final int PARA_WWPN = 1;
    }

    /**
     * Type "VolumeVOLSERset"
     */
    interface VolumeVOLSERset {
        /**
         * Volume at 0 and VOLSER at 1.
         */
        public static final int TYPE = 151;
        public static final int PARA_VOLID = 0;
        public static final int PARA_VOLSER = 1;
    }

    /**
     * Type "Warmstart"
     */
    interface Warmstart {
        /**
         * Code 152, with only a name at 0.
         */
        public static final int TYPE = 152;
        public static final int PARA_NAME = 0;
    }

    /**
     * Internal event: System events have been trimmed.
     * After this event is received, SDK trimmed some old events because the event cache
     * in SDK is full.
     */
    interface SystemEventTrimmed {
        /**
         * Code 998 lies well above the device kinds, next to 997 and 999.
         */
        public static final int TYPE = 998;
        /**
         * The six counts follow a different order from the SEVERITY_ scale. Index 1 holds the
         * count for severity 4 and index 3 the count for severity 2, so a severity value cannot be
         * used directly as a parameter index.
         */
        public static final int PARA_NUM_INFO = 0;
        public static final int PARA_NUM_INACTIVE_WARNNING = 1;
        public static final int PARA_NUM_INACTIVE_ERROR = 2;
        public static final int PARA_NUM_WARNNING = 3;
        public static final int PARA_NUM_ERROR = 4;
        public static final int PARA_NUM_UNKNOWN = 5;
        /**
         * Lists SystemEventTrimmingPending.TYPE, which is 997.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = {SystemEventTrimmingPending.TYPE};
    }

    /**
     * Internal event: System events have been lost.
     */
    interface SystemEventLost {
        /**
         * Code 999, with the lost count at 0.
         */
        public static final int TYPE = 999;
        public static final int PARA_LOST_COUNT = 0;
    }

    /**
     * Internal event: Trimming of system events is pending.
     */
    interface SystemEventTrimmingPending {
        /**
         * Code 997 defines no PARA_ index and is the value SystemEventTrimmed lists as associated.
         */
        public static final int TYPE = 997;
    }

    /**
     * Type "BSMCallHomeComplete"
     */
    interface BSMCallHomeComplete {
        /**
         * This five-slot layout is shared by every resource-level call-home and
         * customer-notification kind here. The resource identifier is at 0, the call-home result
         * at 1, the problem number at 2, the reference code at 3 and the text at 4.
         */
        public static final boolean IS_INTERNAL_EVT = true;
        public static final int TYPE = 179;
        public static final int PARA_BSMID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "BSMCustomerNotification"
     */
    interface BSMCustomerNotification {
        /**
         * Same five positions as BSMCallHomeComplete, and also flagged as internal.
         */
        public static final boolean IS_INTERNAL_EVT = true;
        public static final int TYPE = 180;
        public static final int PARA_BSMID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "BSMReplaced"
     */
    interface BSMReplaced {
        /**
         * This three-slot layout is shared by every Replaced kind here: the resource identifier at
         * 0 and the old and new location codes at 1 and 2.
         */
        public static final boolean IS_INTERNAL_EVT = true;
        public static final int TYPE = 181;
        public static final int PARA_BSMID = 0;
        public static final int PARA_OLD_RESOURCE_LOCATION_CODE = 1;
        public static final int PARA_NEW_RESOURCE_LOCATION_CODE = 2;
    }

    /**
     * Type "DACardCallHomeComplete"
     */
    interface DACardCallHomeComplete {
        /**
         * Code 182 uses the shared call-home layout, with the DA card at 0.
         */
        public static final int TYPE = 182;
        public static final int PARA_DACARDID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "DACardCustomerNotification"
     */
    interface DACardCustomerNotification {
        /**
         * Code 183 has the same positions as DACardCallHomeComplete and differs only in TYPE.
         */
        public static final int TYPE = 183;
        public static final int PARA_DACARDID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "DACardReplaced"
     */
    interface DACardReplaced {
        /**
         * Code 184 uses the shared replacement layout.
         */
        public static final int TYPE = 184;
        public static final int PARA_DACARDID = 0;
        public static final int PARA_OLD_RESOURCE_LOCATION_CODE = 1;
        public static final int PARA_NEW_RESOURCE_LOCATION_CODE = 2;
    }

    /**
     * Type "IOEnclosureCallHomeComplete"
     */
    interface IOEnclosureCallHomeComplete {
        /**
         * Code 185 uses the shared call-home layout, with the I/O enclosure at 0.
         */
        public static final int TYPE = 185;
        public static final int PARA_IOENCLOSUREID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "IOEnclosureCustomerNotification"
     */
    interface IOEnclosureCustomerNotification {
        /**
         * Code 186 matches IOEnclosureCallHomeComplete position for position.
         */
        public static final int TYPE = 186;
        public static final int PARA_IOENCLOSUREID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "IOEnclosureReplaced"
     */
    interface IOEnclosureReplaced {
        /**
         * Code 187 uses the shared replacement layout.
         */
        public static final int TYPE = 187;
        public static final int PARA_IOENCLOSUREID = 0;
        public static final int PARA_OLD_RESOURCE_LOCATION_CODE = 1;
        public static final int PARA_NEW_RESOURCE_LOCATION_CODE = 2;
    }

    /**
     * Type "StorageEnclosureStateChanged"
     */
    interface StorageEnclosureStateChanged {
        /**
         * The state pair is named PARA_OLD_STATE and PARA_NEW_STATE here, but it sits at 1 and 2,
         * the same positions as PARA_PREVIOUSSTATE and PARA_NEWSTATE elsewhere.
         */
        public static final int TYPE = 188;
        public static final int PARA_STORAGEENCLOSUREID = 0;
        public static final int PARA_OLD_STATE = 1;
        public static final int PARA_NEW_STATE = 2;
    }

    /**
     * Type "HACardStateChanged"
     */
    interface HACardStateChanged {
        /**
         * Code 189. HA card at 0 and state pair at 1 and 2.
         */
        public static final int TYPE = 189;
        public static final int PARA_HACARDID = 0;
        public static final int PARA_OLD_STATE = 1;
        public static final int PARA_NEW_STATE = 2;
    }

    /**
     * Type "IOEnclosureStateChanged"
     */
    interface IOEnclosureStateChanged {
        /**
         * Code 190. I/O enclosure at 0 and state pair at 1 and 2.
         */
        public static final int TYPE = 190;
        public static final int PARA_IOENCLOSUREID = 0;
        public static final int PARA_OLD_STATE = 1;
        public static final int PARA_NEW_STATE = 2;
    }

    /**
     * Type "IOPortCallHomeComplete"
     */
    interface IOPortCallHomeComplete {
        /**
         * Code 191 uses the shared call-home layout, with the I/O port at 0.
         */
        public static final int TYPE = 191;
        public static final int PARA_IOPORTID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "IOPortCustomerNotification"
     */
    interface IOPortCustomerNotification {
        /**
         * Code 192 matches IOPortCallHomeComplete position for position.
         */
        public static final int TYPE = 192;
        public static final int PARA_IOPORTID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "RackStateChanged"
     */
    interface RackStateChanged {
        /**
         * Code 193. Rack at 0 and state pair at 1 and 2.
         */
        public static final int TYPE = 193;
        public static final int PARA_RACKID = 0;
        public static final int PARA_OLD_STATE = 1;
        public static final int PARA_NEW_STATE = 2;
    }

    /**
     * Type "StorageSystemCallHomeComplete"
     */
    interface StorageSystemCallHomeComplete {
        /**
         * Code 194 uses the shared call-home layout, with the storage system at 0.
         */
        public static final int TYPE = 194;
        public static final int PARA_STORAGESYSTEMID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "StorageSystemCustomerNotification"
     */
    interface StorageSystemCustomerNotification {
        public static final int TYPE = 195;
        public static final int PARA_STORAGESYSTEMID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
        /**
         * This kind adds a name at index 5 after the shared five slots, so it has one more
         * parameter than StorageSystemCallHomeComplete.
         */
        public static final int PARA_NAME = 5;
    }

    /**
     * Type "AliasCreatedForBaseVolume"
     */
    interface AliasCreatedForBaseVolume {
        /**
         * Volume at 0 and LSS at 1. AliasRemovedForBaseVolume, code 197, uses the same positions.
         */
        public static final int TYPE = 196;
        public static final int PARA_VOLID = 0;
        public static final int PARA_LSSID = 1;
    }

    /**
     * Type "AliasRemovedForBaseVolume"
     */
    interface AliasRemovedForBaseVolume {
        public static final int TYPE = 197;
        public static final int PARA_VOLID = 0;
        public static final int PARA_LSSID = 1;
    }

    /**
     * Type "UserFailedLoginAndLocked"
     */
    interface UserFailedLoginAndLocked {
        public static final int TYPE = 198;
        public static final int PARA_USERNAME = 0;
        public static final int PARA_LOGINFAILEDREASON = 1;
        public static final int PARA_ATTEMPTNUMBER = 2;
        /**
         * Lists UserLoginFailed.TYPE, which is 127. This kind is itself listed by four other
         * kinds, so associations form a two-level chain, for example 132 to 198 to 127.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = {UserLoginFailed.TYPE};
    }

    /**
     * Type "HostPortStateChanged"
     */
    interface HostPortStateChanged {
        /**
         * The host port ID is added at index 3, after the usual WWPN and state pair.
         */
        public static final int TYPE = 201;
        public static final int PARA_WWPN = 0;
        public static final int PARA_PREVIOUSSTATE = 1;
        public static final int PARA_NEWSTATE = 2;
        public static final int PARA_HOST_PORT_ID = 3;
    }

    /**
     * Type "LparNodeNetworkStatusChanged"
     */
    interface LparNodeNetworkStatusChanged {
        /**
         * The two status values are at 0 and 1. The ESS identifier is also a parameter, at 2,
         * separate from getESSID.
         */
        public static final int TYPE = 202;
        public static final int PARA_LPAR0_STATUS = 0;
        public static final int PARA_LPAR1_STATUS = 1;
        public static final int PARA_ESSID = 2;
    }

    /**
     * Type "UnassignedHostPortAssignedtoHost"
     */
    interface UnassignedHostPortAssignedtoHost {
        /**
         * Code 117 is declared here, far from 118 to 120, the other unassigned host port codes.
         */
        public static final int TYPE = 117;
        public static final int PARA_WWPN = 0;
        public static final int PARA_HOSTID = 1;
    }

    /**
     * Grouped event combining multiple events with the same properties.
     */
    interface GroupedVolumeMappedToHost {
        /**
         * The grouped kinds take codes 1000 to 1003, above every single-event code in this
         * interface, including 997 to 999.
         */
        public static final int TYPE = 1000;
        /**
         * This is a class literal for the extractor type. Evaluating it loads the class but does
         * not run its static initialisers.
         */
        public static final Class EXTRACTOR = NIVolMapToHostSeExtractor.class;
        public static final int PARA_HOSTID = 0;
        /**
         * The number of grouped volumes is at index 1, after the host identifier.
         */
        public static final int PARA_NUM_VOLS = 1;
        /**
         * The count of hosts with access is at 2. The port-based grouped kinds have no third
         * position.
         */
        public static final int PARA_NUMHOSTSACCESSING = 2;
    }

    /**
     * Code 1001. WWPN at 0 and volume count at 1, with NIVolMapToPortSeExtractor as its extractor.
     */
    interface GroupedVolumeMappedToUnassignedHostPort {
        public static final int TYPE = 1001;
        public static final Class EXTRACTOR = NIVolMapToPortSeExtractor.class;
        public static final int PARA_WWPN = 0;
        public static final int PARA_NUM_VOLS = 1;
    }

    /**
     * Code 1002 has the same three positions as GroupedVolumeMappedToHost and a different
     * extractor.
     */
    interface GroupedVolumeUnmappedFromHost {
        public static final int TYPE = 1002;
        public static final Class EXTRACTOR = NIVolUnmapFromHostSeExtractor.class;
        public static final int PARA_HOSTID = 0;
        public static final int PARA_NUM_VOLS = 1;
        public static final int PARA_NUMHOSTSACCESSING = 2;
    }

    /**
     * Code 1003 has the same two positions as GroupedVolumeMappedToUnassignedHostPort and a
     * different extractor.
     */
    interface GroupedVolumeUnmappedFromUnassignedHostPort {
        public static final int TYPE = 1003;
        public static final Class EXTRACTOR = NIVolUnmapFromPortSeExtractor.class;
        public static final int PARA_WWPN = 0;
        public static final int PARA_NUM_VOLS = 1;
    }

    /**
     * Type "SystemCallHomeCompleted"
     */
    interface SystemCallHomeCompleted {
        /**
         * There is no resource identifier, so the call-home result moves to 0 and everything else
         * moves down one position compared with the resource-level call-home kinds.
         */
        public static final int TYPE = 232;
        public static final int PARA_CALLHOME_RESULT = 0;
        public static final int PARA_PROBLEM_NUM = 1;
        public static final int PARA_REFERENCE_CODE = 2;
        public static final int PARA_SE_TEXT = 3;
    }

    /**
     * Type "SystemCustomerNotificationClosed"
     */
    interface SystemCustomerNotificationClosed {
        /**
         * Flagged as internal and carries only the problem number at 0.
         */
        public static final boolean IS_INTERNAL_EVT = true;
        public static final int TYPE = 231;
        public static final int PARA_PROBLEM_NUM = 0;
        /**
         * Holds two codes, 230 and 232. Both interfaces are declared near this one, and both
         * values are inlined at compile time.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = {SystemCustomerNotification.TYPE,
                SystemCallHomeCompleted.TYPE};
    }

    /**
     * Type "SystemCustomerNotification"
     */
    interface SystemCustomerNotification {
        public static final int TYPE = 230;
        /**
         * The order here differs from SystemCallHomeCompleted: the problem number is at 0, the
         * reference code at 1 and the call-home result at 2, against 1, 2 and 0 there.
         */
        public static final int PARA_PROBLEM_NUM = 0;
        public static final int PARA_REFERENCE_CODE = 1;
        public static final int PARA_CALLHOME_RESULT = 2;
        public static final int PARA_SE_TEXT = 3;
    }

    /**
     * Type "PoolOverProvisionedTSERepositoryCapacityStatusChanged"
     */
    interface PoolOverProvisionedTSERepositoryCapacityStatusChanged {
        public static final int TYPE = 154;
        public static final int PARA_POOLID = 0;
        public static final int PARA_NEWSTATUS = 1;
        /**
         * Lists code 153. That kind's own list leads to 81 and back to 153.
         */
        public static final int[] ASSOCIATE_EVTS_FOR_SET_INACTIVE = {PoolOverProvisionedCapacityStatusChanged.TYPE};
    }

    /**
     * Type "DCUPSCallHomeComplete"
     */
    interface DCUPSCallHomeComplete {
        /**
         * Code 173 uses the shared call-home layout, with the DC-UPS at 0.
         */
        public static final int TYPE = 173;
        public static final int PARA_DCUPSID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "DCUPSCustomerNotification"
     */
    interface DCUPSCustomerNotification {
        /**
         * Code 174 matches DCUPSCallHomeComplete position for position.
         */
        public static final int TYPE = 174;
        public static final int PARA_DCUPSID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "DCUPSReplaced"
     */
    interface DCUPSReplaced {
        /**
         * Code 175 uses the shared replacement layout.
         */
        public static final int TYPE = 175;
        public static final int PARA_DCUPSID = 0;
        public static final int PARA_OLD_RESOURCE_LOCATION_CODE = 1;
        public static final int PARA_NEW_RESOURCE_LOCATION_CODE = 2;
    }

    /**
     * Type "RpcCardCallHomeComplete"
     */
    interface RpcCardCallHomeComplete {
        /**
         * Flagged as internal. It uses the shared call-home layout with the RPC card at 0.
         */
        public static final boolean IS_INTERNAL_EVT = true;
        public static final int TYPE = 176;
        public static final int PARA_RPCCARDID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "RpcCardCustomerNotification"
     */
    interface RpcCardCustomerNotification {
        /**
         * Flagged as internal, with the same positions as RpcCardCallHomeComplete.
         */
        public static final boolean IS_INTERNAL_EVT = true;
        public static final int TYPE = 177;
        public static final int PARA_RPCCARDID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "RpcCardReplaced"
     */
    interface RpcCardReplaced {
        /**
         * Flagged as internal. It uses the shared replacement layout.
         */
        public static final boolean IS_INTERNAL_EVT = true;
        public static final int TYPE = 178;
        public static final int PARA_RPCCARDID = 0;
        public static final int PARA_OLD_RESOURCE_LOCATION_CODE = 1;
        public static final int PARA_NEW_RESOURCE_LOCATION_CODE = 2;
    }

    /**
     * Type "NodeCallHomeComplete"
     */
    interface NodeCallHomeComplete {
        /**
         * Code 155 uses the shared call-home layout, with the node at 0.
         */
        public static final int TYPE = 155;
        public static final int PARA_NODEID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "NodeCustomerNotification"
     */
    interface NodeCustomerNotification {
        /**
         * Code 156 matches NodeCallHomeComplete position for position.
         */
        public static final int TYPE = 156;
        public static final int PARA_NODEID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "NodeReplaced"
     */
    interface NodeReplaced {
        /**
         * Code 157 uses the shared replacement layout.
         */
        public static final int TYPE = 157;
        public static final int PARA_NODEID = 0;
        public static final int PARA_OLD_RESOURCE_LOCATION_CODE = 1;
        public static final int PARA_NEW_RESOURCE_LOCATION_CODE = 2;
    }

    /**
     * Type "HMCCallHomeComplete"
     */
    interface HMCCallHomeComplete {
        /**
         * Code 158 uses the shared call-home layout, with the HMC at 0.
         */
        public static final int TYPE = 158;
        public static final int PARA_HMCID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "HMCCustomerNotification"
     */
    interface HMCCustomerNotification {
        /**
         * Code 159 matches HMCCallHomeComplete position for position.
         */
        public static final int TYPE = 159;
        public static final int PARA_HMCID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "HMCReplaced"
     */
    interface HMCReplaced {
        /**
         * Code 160 uses the shared replacement layout.
         */
        public static final int TYPE = 160;
        public static final int PARA_HMCID = 0;
        public static final int PARA_OLD_RESOURCE_LOCATION_CODE = 1;
        public static final int PARA_NEW_RESOURCE_LOCATION_CODE = 2;
    }

    /**
     * Type "StorageEnclosureCallHomeComplete"
     */
    interface StorageEnclosureCallHomeComplete {
        /**
         * Code 161 uses the shared call-home layout, with the storage enclosure at 0.
         */
        public static final int TYPE = 161;
        public static final int PARA_STORAGEENCLOSUREID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "StorageEnclosureCustomerNotification"
     */
    interface StorageEnclosureCustomerNotification {
        /**
         * Code 162 matches StorageEnclosureCallHomeComplete position for position.
         */
        public static final int TYPE = 162;
        public static final int PARA_STORAGEENCLOSUREID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "StorageEnclosureReplaced"
     */
    interface StorageEnclosureReplaced {
        /**
         * Code 163 uses the shared replacement layout.
         */
        public static final int TYPE = 163;
        public static final int PARA_STORAGEENCLOSUREID = 0;
        public static final int PARA_OLD_RESOURCE_LOCATION_CODE = 1;
        public static final int PARA_NEW_RESOURCE_LOCATION_CODE = 2;
    }

    /**
     * Type "DriveCallHomeComplete"
     */
    interface DriveCallHomeComplete {
        /**
         * Code 164 uses the shared call-home layout, with the drive at 0.
         */
        public static final int TYPE = 164;
        public static final int PARA_DRIVEID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "DriveCustomerNotification"
     */
    interface DriveCustomerNotification {
        /**
         * Code 165 matches DriveCallHomeComplete position for position.
         */
        public static final int TYPE = 165;
        public static final int PARA_DRIVEID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "DriveReplaced"
     */
    interface DriveReplaced {
        /**
         * Code 166 uses the shared replacement layout.
         */
        public static final int TYPE = 166;
        public static final int PARA_DRIVEID = 0;
        public static final int PARA_OLD_RESOURCE_LOCATION_CODE = 1;
        public static final int PARA_NEW_RESOURCE_LOCATION_CODE = 2;
    }

    /**
     * Type "HACardCallHomeComplete"
     */
    interface HACardCallHomeComplete {
        /**
         * Code 167 uses the shared call-home layout, with the HA card at 0.
         */
        public static final int TYPE = 167;
        public static final int PARA_HACARDID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "HACardCustomerNotification"
     */
    interface HACardCustomerNotification {
        /**
         * Code 168 matches HACardCallHomeComplete position for position.
         */
        public static final int TYPE = 168;
        public static final int PARA_HACARDID = 0;
        public static final int PARA_CALLHOME_RESULT = 1;
        public static final int PARA_PROBLEM_NUM = 2;
        public static final int PARA_REFERENCE_CODE = 3;
        public static final int PARA_SE_TEXT = 4;
    }

    /**
     * Type "HACardReplaced"
     */
    interface HACardReplaced {
        /**
         * Code 169 uses the shared replacement layout.
         */
        public static final int TYPE = 169;
        public static final int PARA_HACARDID = 0;
        public static final int PARA_OLD_RESOURCE_LOCATION_CODE = 1;
        public static final int PARA_NEW_RESOURCE_LOCATION_CODE = 2;
    }

}
