/*
 * Holds shared charset constants; the private constructor keeps the class from being instantiated.
 */
package charsets;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets {

    /** HTTP's default content charset. */
    public static final Charset DEFAULT_CHARSET = StandardCharsets.ISO_8859_1;

    private Charsets() {
    }
}
