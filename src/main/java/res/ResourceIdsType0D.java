/*
 * Holds two int constants named after their own hex values, both starting with 0x7f0d.
 */
package res;

public final class ResourceIdsType0D {

    public static final int ID_7F0D00E9 = 0x7f0d00e9;
    public static final int ID_7F0D00EE = 0x7f0d00ee;
}
