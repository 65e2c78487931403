/*
 * Holds one shared array of eleven integer constants, filled once in the static initializer and
 * exposed as themeIds.
 */
package ads;

public abstract class Ids {
    public static final int[] themeIds;

    static {
        int[] iArr = new int[11];
        iArr[0] = 2130903120;
        iArr[1] = 2130903130;
        iArr[2] = 2130903908;
        iArr[3] = 2130904036;
        iArr[4] = 2130904044;
        iArr[5] = 2130904045;
        iArr[6] = 2130904046;
        iArr[7] = 2130904077;
        iArr[8] = 2130904173;
        iArr[9] = 2130904185;
        iArr[10] = 2130904287;
        themeIds = iArr;
    }
}
