/*
 * Holds a single Boolean modifier-local key; where no ancestor provides it, reading the key gives
 * false.
 */
package scroll;

import androidx.compose.ui.modifier.ModifierLocalKt;
import androidx.compose.ui.modifier.ProvidableModifierLocal;

/**
 * Abstract only so it is never instantiated; its members are static.
 */
public abstract class ScrollableLocals {
    /**
     * True under a scrollable container, false elsewhere.
     */
    private static final ProvidableModifierLocal<Boolean> SCROLL_ENABLED_KEY =
            ModifierLocalKt.modifierLocalOf(() -> Boolean.FALSE);

    /**
     * Always returns the same key object. A provider and a reader only meet when both use this one
     * instance.
     */
    public static ProvidableModifierLocal<Boolean> getScrollEnabledKey() {
        return SCROLL_ENABLED_KEY;
    }
}
