/*
 * Polls the domain service for EKM servers and reports differences between successive polls as
 * added, state-changed and deleted system events. ekmMap, keyed by server ID, holds the previous
 * snapshot and is the state carried between polls. The first successful poll only fills the map
 * and returns null. Each later poll walks the current list, storing every server and comparing it
 * with the entry it replaces, then reports map entries missing from the list and drops them. Any
 * exception is logged, and the events gathered so far are returned.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NIEncryptionPolicySystemEventPoller extends NISystemEventPoller {
	/**
	 * Stays null until the first successful query; afterwards it maps each NIEKMServerID to the
	 * last NIEKMServer seen for it.
	 */
	private HashMap ekmMap;
	
	public NIEncryptionPolicySystemEventPoller(NISystemEventQueue eventQueue, NISystemEventAgent agent) {
		super(eventQueue, agent);
	}

	@Override
	public List doPolling() {
		return pollKeyMgrEvents();
	}

	private List pollKeyMgrEvents() {
		NIDomainServiceAgent ni = agent.getDomainService();
		List systemEvents = new ArrayList();
		try {
			NIConfigQueryResult result = ni.getEkmServers();
			// A failed query returns an empty list and leaves ekmMap untouched, so the next
			// successful poll compares against the older snapshot, or still counts as the first
			// poll.
			if (!isSuccessful(result)) {
				return systemEvents;
			}

			List resources = result.getResourceList();
			// First poll only records the current EKM servers
			if (ekmMap == null) {
				ekmMap = new HashMap();
				for (int i = 0; i < resources.size(); i++) {
					NIEKMServer ekmServer = (NIEKMServer)resources.get(i);
					ekmMap.put(ekmServer.getID(), ekmServer);
				}
				// Returns null rather than an empty list, so servers already present at the first
				// poll never produce added events.
				return null;
			}

			// essID is filled from the first ESS returned, and only while it is still null; if
			// that query fails, it stays null and is retried on the next poll.
			if (essID == null) {
				result = ni.getESSs();
				if (isSuccessful(result)) {
					List esss = result.getResourceList();
					if (esss != null && esss.size() > 0) {
						essID = ((NIESS) esss.get(0)).getID();
					}
				}
			}
			
			for (int i = 0; i < resources.size(); i++) {
				NIEKMServer ekmServer = (NIEKMServer)resources.get(i);
				// put stores the current server and returns the previous entry; null means the ID
				// was not in the map, so the server is new.
				NIEKMServer oldEKMServer = (NIEKMServer)ekmMap.put(ekmServer.getID(), ekmServer);
				if (oldEKMServer == null) {
					// Event type 57: EKM server added
					NISystemEventImpl systemEvent = 
						new NISystemEventImpl(NISystemEvent.KeyManagerCreated.TYPE, NISystemEvent.SEVERITY_INFORMATION, 
								new Object[] {ekmServer.getIP(), new Integer(ekmServer.getPort()), 
								new Integer(ekmServer.getCondition())}, 
								new String[] {ekmServer.getIP(), new Integer(ekmServer.getPort()).toString(), 
								getEKMState(ekmServer.getCondition())});
					systemEvents.add(systemEvent);
				} else {
					// Severity stays informational unless the change ends with condition 2 and a
					// path status of 10, 20 or 30.
					int severity = NISystemEvent.SEVERITY_INFORMATION;
					boolean isEKMChanged = false;
					String oldPathStatus = "";
					String newPathStatus = "";
					String oldEKMStatus = "";
					String newEKMstatus = "";
					// Any change of condition counts as a change; with the condition unchanged, a
					// path status change counts only while the condition is 2.
					if (oldEKMServer.getCondition() != ekmServer.getCondition()) {
						isEKMChanged = true;
						if (ekmServer.getCondition() == 1) {
							oldPathStatus = getPathSummaryStatus(oldEKMServer.getPathSummaryStatus());
							newEKMstatus = getEKMState(ekmServer.getCondition());
						}
						else {
							oldEKMStatus = getEKMState(oldEKMServer.getCondition());
							newPathStatus = getPathSummaryStatus(ekmServer.getPathSummaryStatus());
						}
					} else if (ekmServer.getCondition() == 2 &&
							ekmServer.getPathSummaryStatus() != oldEKMServer.getPathSummaryStatus()) {
						isEKMChanged = true;
						oldPathStatus = getPathSummaryStatus(oldEKMServer.getPathSummaryStatus());
						newPathStatus = getPathSummaryStatus(ekmServer.getPathSummaryStatus());
					} 
					if (isEKMChanged) {
						// Degraded paths raise the severity to 2, a failed path to 3
						if(ekmServer.getCondition() == 2) {
							if (ekmServer.getPathSummaryStatus() == 10 ||
									ekmServer.getPathSummaryStatus() == 20) {
								severity = NISystemEvent.SEVERITY_WARNING;
							} else if (ekmServer.getPathSummaryStatus() ==  30) {
								severity = NISystemEvent.SEVERITY_ERROR;
							}
						}
						// Event type 59: EKM server status changed
						NISystemEventImpl systemEvent = 
							new NISystemEventImpl(NISystemEvent.KeyManagerStateChanged.TYPE, severity, 
									new Object[] {ekmServer.getIP(), new Integer(ekmServer.getPort()), 
									new Integer(oldEKMServer.getCondition()), new Integer(ekmServer.getCondition()), 
									new Integer(oldEKMServer.getPathSummaryStatus()), new Integer(ekmServer.getPathSummaryStatus())}, 
									new String[] {ekmServer.getIP(), new Integer(ekmServer.getPort()).toString(), 
									getEKMState(oldEKMServer.getCondition()), getEKMState(ekmServer.getCondition()), 
									getPathSummaryStatus(oldEKMServer.getPathSummaryStatus()), getPathSummaryStatus(ekmServer.getPathSummaryStatus())});
						systemEvents.add(systemEvent);
					}
				}
				
				ekmMap.put(ekmServer.getID(), ekmServer);
			}
			List removedEKMServers = new ArrayList();
			// Removals are collected first and applied afterwards, because removing from ekmMap
			// while iterating its key set would throw ConcurrentModificationException.
			for (Iterator iterator = ekmMap.keySet().iterator(); iterator.hasNext(); ) {
				NIEKMServerID ekmServerID = (NIEKMServerID)iterator.next();
				NIEKMServer ekmServer = (NIEKMServer)ekmMap.get(ekmServerID);
				// Servers present in this poll were just stored as the very objects in resources,
				// so contains matches them; only IDs absent from this poll remain unmatched.
				if (!resources.contains(ekmServer)) {
					removedEKMServers.add(ekmServer);
				}
			}
			for (int i = 0; i < removedEKMServers.size(); i++) {
				NIEKMServer ekmServer = (NIEKMServer)removedEKMServers.get(i);
				// Event type 58: EKM server deleted
				NISystemEventImpl systemEvent = 
					new NISystemEventImpl(NISystemEvent.KeyManagerDeleted.TYPE, NISystemEvent.SEVERITY_INFORMATION, 
							new Object[] {ekmServer.getIP(), new Integer(ekmServer.getPort())}, 
							new String[] {ekmServer.getIP(), new Integer(ekmServer.getPort()).toString()}); 
				systemEvents.add(systemEvent);
				ekmMap.remove(ekmServer.getID());
			}
			
			
		} catch (Exception e) {
			// An exception in the middle of the walk leaves ekmMap partly updated, and the partial
			// list is still returned.
			logger.debug_general("Unable to generate EKM server system event");
			logger.throwable(e);
		}
		
		return systemEvents;
	}
	
	/**
	 * Conditions other than 2 and 1 give an empty string, so such states show as blank text in
	 * events.
	 */
	private String getEKMState(int ekmCondition) {
		String ekmState = "";
		switch (ekmCondition) {
		case 2:
			ekmState = "active";
			break;
		case 1:
			ekmState = "inactive";
			break;
		}
		return ekmState;
	}
	
	/**
	 * Any value outside 1, 10, 20 and 30 yields an empty string in the event text.
	 */
	private String getPathSummaryStatus(int pathSummaryStatus) {
		String pathSummaryState = "";
		switch (pathSummaryStatus) {
		case 1:
			pathSummaryState = "normal";
			break;
		case 10:
			pathSummaryState = "hmc1 degraded";
			break;
		case 20:
			pathSummaryState = "hmc2 degraded";
			break;
		case 30:
			pathSummaryState = "failed";
			break;
		}
		return pathSummaryState;
	}
}
