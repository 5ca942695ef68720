/*
 * Holds one int constant whose name repeats its hex value, 0x7f080002.
 */
package res;

public final class ResourceIdsType08 {

    public static final int ID_7F080002 = 0x7f080002;
}
