/*
 * Integer IDs for the pattern lock's dimension resources.
 */
package app.res.ids;

public abstract class DimenIds {
    public static final int pattern_lock_dot_selected_size = 2131165925;

    public static final int pattern_lock_dot_size = 2131165926;

    public static final int pattern_lock_path_width = 2131165927;
}
