/*
 * Pins CryptoUtils helpers. padOrTruncate trims first, then cuts the text to the length or
 * right-pads it with the fill. hexToBytes reads hex digit pairs of either case into signed bytes,
 * so "A0" becomes (byte) 0xa0.
 */
package com.lorretec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CryptoUtilsTest {
    @Test
    public void padOrTruncateTrimsThenCutsOrPadsToTheLength() {
        assertEquals("abcd", CryptoUtils.padOrTruncate(" abcdef ", "0", 4));
        assertEquals("abcd", CryptoUtils.padOrTruncate("abcd ", "0", 4));
        assertEquals("ab00", CryptoUtils.padOrTruncate(" ab", "0", 4));
    }

    @Test
    public void hexToBytesReadsEachPairOfDigits() {
        assertArrayEquals(new byte[]{0x0f, (byte) 0xa0, 0x7f}, CryptoUtils.hexToBytes("0fA07f"));
    }
}
