/*
 * Composites one packed ARGB color over another and replaces a color's alpha byte. compositeColors
 * merges the two alphas with screenAlpha, then weights each color channel by both alphas in
 * blendChannel and divides by the merged alpha.
 */
package color;

import android.graphics.Color;

/**
 * Utility functions for compositing and blending colors on pixel level. All colors are in
 * packed-int format.
 */
public class ColorBlender {

    /**
     * Combines two alpha values using the "screen" formula:
     * result = 255 - (255 - first) * (255 - second) / 255
     */
    private static int screenAlpha(
            final int alphaSrc,
            final int alphaDst) {
        // Integer division truncates: alphas 128 and 128 give 255 - 16129 / 255 = 255 - 63 = 192.
        return 255 - (255 - alphaDst) * (255 - alphaSrc) / 255;
    }

    private static int blendChannel(int source, int sourceAlpha, int destination, int destinationAlpha, int alpha) {
        // Two transparent inputs give alpha 0; returning early avoids dividing by zero.
        if (alpha == 0) return 0;
        return ((255 * sourceAlpha * source + (255 - sourceAlpha) * destinationAlpha * destination) / (255 * alpha));
    }

    public static int compositeColors(int source, int destination) {
        int destinationAlpha = Color.alpha(destination);
        int sourceAlpha = Color.alpha(source);
        int alpha = screenAlpha(sourceAlpha, destinationAlpha);
        int red = blendChannel(Color.red(source), sourceAlpha, Color.red(destination), destinationAlpha, alpha);
        int green = blendChannel(Color.green(source), sourceAlpha, Color.green(destination), destinationAlpha, alpha);
        int blue = blendChannel(Color.blue(source), sourceAlpha, Color.blue(destination), destinationAlpha, alpha);
        return Color.argb(alpha, red, green, blue);
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // & binds tighter than |, so the old alpha byte is cleared before the new one is set.
        return color & 0x00FFFFFF | (alpha << 24);
    }
}
