/*
 * Checks that Main.run returns 2 and prints the usage text to standard error when a call names an
 * unknown bean, an unknown method, an extra argument or no method at all.
 */
package com.alnerex.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MainTest extends ImporterTestSupport {

    @Test
    public void aCallThatNamesNoBeanMethodOrArgumentPrintsTheUsageLine() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard error is swapped for an in-memory UTF-8 stream so the printed text can be read
        // back; the finally block restores it even when an assertion fails.
        System.setErr(new PrintStream(printed, true, "UTF-8"));
        try {
            assertEquals(2, Main.run("noSuchImporter", "importTdgh"));
            assertEquals(2, Main.run("jinTanImporter", "importNothing"));
            assertEquals(2, Main.run("jinTanImporter", "importTddj", "many"));
            assertEquals(2, Main.run("jinTanImporter"));
        } finally {
            System.setErr(err);
        }
        // Only the start of everything the four calls printed is checked, so the first call must
        // print Main.USAGE before anything else.
        assertTrue(printed.toString("UTF-8").startsWith(Main.USAGE));
    }
}
