package ui;

/**
 * The handler keeps one of these, but fades its views in itself through View.animate().
 */
public class FadeAnimator {
}
