package com.galdanix.dict.fralbanfl.free;

import java.nio.charset.StandardCharsets;

/**
 * Reads back a description that the data file stores as its UTF-8 bytes.
 */
public class DescriptionDecoder {

    public String decode(byte[] bytes) {
        // Malformed byte sequences become replacement characters; no exception is thrown.
        return new String(bytes, StandardCharsets.UTF_8);
    }

}
