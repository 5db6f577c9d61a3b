/*
 * Checks that decode returns its argument unchanged, for a non-empty string and for the empty
 * string.
 */
package com.obraren.step_obraren;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringDecoderTest {
    @Test
    public void decodeGivesBackItsInput() {
        assertEquals("o8FWLXJG/L1vX1GFbSREVw==", StringDecoder.decode("o8FWLXJG/L1vX1GFbSREVw=="));
        assertEquals("", StringDecoder.decode(""));
    }
}
