/*
 * Chooses and creates the main dispatcher once, while the class initializes, from the
 * DispatcherFactory implementations found through service loading. The static block must assign
 * FAST_SERVICE_LOADING before it calls loadMainDispatcher, which reads that field; called any
 * earlier, it would see false. loadMainDispatcher picks the factory with the highest priority and
 * asks MainDispatchers.tryCreateDispatcher to build from it. It uses the
 * MainDispatchers.access$3700 result instead when there is no factory, when creation returns null,
 * or when anything throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import kotlin.sequences.SequencesKt;

public final class CoroutineServiceLoader {
    @NotNull
    public static final CoroutineServiceLoader INSTANCE;
    /**
     * Read from the system property kotlinx.coroutines.fast.service.loader, which defaults to
     * true; true selects FastServiceLoader and false selects the standard ServiceLoader.
     */
    private static final boolean FAST_SERVICE_LOADING;
    @JvmField
    @NotNull
    public static final MainDispatcher MAIN_DISPATCHER;

    private final MainDispatcher loadMainDispatcher() {
        MainDispatcher dispatcher;
        try {
            // The ServiceLoader iterator is lazy, so it is turned into a List; that lets the same
            // factories be scanned for priority below and then handed whole to
            // tryCreateDispatcher.
            final List factories = CoroutineServiceLoader.FAST_SERVICE_LOADING ? FastServiceLoader.INSTANCE.loadFactories() : SequencesKt.toList(SequencesKt.asSequence(ServiceLoader.load(DispatcherFactory.class, DispatcherFactory.class.getClassLoader()).iterator()));
            final Iterator iterator = factories.iterator();
            Object best;
            if (!iterator.hasNext()) {
                best = null;
            }
            else {
                best = iterator.next();
                if (iterator.hasNext()) {
                    // pick the factory with the highest priority
                    int priority = ((DispatcherFactory) best).getPriority();
                    do {
                        final Object next = iterator.next();
                        final int nextPriority = ((DispatcherFactory) next).getPriority();
                        // The strict comparison keeps the earliest factory on ties, so priorities
                        // 1, 5, 5 choose the second element.
                        if (priority < nextPriority) {
                            best = next;
                            priority = nextPriority;
                        }
                    } while (iterator.hasNext());
                }
            }
            final DispatcherFactory factory = (DispatcherFactory) best;
            if (factory != null) {
                // A null result here goes straight to the fallback below; the next factory is not
                // tried.
                dispatcher = MainDispatchers.tryCreateDispatcher(factory, factories);
                if (dispatcher != null) {
                    return dispatcher;
                }
            }
            dispatcher = MainDispatchers.access$3700(null, null, 3, null);
        }
        catch (Throwable t) {
            // Catching Throwable keeps class initialization from failing, and the caught error is
            // passed to the fallback instead of being rethrown.
            dispatcher = MainDispatchers.access$3700(t, null, 2, null);
        }
        return dispatcher;
    }

    private CoroutineServiceLoader() {
    }

    static {
        INSTANCE = new CoroutineServiceLoader();
        FAST_SERVICE_LOADING = SystemProps.systemProp("kotlinx.coroutines.fast.service.loader", true);
        MAIN_DISPATCHER = CoroutineServiceLoader.INSTANCE.loadMainDispatcher();
    }
}
