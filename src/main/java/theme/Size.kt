/*
 * Describes a dimension as a fixed float, wrap-content, match-parent or unspecified value.
 */
package theme

sealed class Size {
    /**
     * A constant size.
     */
    class Fixed(val value: Float) : Size()

    object WrapContent : Size()

    object MatchParent : Size()

    object Unspecified : Size()
}
