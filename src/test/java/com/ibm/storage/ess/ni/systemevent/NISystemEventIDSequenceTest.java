/*
 * Checks the event ID sequence of a server named HMC2 against a seeded number file, restoring the
 * file afterwards.
 */
package com.ibm.storage.ess.ni.systemevent;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.Assert.*;

/**
 * The ID sequence on HMC2: its base, the wrap after MAX_SEQ_NUM, the skip of a grouped event,
 * and the stored number a restart carries on from.
 */
public class NISystemEventIDSequenceTest
{
    @Test
    public void hmc2NumbersFromItsBaseWrapsAndSkips() throws Exception
    {
        // This path is the number file the sequence reads; its old bytes are restored in the
        // finally block, or the file is deleted if it did not exist.
        Path file = Paths.get("/opt/essni/etc/SystemEventNumber.txt");
        byte[] saved = Files.exists(file) ? Files.readAllBytes(file) : null;
        try
        {
            System.setProperty("essni.server.name", "HMC2");
            // Seeding MAX_SEQ_NUM - 1 makes the first number MAX_SEQ_NUM on the 0x40000000 base,
            // and the next one wraps to 1.
            Files.write(file, String.valueOf(NISystemEventIDSequence.MAX_SEQ_NUM - 1).getBytes());
            NISystemEventIDSequence seq = NISystemEventIDSequence.getInstance();
            assertEquals(0x40000000 + NISystemEventIDSequence.MAX_SEQ_NUM, seq.getNextNumber());
            assertEquals(0x40000001, seq.getNextNumber());
            // Returns 2 and reserves 3, 4 and 5 as well, so 5 is stored and the next number is 6.
            assertEquals(0x40000002, seq.getNextNumberAndSkip(3));
            assertEquals("5", new String(Files.readAllBytes(file)));
            assertEquals(0x40000006, seq.getNextNumber());
        }
        finally
        {
            if (saved != null)
            {
                Files.write(file, saved);
            }
            else
            {
                Files.delete(file);
            }
        }
    }
}
