/*
 * Holds one int constant whose name repeats its hex value, 0x7f040003.
 */
package res;

public final class ResourceIdsType04 {

    public static final int ID_7F040003 = 0x7f040003;
}
