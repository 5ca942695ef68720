/*
 * Holds four int constants named after their own hex values, all starting with 0x7f05.
 */
package res;

public final class ResourceIdsType05 {

    public static final int ID_7F050008 = 0x7f050008;
    public static final int ID_7F050009 = 0x7f050009;
    public static final int ID_7F050014 = 0x7f050014;
    public static final int ID_7F05002C = 0x7f05002c;
}
