/*
 * Holds one int constant whose name repeats its hex value, 0x7f0c0003.
 */
package res;

public final class ResourceIdsType0C {

    public static final int ID_7F0C0003 = 0x7f0c0003;
}
