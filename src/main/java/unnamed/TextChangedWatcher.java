/*
 * Forwards each text change to the adapter's current text-changed listener, converting the text
 * with String.valueOf so a null sequence arrives as "null"; nothing happens when no listener is
 * set.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextChangedWatcher extends TextWatcherAdapter {
    final LabelAdapter labelAdapter;

    TextChangedWatcher(LabelAdapter adapter) {
        this.labelAdapter = adapter;
    }

    @Override
    public void onTextChanged(@org.jetbrains.annotations.Nullable CharSequence s, int start, int before, int count) {
        Function1<String, Unit> listener = this.labelAdapter.getTextChangedListener();
        if (listener != null) {
            listener.invoke(String.valueOf(s));
        }

    }
}
