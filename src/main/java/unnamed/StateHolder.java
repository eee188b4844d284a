/*
 * Coroutine context element that carries a single mutable enabled flag, found in a context by its
 * Companion key. Every instance is created with the same Companion key, so a context holds at most
 * one StateHolder, and adding another replaces it.
 */
package unnamed;

import kotlin.PublishedApi;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

@PublishedApi
public final class StateHolder extends AbstractCoroutineContextElement {

    @NotNull
    public static final StateCompanion Companion = new StateCompanion(null);
    /**
     * Starts false on each new instance and can be written directly by any code that holds the
     * element.
     */
    @JvmField
    public boolean enabled = false;

    public StateHolder() {
        super(Companion);
    }

    public static final class StateCompanion implements CoroutineContext.Key<StateHolder> {
        private StateCompanion() {
        }

        /**
         * The marker argument is ignored. This constructor only delegates to the private one.
         */
        public StateCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
