/*
 * Singleton modifier element that provides a modifier local under the key from
 * ScrollableLocals.getScrollEnabledKey(), with a value that is always true. Modifier-local readers
 * placed below this element therefore read true for that key. foldIn, all and then delegate to the
 * stock Modifier default implementations, so the element behaves like any other single modifier
 * element.
 */
package scroll;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.modifier.ModifierLocalProvider;
import androidx.compose.ui.modifier.ProvidableModifierLocal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScrollEnabledLocal implements ModifierLocalProvider {
    public static final ScrollEnabledLocal INSTANCE = new ScrollEnabledLocal();
    public static final ProvidableModifierLocal KEY = ScrollableLocals.getScrollEnabledKey();
    /**
     * Assigned once in the static initializer and never changed afterwards.
     */
    public static final boolean VALUE;

    static {
        VALUE = true;
    }

    @Override
    public Boolean getValue() {
        return VALUE;
    }

    @Override
    public ProvidableModifierLocal getKey() {
        return KEY;
    }

    @Override
    public Object foldIn(Object initial, Function2 operation) {
        return Modifier.Element.DefaultImpls.foldIn(this, initial, operation);
    }

    @Override
    public boolean all(Function1 predicate) {
        return Modifier.Element.DefaultImpls.all(this, predicate);
    }

    @Override
    public Modifier then(Modifier other) {
        return Modifier.DefaultImpls.then(this, other);
    }
}
