/*
 * Attribute IDs for a PatternLockView styled-attribute set, plus index constants giving each
 * attribute's position in that array.
 */
package app.res.ids;

public abstract class PatternLockViewAttrs {
    /**
     * Read with this array, a result's entry at PatternLockView_pathWidth (9) holds the path
     * width.
     */
    public static final int[] PatternLockView;

    public static final int PatternLockView_aspectRatio = 0;

    public static final int PatternLockView_aspectRatioEnabled = 1;

    public static final int PatternLockView_correctStateColor = 2;

    public static final int PatternLockView_dotAnimationDuration = 3;

    public static final int PatternLockView_dotCount = 4;

    public static final int PatternLockView_dotNormalSize = 5;

    public static final int PatternLockView_dotSelectedSize = 6;

    public static final int PatternLockView_normalStateColor = 7;

    public static final int PatternLockView_pathEndAnimationDuration = 8;

    public static final int PatternLockView_pathWidth = 9;

    public static final int PatternLockView_wrongStateColor = 10;

    static {
        // Order matters: adding, removing or moving an entry shifts the positions that the index
        // constants above rely on.
        PatternLockView = new int[] {
                2130968639,
                2130968640,
                2130968886,
                2130968935,
                2130968936,
                2130968937,
                2130968938,
                2130969400,
                2130969431,
                2130969433,
                2130969807
        };
    }
}
