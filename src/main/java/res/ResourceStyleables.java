/*
 * Groups int arrays with int constants that are positions into them. Each array's name gives its
 * first value and its length. Each ..._INDEX_n constant holds n, so an element is read as
 * ARRAY[ARRAY_INDEX_n]; for example, ATTRS_7F02002A_27[ATTRS_7F02002A_27_INDEX_10] yields
 * 0x7f020069. Every array lists its values in ascending order, and one value can sit at different
 * positions in different arrays, so an index constant is only valid with the array whose name it
 * extends.
 */
package res;

public final class ResourceStyleables {

    /**
     * Holds 27 values; positions 4, 5, 9, 14, 16, 17, 19, 21 and 22 have no index constant here.
     */
    public static final int[] ATTRS_7F02002A_27 = { 0x7f02002a, 0x7f02002b, 0x7f02002c, 0x7f02004f, 0x7f020050, 0x7f020051, 0x7f020052, 0x7f020059,
            0x7f02005d, 0x7f02005e, 0x7f020069, 0x7f02007a, 0x7f02007b, 0x7f02007e, 0x7f02007f, 0x7f020080,
            0x7f020083, 0x7f020089, 0x7f0200a1, 0x7f0200aa, 0x7f0200b2, 0x7f0200b6, 0x7f0200b7, 0x7f0200d2,
            0x7f0200d5, 0x7f0200f7, 0x7f020100 };
    /**
     * Index constants are plain positions, so inserting a value ahead of position n makes the
     * constant reach a different element.
     */
    public static final int ATTRS_7F02002A_27_INDEX_0 = 0x00000000;
    public static final int ATTRS_7F02002A_27_INDEX_1 = 0x00000001;
    public static final int ATTRS_7F02002A_27_INDEX_2 = 0x00000002;
    public static final int ATTRS_7F02002A_27_INDEX_3 = 0x00000003;
    public static final int ATTRS_7F02002A_27_INDEX_6 = 0x00000006;
    public static final int ATTRS_7F02002A_27_INDEX_7 = 0x00000007;
    public static final int ATTRS_7F02002A_27_INDEX_8 = 0x00000008;
    /**
     * The first row fills positions 0 to 7 and 0x7f02005d, 0x7f02005e follow at 8 and 9, so
     * position 10 holds 0x7f020069.
     */
    public static final int ATTRS_7F02002A_27_INDEX_10 = 0x0000000a;
    public static final int ATTRS_7F02002A_27_INDEX_11 = 0x0000000b;
    public static final int ATTRS_7F02002A_27_INDEX_12 = 0x0000000c;
    public static final int ATTRS_7F02002A_27_INDEX_13 = 0x0000000d;
    public static final int ATTRS_7F02002A_27_INDEX_15 = 0x0000000f;
    public static final int ATTRS_7F02002A_27_INDEX_18 = 0x00000012;
    public static final int ATTRS_7F02002A_27_INDEX_20 = 0x00000014;
    public static final int ATTRS_7F02002A_27_INDEX_23 = 0x00000017;
    public static final int ATTRS_7F02002A_27_INDEX_24 = 0x00000018;
    public static final int ATTRS_7F02002A_27_INDEX_25 = 0x00000019;
    /**
     * Position 26 is the length 27 minus one, the last element, 0x7f020100.
     */
    public static final int ATTRS_7F02002A_27_INDEX_26 = 0x0000001a;

    /**
     * A one-element array, so 0 is its only valid position; 0x010100b3 also opens
     * ATTRS_010100B3_4.
     */
    public static final int[] ATTRS_010100B3_1 = { 0x010100b3 };
    public static final int ATTRS_010100B3_1_INDEX_0 = 0x00000000;

    public static final int[] ATTRS_0101013F_1 = { 0x0101013f };
    public static final int ATTRS_0101013F_1_INDEX_0 = 0x00000000;

    /**
     * Zero-length array with no index constants; any element read on it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] ATTRS_EMPTY = { };

    /**
     * Shares five values with ATTRS_7F02002A_27 at other positions: 0x7f0200d5 sits at 4 here but
     * at 24 there.
     */
    public static final int[] ATTRS_7F02002A_6 = { 0x7f02002a, 0x7f02002b, 0x7f020040, 0x7f02007a, 0x7f0200d5, 0x7f020100 };
    public static final int ATTRS_7F02002A_6_INDEX_0 = 0x00000000;
    public static final int ATTRS_7F02002A_6_INDEX_2 = 0x00000002;
    public static final int ATTRS_7F02002A_6_INDEX_3 = 0x00000003;
    public static final int ATTRS_7F02002A_6_INDEX_4 = 0x00000004;
    public static final int ATTRS_7F02002A_6_INDEX_5 = 0x00000005;

    public static final int[] ATTRS_7F02006C_2 = { 0x7f02006c, 0x7f020084 };

    /**
     * Position 0 holds a 0x0101 value and positions 1 to 5 hold 0x7f02 values, each position with
     * its own constant.
     */
    public static final int[] ATTRS_010100F2_6 = { 0x010100f2, 0x7f020038, 0x7f020099, 0x7f02009a, 0x7f0200a7, 0x7f0200c7 };
    public static final int ATTRS_010100F2_6_INDEX_0 = 0x00000000;
    public static final int ATTRS_010100F2_6_INDEX_1 = 0x00000001;
    public static final int ATTRS_010100F2_6_INDEX_2 = 0x00000002;
    public static final int ATTRS_010100F2_6_INDEX_3 = 0x00000003;
    public static final int ATTRS_010100F2_6_INDEX_4 = 0x00000004;
    public static final int ATTRS_010100F2_6_INDEX_5 = 0x00000005;

    /**
     * No index constants accompany this pair; 0x7f0200eb at position 1 is also the last element of
     * ATTRS_01010095_9.
     */
    public static final int[] ATTRS_01010034_2 = { 0x01010034, 0x7f0200eb };

    public static final int[] ATTRS_7F020026_1 = { 0x7f020026 };
    public static final int ATTRS_7F020026_1_INDEX_0 = 0x00000000;

    public static final int[] ATTRS_01010107_3 = { 0x01010107, 0x7f02003b, 0x7f02003c };
    public static final int ATTRS_01010107_3_INDEX_0 = 0x00000000;
    public static final int ATTRS_01010107_3_INDEX_1 = 0x00000001;
    public static final int ATTRS_01010107_3_INDEX_2 = 0x00000002;

    public static final int[] ATTRS_7F020027_8 = { 0x7f020027, 0x7f020028, 0x7f02002f, 0x7f020045, 0x7f020062, 0x7f020077, 0x7f0200c9, 0x7f0200f5 };

    public static final int[] ATTRS_010100AF_9 = { 0x010100af, 0x010100c4, 0x01010126, 0x01010127, 0x01010128, 0x7f02005e, 0x7f020060, 0x7f0200a5, 0x7f0200c5 };
    public static final int ATTRS_010100AF_9_INDEX_0 = 0x00000000;
    public static final int ATTRS_010100AF_9_INDEX_1 = 0x00000001;
    public static final int ATTRS_010100AF_9_INDEX_2 = 0x00000002;
    public static final int ATTRS_010100AF_9_INDEX_3 = 0x00000003;
    public static final int ATTRS_010100AF_9_INDEX_4 = 0x00000004;
    public static final int ATTRS_010100AF_9_INDEX_5 = 0x00000005;
    public static final int ATTRS_010100AF_9_INDEX_6 = 0x00000006;
    public static final int ATTRS_010100AF_9_INDEX_7 = 0x00000007;
    public static final int ATTRS_010100AF_9_INDEX_8 = 0x00000008;

    /**
     * Only positions 0 and 3 are named, giving 0x010100b3 and 0x01010181; 0x010100f4 and
     * 0x010100f5 have no named position.
     */
    public static final int[] ATTRS_010100B3_4 = { 0x010100b3, 0x010100f4, 0x010100f5, 0x01010181 };
    public static final int ATTRS_010100B3_4_INDEX_0 = 0x00000000;
    public static final int ATTRS_010100B3_4_INDEX_3 = 0x00000003;

    public static final int[] ATTRS_010102AC_2 = { 0x010102ac, 0x010102ad };
    public static final int ATTRS_010102AC_2_INDEX_0 = 0x00000000;
    public static final int ATTRS_010102AC_2_INDEX_1 = 0x00000001;

    /**
     * Its first five values also occur in ATTRS_01010002_17, but at positions 1, 2, 4, 5 and 6, so
     * these constants don't carry over to that array.
     */
    public static final int[] ATTRS_0101000E_6 = { 0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0 };
    public static final int ATTRS_0101000E_6_INDEX_0 = 0x00000000;
    public static final int ATTRS_0101000E_6_INDEX_1 = 0x00000001;
    public static final int ATTRS_0101000E_6_INDEX_2 = 0x00000002;
    public static final int ATTRS_0101000E_6_INDEX_3 = 0x00000003;
    public static final int ATTRS_0101000E_6_INDEX_4 = 0x00000004;
    public static final int ATTRS_0101000E_6_INDEX_5 = 0x00000005;

    /**
     * The first row holds nine values, so position 9 is 0x010101e3, the first value on the second
     * row.
     */
    public static final int[] ATTRS_01010002_17 = { 0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194, 0x010101de, 0x010101df, 0x010101e1, 0x010101e2,
            0x010101e3, 0x010101e4, 0x010101e5, 0x0101026f, 0x7f02000d, 0x7f02001f, 0x7f020020, 0x7f0200c4 };
    public static final int ATTRS_01010002_17_INDEX_0 = 0x00000000;
    public static final int ATTRS_01010002_17_INDEX_1 = 0x00000001;
    public static final int ATTRS_01010002_17_INDEX_2 = 0x00000002;
    public static final int ATTRS_01010002_17_INDEX_3 = 0x00000003;
    public static final int ATTRS_01010002_17_INDEX_4 = 0x00000004;
    public static final int ATTRS_01010002_17_INDEX_5 = 0x00000005;
    public static final int ATTRS_01010002_17_INDEX_6 = 0x00000006;
    public static final int ATTRS_01010002_17_INDEX_7 = 0x00000007;
    public static final int ATTRS_01010002_17_INDEX_8 = 0x00000008;
    public static final int ATTRS_01010002_17_INDEX_9 = 0x00000009;
    public static final int ATTRS_01010002_17_INDEX_10 = 0x0000000a;
    public static final int ATTRS_01010002_17_INDEX_11 = 0x0000000b;
    public static final int ATTRS_01010002_17_INDEX_12 = 0x0000000c;
    public static final int ATTRS_01010002_17_INDEX_13 = 0x0000000d;
    public static final int ATTRS_01010002_17_INDEX_14 = 0x0000000e;
    public static final int ATTRS_01010002_17_INDEX_15 = 0x0000000f;
    /**
     * Position 16, the length 17 minus one, is the last element, 0x7f0200c4.
     */
    public static final int ATTRS_01010002_17_INDEX_16 = 0x00000010;

    /**
     * Only positions 1, 5 and 7 are named, giving 0x0101012c, 0x01010130 and 0x7f0200b4.
     */
    public static final int[] ATTRS_010100AE_8 = { 0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f, 0x01010130, 0x01010131, 0x7f0200b4 };
    public static final int ATTRS_010100AE_8_INDEX_1 = 0x00000001;
    public static final int ATTRS_010100AE_8_INDEX_5 = 0x00000005;
    public static final int ATTRS_010100AE_8_INDEX_7 = 0x00000007;

    /**
     * ATTRS_01010176_4 also holds 0x01010176 at position 0, but its position 1 holds 0x0101017b
     * instead of 0x7f0200ab.
     */
    public static final int[] ATTRS_01010176_2 = { 0x01010176, 0x7f0200ab };
    public static final int ATTRS_01010176_2_INDEX_0 = 0x00000000;
    public static final int ATTRS_01010176_2_INDEX_1 = 0x00000001;

    public static final int[] ATTRS_7F0200CE_1 = { 0x7f0200ce };

    public static final int[] ATTRS_010100DA_17 = { 0x010100da, 0x0101011f, 0x01010220, 0x01010264, 0x7f02003f, 0x7f02004e, 0x7f02005a, 0x7f020078,
            0x7f020081, 0x7f02008d, 0x7f0200b8, 0x7f0200b9, 0x7f0200be, 0x7f0200bf, 0x7f0200d1, 0x7f0200d6,
            0x7f020105 };

    /**
     * 0x7f0200b2 at position 3 also sits at position 20 of ATTRS_7F02002A_27 and position 13 of
     * ATTRS_010100AF_25.
     */
    public static final int[] ATTRS_01010176_4 = { 0x01010176, 0x0101017b, 0x01010262, 0x7f0200b2 };
    public static final int ATTRS_01010176_4_INDEX_0 = 0x00000000;
    public static final int ATTRS_01010176_4_INDEX_1 = 0x00000001;
    public static final int ATTRS_01010176_4_INDEX_2 = 0x00000002;
    public static final int ATTRS_01010176_4_INDEX_3 = 0x00000003;

    public static final int[] ATTRS_01010124_10 = { 0x01010124, 0x01010125, 0x01010142, 0x7f0200c6, 0x7f0200cc, 0x7f0200d7, 0x7f0200d8, 0x7f0200da,
            0x7f0200f6, 0x7f020104 };

    /**
     * Only the first and last positions, 0 and 8, are named; positions 1 to 7 have no constant
     * here.
     */
    public static final int[] ATTRS_01010095_9 = { 0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x7f0200eb };
    public static final int ATTRS_01010095_9_INDEX_0 = 0x00000000;
    public static final int ATTRS_01010095_9_INDEX_8 = 0x00000008;

    /**
     * Holds 110 values at eight per row, with six on the last row, so a value's position is its
     * row times eight plus its column, both counted from 0.
     */
    public static final int[] ATTRS_01010057_110 = { 0x01010057, 0x010100ae, 0x7f020000, 0x7f020001, 0x7f020002, 0x7f020003, 0x7f020004, 0x7f020005,
            0x7f020006, 0x7f020007, 0x7f020008, 0x7f020009, 0x7f02000a, 0x7f02000b, 0x7f02000c, 0x7f02000e,
            0x7f02000f, 0x7f020010, 0x7f020011, 0x7f020012, 0x7f020013, 0x7f020014, 0x7f020015, 0x7f020016,
            0x7f020017, 0x7f020018, 0x7f020019, 0x7f02001a, 0x7f02001b, 0x7f02001c, 0x7f02001d, 0x7f02001e,
            0x7f020021, 0x7f020022, 0x7f020023, 0x7f020024, 0x7f020025, 0x7f020029, 0x7f020032, 0x7f020033,
            0x7f020034, 0x7f020035, 0x7f020036, 0x7f020037, 0x7f020039, 0x7f02003a, 0x7f02003d, 0x7f02003e,
            0x7f020046, 0x7f020047, 0x7f020048, 0x7f020049, 0x7f02004a, 0x7f02004b, 0x7f02004c, 0x7f02004d,
            0x7f020054, 0x7f02005b, 0x7f02005c, 0x7f02005f, 0x7f020061, 0x7f020064, 0x7f020065, 0x7f020066,
            0x7f020067, 0x7f020068, 0x7f02007e, 0x7f020082, 0x7f020097, 0x7f020098, 0x7f02009b, 0x7f02009c,
            0x7f02009d, 0x7f02009e, 0x7f02009f, 0x7f0200a0, 0x7f0200ae, 0x7f0200af, 0x7f0200b0, 0x7f0200b1,
            0x7f0200b3, 0x7f0200ba, 0x7f0200bb, 0x7f0200c0, 0x7f0200c1, 0x7f0200c2, 0x7f0200c3, 0x7f0200ca,
            0x7f0200cb, 0x7f0200d9, 0x7f0200ec, 0x7f0200ed, 0x7f0200ee, 0x7f0200ef, 0x7f0200f0, 0x7f0200f1,
            0x7f0200f2, 0x7f0200f3, 0x7f020102, 0x7f020103, 0x7f020106, 0x7f020107, 0x7f020108, 0x7f020109,
            0x7f02010a, 0x7f02010b, 0x7f02010c, 0x7f02010d, 0x7f02010e, 0x7f02010f };
    public static final int ATTRS_01010057_110_INDEX_0 = 0x00000000;
    public static final int ATTRS_01010057_110_INDEX_1 = 0x00000001;
    /**
     * Position 76 is row 9, column 4 (9 × 8 + 4), which holds 0x7f0200ae.
     */
    public static final int ATTRS_01010057_110_INDEX_76 = 0x0000004c;
    /**
     * Positions 100 to 109 are named in an unbroken run; position 100 is row 12, column 4, which
     * holds 0x7f020106.
     */
    public static final int ATTRS_01010057_110_INDEX_100 = 0x00000064;
    public static final int ATTRS_01010057_110_INDEX_101 = 0x00000065;
    public static final int ATTRS_01010057_110_INDEX_102 = 0x00000066;
    public static final int ATTRS_01010057_110_INDEX_103 = 0x00000067;
    public static final int ATTRS_01010057_110_INDEX_104 = 0x00000068;
    public static final int ATTRS_01010057_110_INDEX_105 = 0x00000069;
    public static final int ATTRS_01010057_110_INDEX_106 = 0x0000006a;
    public static final int ATTRS_01010057_110_INDEX_107 = 0x0000006b;
    public static final int ATTRS_01010057_110_INDEX_108 = 0x0000006c;
    /**
     * Position 109, the length minus one, is the last element, 0x7f02010f.
     */
    public static final int ATTRS_01010057_110_INDEX_109 = 0x0000006d;

    /**
     * Every position except 1 has an index constant, so 0x01010140 has no named position.
     */
    public static final int[] ATTRS_010100AF_25 = { 0x010100af, 0x01010140, 0x7f020041, 0x7f020042, 0x7f02004f, 0x7f020050, 0x7f020051, 0x7f020052,
            0x7f0200a1, 0x7f0200a2, 0x7f0200a4, 0x7f0200a8, 0x7f0200a9, 0x7f0200b2, 0x7f0200d2, 0x7f0200d3,
            0x7f0200d4, 0x7f0200f7, 0x7f0200f9, 0x7f0200fa, 0x7f0200fb, 0x7f0200fc, 0x7f0200fd, 0x7f0200fe,
            0x7f0200ff };
    public static final int ATTRS_010100AF_25_INDEX_0 = 0x00000000;
    public static final int ATTRS_010100AF_25_INDEX_2 = 0x00000002;
    public static final int ATTRS_010100AF_25_INDEX_3 = 0x00000003;
    public static final int ATTRS_010100AF_25_INDEX_4 = 0x00000004;
    public static final int ATTRS_010100AF_25_INDEX_5 = 0x00000005;
    public static final int ATTRS_010100AF_25_INDEX_6 = 0x00000006;
    public static final int ATTRS_010100AF_25_INDEX_7 = 0x00000007;
    public static final int ATTRS_010100AF_25_INDEX_8 = 0x00000008;
    public static final int ATTRS_010100AF_25_INDEX_9 = 0x00000009;
    public static final int ATTRS_010100AF_25_INDEX_10 = 0x0000000a;
    public static final int ATTRS_010100AF_25_INDEX_11 = 0x0000000b;
    public static final int ATTRS_010100AF_25_INDEX_12 = 0x0000000c;
    public static final int ATTRS_010100AF_25_INDEX_13 = 0x0000000d;
    public static final int ATTRS_010100AF_25_INDEX_14 = 0x0000000e;
    public static final int ATTRS_010100AF_25_INDEX_15 = 0x0000000f;
    public static final int ATTRS_010100AF_25_INDEX_16 = 0x00000010;
    public static final int ATTRS_010100AF_25_INDEX_17 = 0x00000011;
    public static final int ATTRS_010100AF_25_INDEX_18 = 0x00000012;
    public static final int ATTRS_010100AF_25_INDEX_19 = 0x00000013;
    public static final int ATTRS_010100AF_25_INDEX_20 = 0x00000014;
    public static final int ATTRS_010100AF_25_INDEX_21 = 0x00000015;
    public static final int ATTRS_010100AF_25_INDEX_22 = 0x00000016;
    public static final int ATTRS_010100AF_25_INDEX_23 = 0x00000017;
    /**
     * Three rows of eight fill positions 0 to 23, so position 24 is alone on the last row and
     * holds 0x7f0200ff.
     */
    public static final int ATTRS_010100AF_25_INDEX_24 = 0x00000018;

    /**
     * 0x010100da at position 1 is also the first value of ATTRS_010100DA_17; only positions 0 and
     * 4 are named here.
     */
    public static final int[] ATTRS_01010000_5 = { 0x01010000, 0x010100da, 0x7f0200ac, 0x7f0200ad, 0x7f0200f4 };
    public static final int ATTRS_01010000_5_INDEX_0 = 0x00000000;
    public static final int ATTRS_01010000_5_INDEX_4 = 0x00000004;

    public static final int[] ATTRS_010100D4_3 = { 0x010100d4, 0x7f02002d, 0x7f02002e };
    public static final int ATTRS_010100D4_3_INDEX_0 = 0x00000000;
    public static final int ATTRS_010100D4_3_INDEX_1 = 0x00000001;
    public static final int ATTRS_010100D4_3_INDEX_2 = 0x00000002;

    /**
     * 0x010100d0 is at position 0 here, position 2 in ATTRS_01010002_17 and position 1 in
     * ATTRS_0101000E_6.
     */
    public static final int[] ATTRS_010100D0_3 = { 0x010100d0, 0x010100f2, 0x010100f3 };
    public static final int ATTRS_010100D0_3_INDEX_0 = 0x00000000;
    public static final int ATTRS_010100D0_3_INDEX_1 = 0x00000001;
    public static final int ATTRS_010100D0_3_INDEX_2 = 0x00000002;
}
