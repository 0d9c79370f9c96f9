/*
 * Integer IDs for two color resources.
 */
package app.res.ids;

public abstract class ColorIds {
    public static final int pomegranate = 2131100337;

    public static final int white = 2131100372;
}
