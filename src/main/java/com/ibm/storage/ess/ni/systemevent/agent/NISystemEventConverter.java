package com.ibm.storage.ess.ni.systemevent.agent;

/**
 * Texts of option values shown in system events.
 */
public class NISystemEventConverter {
    /**
     * The preserve-mirror option of a FlashCopy relationship: 0 "Disabled", 1 "Preferred",
     * 2 "Required"; any other value is shown as its number.
     */
    public static String fromPmirOption(int pmirOption) {
        switch (pmirOption) {
        case 0:
            return "Disabled";
        case 1:
            return "Preferred";
        case 2:
            return "Required";
        }
        return String.valueOf(pmirOption);
    }
}
