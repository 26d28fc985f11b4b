/*
 * Turns encryption-group created, deleted and changed events into two kinds of system events:
 * recovery key state changes and key label changes. generateFromEvent runs the recovery key check
 * first, then the key label check, and joins their two lists. Each check tests the event's
 * concrete type and walks the groups it carries. For changed events, old and new groups are paired
 * by array index. Null arrays or arrays of different length yield no events from that check.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.List;

public class NIEncryptionPolicySystemEventGenerator extends NIAbstractSystemEventGenerator {
	private static final Logger logger = NILoggerFactory.getLogger(NIEncryptionPolicySystemEventGenerator.class);

	private NISystemEventAgent agent = null;//NIAgent instance

	/**
	 * The agent goes to the superclass, which also supplies decorateESSName, the first argument of
	 * every event built here.
	 */
	public NIEncryptionPolicySystemEventGenerator(NISystemEventAgent agent) {
		super(agent);

	}
	@Override
	public List generateFromEvent(NIEventImpl event) {
		List systemEvents = new ArrayList();
		systemEvents.addAll(generateReckeyStateChangedEvent(event));
		systemEvents.addAll(generateEGRelabelEvent(event));
		return systemEvents;
	}

	// Event type 26: encryption group key labels changed
	private List generateEGRelabelEvent(NIEventImpl event) {
		List systemEvents = new ArrayList();
		// A created group raises a label event only when its state is 0 and its DRK state is 0 or
		// 2; the event carries the group's primary and secondary labels.
		if (event instanceof NIEncryptionGroupCreatedEvent) {
			NIEncryptionGroupCreatedEvent creEvent = (NIEncryptionGroupCreatedEvent)event;
			NIEncryptionGroup[] resources = creEvent.getResources();
			for (int i = 0; i < resources.length; i++) {
				if (resources[i].getState() == 0 &&
						(resources[i].getDRKState() == 0 ||
								resources[i].getDRKState() == 2)) {
					// The Object and String argument arrays hold the same three values: decorated
					// name, primary label, secondary label.
					NISystemEventImpl systemEvent = new NISystemEventImpl(NISystemEvent.EncryptionPolicyKeyLabelsChanged.TYPE, NISystemEvent.SEVERITY_INFORMATION, new Object[] {decorateESSName(), resources[i].getKeyLabel(), resources[i].getSecondaryKeyLabel()}, new String[] {decorateESSName(), resources[i].getKeyLabel(), resources[i].getSecondaryKeyLabel()});
					systemEvents.add(systemEvent);
				}
			}
		}

		if (event instanceof NIEncryptionGroupDeletedEvent) {
			NIEncryptionGroupDeletedEvent delEvent = (NIEncryptionGroupDeletedEvent)event;
			NIEncryptionGroup[] resources = delEvent.getResources();
			for (int i = 0; i < resources.length; i++) {
				// A deleted group raises the same event type only in state 3 with DRK state 0 or
				// 2, and reports both labels as null.
				if (resources[i].getState() == 3 &&
						(resources[i].getDRKState() == 0 ||
								resources[i].getDRKState() == 2)) {
					NISystemEventImpl systemEvent = new NISystemEventImpl(NISystemEvent.EncryptionPolicyKeyLabelsChanged.TYPE, NISystemEvent.SEVERITY_INFORMATION, new Object[] {decorateESSName(), null, null}, new String[] {decorateESSName(), null, null});
					systemEvents.add(systemEvent);
				}
			}		}

		if (event instanceof NIEncryptionGroupChangedEvent) {
			NIEncryptionGroupChangedEvent changedEvent = (NIEncryptionGroupChangedEvent)event;

			NIEncryptionGroup[] oldResources = changedEvent.getOldResources();
			NIEncryptionGroup[] newResources = changedEvent.getNewResources();

			// Groups are matched by position, so a missing side or a length mismatch gives an
			// empty list here rather than risking an index past the end.
			if (oldResources == null || newResources == null || oldResources.length != newResources.length) {
				return systemEvents;
			}

			for (int i = 0; i < newResources.length; i++) {
				// Only pairs in state 0 on both sides are compared, and a null old label is never
				// compared: a change from null to "A" raises nothing, while "A" to null or "A" to
				// "B" raises one event with the new labels.
				if (oldResources[i].getState() == 0 &&
				newResources[i].getState() == 0 &&
				((oldResources[i].getKeyLabel() != null && !oldResources[i].getKeyLabel().equals(newResources[i].getKeyLabel())) ||
				(oldResources[i].getSecondaryKeyLabel() != null && !oldResources[i].getSecondaryKeyLabel().equals(newResources[i].getSecondaryKeyLabel())))) {
					NISystemEventImpl systemEvent = new NISystemEventImpl(NISystemEvent.EncryptionPolicyKeyLabelsChanged.TYPE, NISystemEvent.SEVERITY_INFORMATION, new Object[] {decorateESSName(), newResources[i].getKeyLabel(), newResources[i].getSecondaryKeyLabel()}, new String[] {decorateESSName(), newResources[i].getKeyLabel(), newResources[i].getSecondaryKeyLabel()});
					systemEvents.add(systemEvent);
				}
			}
		}
		return systemEvents;
	}
	// Event type 27: recovery key state changed
	private List generateReckeyStateChangedEvent(NIEventImpl event) {
		List systemEvents = new ArrayList();

		// Unlike the label check, this is an else-if chain, so only the first matching event type
		// is examined.
		if (event instanceof NIEncryptionGroupCreatedEvent) {
			NIEncryptionGroupCreatedEvent creEvent = (NIEncryptionGroupCreatedEvent)event;
			NIEncryptionGroup[] resources = creEvent.getResources();
			for (int i = 0; i < resources.length; i++) {
				// A created group in state 3 with DRK state 0 reports the text "used" with the
				// numeric DRK state.
				if (resources[i].getState() == 3 &&
					resources[i].getDRKState() == 0) {
						NISystemEventImpl systemEvent = new NISystemEventImpl(NISystemEvent.RecoveryKeyStateChanged.TYPE, NISystemEvent.SEVERITY_INFORMATION, new Object[] {decorateESSName(), new Integer(resources[i].getDRKState())}, new String[] {decorateESSName(), "used"});
						systemEvents.add(systemEvent);
				}
			}

		} else if (event instanceof NIEncryptionGroupDeletedEvent) {
			NIEncryptionGroupDeletedEvent delEvent = (NIEncryptionGroupDeletedEvent)event;
			NIEncryptionGroup[] resources = delEvent.getResources();
			for (int i = 0; i < resources.length; i++) {
				// A deleted group raises an event only in state 3 with DRK state 1, reported as
				// "enabled".
				if (resources[i].getState() == 3 &&
					resources[i].getDRKState() == 1) {
						NISystemEventImpl systemEvent = new NISystemEventImpl(NISystemEvent.RecoveryKeyStateChanged.TYPE, NISystemEvent.SEVERITY_INFORMATION, new Object[] {decorateESSName(), new Integer(resources[i].getDRKState())}, new String[] {decorateESSName(), "enabled"});
						systemEvents.add(systemEvent);
				}
			}
		} else if (event instanceof NIEncryptionGroupChangedEvent) {
			NIEncryptionGroupChangedEvent changedEvent = (NIEncryptionGroupChangedEvent)event;

			NIEncryptionGroup[] oldResources = changedEvent.getOldResources();
			NIEncryptionGroup[] newResources = changedEvent.getNewResources();

			// The same pairing guard as the label check applies: null arrays or a length mismatch
			// yield no recovery key events.
			if (oldResources == null || newResources == null || oldResources.length != newResources.length) {
				return systemEvents;
			}

			for (int i = 0; i < newResources.length; i++) {
				// Any difference in DRK state raises an event, even when the transition has no
				// matching text.
				if (oldResources[i].getDRKState() != newResources[i].getDRKState()) {
					// The text stays empty unless one of the three listed transitions matches; for
					// example, old 60 to new 1 gives "enabled", while old 60 to new 2 still raises
					// an event, with empty text and numeric value 2.
					String drkState = "";
					if (oldResources[i].getDRKState() == 60 && newResources[i].getDRKState() == 1) {
						drkState = "enabled";
					}
					if (oldResources[i].getDRKState() == 50 && newResources[i].getDRKState() == 2) {
						drkState = "disabled";
					}
					if (oldResources[i].getDRKState() == 21 && newResources[i].getDRKState() == 0) {
						drkState = "rekeyed";
					}
					// The numeric argument is the new DRK state, not the old one.
					NISystemEventImpl systemEvent = new NISystemEventImpl(NISystemEvent.RecoveryKeyStateChanged.TYPE, NISystemEvent.SEVERITY_INFORMATION, new Object[] {decorateESSName(), new Integer(newResources[i].getDRKState())}, new String[] {decorateESSName(),  drkState});
					systemEvents.add(systemEvent);
				}
			}
		}
		return systemEvents;
	}
}
