/*
 * Holds four int constants, each named after its own hex value, all starting with 0x7f03.
 */
package res;

public final class ResourceIdsType03 {

    public static final int ID_7F030000 = 0x7f030000;
    public static final int ID_7F030001 = 0x7f030001;
    public static final int ID_7F030005 = 0x7f030005;
    public static final int ID_7F030007 = 0x7f030007;
}
