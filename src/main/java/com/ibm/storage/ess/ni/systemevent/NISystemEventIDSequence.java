package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/*
 * This class is a singleton class that's responsible for getting the next sequence number
 * for the system event ID
 */
public class NISystemEventIDSequence {
	// define the logger
	private static final Logger logger = NILoggerFactory.getLogger(NISystemEventIDSequence.class);

	private final static String SEQUENCE_NUMBER_FILE_PATH = "/opt/essni/etc/SystemEventNumber.txt";

	// The base number of the sequence.
	private int base;

	// The largest sequence number; the sequence wraps to 0 after it.
	public final static int MAX_SEQ_NUM = 1073741823;

	private File seqNumFile;
	private int seqNum;

	// utilize class loading for lazy instantiation
	// The JVM will ensure that instantiation is serialized
	// and prior to first access
	private static class NISystemEventIDSequenceHolder {
		public static final NISystemEventIDSequence instance = new NISystemEventIDSequence();
	}

	public static NISystemEventIDSequence getInstance() {
		return NISystemEventIDSequenceHolder.instance;
	}

	private NISystemEventIDSequence() {
		String ess = NIMessageRouterMetaData.getEssServerName();
		// An empty server name means it is not known yet, so poll once a second. An interrupt
		// stops the wait and falls back to HMC1.
		while ("".equals(ess)) {
			try {
				Thread.sleep(1000);
				ess = NIMessageRouterMetaData.getEssServerName();
			} catch (InterruptedException e) {
				logger.error("Interrupted while waiting for getting the server name. Server name default to HMC1");
				ess = "HMC1";
			}
		}
		// HMC1 numbers from 0x00000000 and any other server from 0x40000000 (MAX_SEQ_NUM + 1), so
		// the two ranges never overlap. For example, seqNum 5 gives 5 on HMC1 and 0x40000005
		// elsewhere.
		base = ess.equals("HMC1") ? 0x00000000 : 0x40000000;
		logger.debug_general("On " + NIMessageRouterMetaData.getEssServerName() + ". The base is set to "
				+ Integer.toHexString(base));

		seqNumFile = new File(SEQUENCE_NUMBER_FILE_PATH);

		// With no file the sequence starts at 0, so the first number handed out is base + 1.
		if (!seqNumFile.exists()) {
			seqNum = 0;
		} else {
			String number = null;

			try {
				BufferedReader seqNumFileReader = new BufferedReader(
						new InputStreamReader(new FileInputStream(seqNumFile)));

				number = seqNumFileReader.readLine();
				seqNumFileReader.close();
				seqNum = Integer.parseInt(number);
			} catch (NumberFormatException e) {
				logger.error("NumberFormatException [" + number + "], the sequence number reset to 0");
				seqNum = 0;
			} catch (IOException e) {
				logger.error("Error reading sequence number file , the sequence number reset to 0");
				logger.throwable(e);
				seqNum = 0;
			}
		}
	}

	public synchronized int getNextNumber() {
		// After MAX_SEQ_NUM the next number is 1, not 0, so returned values stay within base + 1
		// .. base + MAX_SEQ_NUM.
		if (seqNum == MAX_SEQ_NUM) {
			seqNum = 0;
		}

		seqNum++;

		// Persist after every increment so a restart continues from here. A write failure is only
		// logged and the number is still returned.
		storeNumber();

		return base + seqNum;
	}

	/*
	 * skip: the number of contiguous IDs that we need to use in the future.
	 * The GroupedSystemEvent will use seq + 1, seq + 2, ..., seq + skip.
	 * Thus for the next seq, we should start at seq + skip + 1.
	 */
	public synchronized int getNextNumberAndSkip(int skip) {
		if (seqNum == MAX_SEQ_NUM) {
			seqNum = 0;
		}
		seqNum++;
		int retSeqNum = base + seqNum;

		// Example: seqNum 10, skip 3 returns base + 11 and stores 14. The group uses 12 to 14 and
		// the next call returns base + 15.
		seqNum = (seqNum + skip) % (MAX_SEQ_NUM + 1);

		storeNumber();
		return retSeqNum;
	}

	/**
	 * Overwrites the whole file with the number as decimal text, which the constructor reads back
	 * with readLine.
	 */
	private void storeNumber() {
		BufferedWriter writer = null;

		try {
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(seqNumFile)));

			writer.write(String.valueOf(seqNum));
			writer.flush();
		} catch (IOException e) {
			logger.error("Error writing sequence number file.");
			logger.throwable(e);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					logger.error("Error cloing sequence number file.");
					logger.throwable(e);
				}
			}
		}
	}
}
