/*
 * Checks, through fixed ARGB values, what ColorBlender returns when compositing a source color
 * over a destination and when replacing the alpha byte, including the rejection of alpha values
 * outside 0 to 255.
 */
package color;

import static org.junit.Assert.*;

import org.junit.Test;

public class ColorBlenderTest {

    @Test
    public void compositeColorsBlendsBySourceAlpha() {
        assertEquals(0xFFFF0000, ColorBlender.compositeColors(0xFFFF0000, 0xFF0000FF));
        assertEquals(0xFF80007F, ColorBlender.compositeColors(0x80FF0000, 0xFF0000FF));
        assertEquals(0xFF0000FF, ColorBlender.compositeColors(0x00FF0000, 0xFF0000FF));
        assertEquals(0xC0FE0000, ColorBlender.compositeColors(0x80FF0000, 0x80FF0000));
        // Two fully transparent inputs are expected to give 0 rather than a color with leftover
        // channel values.
        assertEquals(0, ColorBlender.compositeColors(0x00FF0000, 0x000000FF));
    }

    @Test
    public void withAlphaReplacesTheAlphaWithinItsRange() {
        assertEquals(0x80123456, ColorBlender.withAlpha(0xFF123456, 0x80));
        assertEquals(0x00123456, ColorBlender.withAlpha(0xFF123456, 0));
        for (int alpha : new int[] {-1, 256}) {
            try {
                ColorBlender.withAlpha(0xFF123456, alpha);
                fail();
            } catch (IllegalArgumentException e) {
                assertEquals("alpha must be between 0 and 255.", e.getMessage());
            }
        }
    }
}
