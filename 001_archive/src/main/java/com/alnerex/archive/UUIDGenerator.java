package com.alnerex.archive;

import java.util.UUID;

/**
 * Makes the ids of the rows the importers write.
 */
public class UUIDGenerator {

    /** A new unique id: 32 hexadecimal characters. */
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
