/*
 * Keeps one listener slot per event name and exposes each slot both as a sender-side builder,
 * which adds and removes listeners, and as a provider-side builder, which dispatches to them. Each
 * slot owns a single ListenerDispatcher. Every builder call on a slot wraps that same dispatcher
 * in a fresh SenderBuilder or ListenerBuilder, so options last only along the chain returned by
 * that call. The class-based factory methods key slots by the class's fully qualified name, so
 * they share slots with the string-based methods. Senders given a Context also tie the listener's
 * removal to that context's destruction.
 */
package com.sankuai.xm.base.service.impl;

import android.content.Context;

import com.sankuai.xm.base.lifecycle.LifecycleHelper;
import com.sankuai.xm.base.lifecycle.LifecycleTask;
import com.sankuai.xm.base.service.ServiceBase;
import com.sankuai.xm.base.service.ServiceFactory;
import com.sankuai.xm.base.util.CollectionUtils2;
import com.sankuai.xm.base.util.ListenerDispatcher;
import com.sankuai.xm.monitor.statistics.Statistics2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class ListenerServiceImpl extends ServiceBase implements ServiceFactory {
    /**
     * Maps event names to their slots. The map is only read and written inside the synchronized
     * getSlot and createSlot, and entries are never removed, so a name keeps the same slot for the
     * life of this service.
     */
    private final Map<String, ListenerSlot> slots = new HashMap<>();

    @Override
    public <T> ProviderBuilder<T> createProviderByName(String eventName) {
        return getSlot(eventName);
    }

    @Override
    public <T> ProviderBuilder<T> createProvider(Class<T> clz) {
        // For a class named com.x.Foo this reaches the same slot as
        // createServiceByName("com.x.Foo").
        return createProviderByName(clz.getName());
    }

    @Override
    public <T> ServiceBuilder<T> createServiceByName(String eventName) {
        return getSlot(eventName);
    }

    @Override
    public <T> ServiceBuilder<T> createService(Class<T> cls) {
        return createServiceByName(cls.getName());
    }

    // Lookup and creation of a missing slot are both synchronized.
    private synchronized <T> ListenerSlot<T> getSlot(String eventName) {
        ListenerSlot<T> slot = slots.get(eventName);
        if (slot == null) {
            // createSlot checks the map again, so it returns an existing slot instead of replacing
            // it even when called on its own.
            slot = createSlot(eventName);
        }
        return slot;
    }

    private synchronized <T> ListenerSlot<T> createSlot(String eventName) {
        ListenerSlot<T> slot = slots.get(eventName);
        if (slot == null) {
            slot = new ListenerSlot<>();
            slots.put(eventName, slot);
        }
        return slot;
    }

    /**
     * Serves as both ServiceBuilder and ProviderBuilder, so senders and dispatchers of one event
     * name share one dispatcher.
     */
    private static final class ListenerSlot<T> implements ServiceBuilder<T>, ProviderBuilder<T> {
        private final ListenerDispatcher<T> listeners = new ListenerDispatcher<>();

        /**
         * A new builder on every call means slot.withShort(1).send(x) adds x under key 1, but
         * slot.withShort(1) followed by a separate slot.send(x) adds x with no key.
         */
        private ServiceBuilder<T> senderBuilder() {
            return new SenderBuilder<>(listeners);
        }

        private ProviderBuilder<T> receiverBuilder() {
            return new ListenerBuilder<T>(listeners);
        }

        @Override
        public void send(T o) {
            senderBuilder().send(o);
        }

        @Override
        public boolean isDone() {
            return senderBuilder().isDone();
        }

        @Override
        public void sendOnce(T o) {
            senderBuilder().sendOnce(o);
        }

        @Override
        public ServiceBuilder<T> withContext(Context ctx) {
            return senderBuilder().withContext(ctx);
        }

        @Override
        public ServiceBuilder<T> withShort(short key) {
            return senderBuilder().withShort(key);
        }

        @Override
        public ServiceBuilder<T> build3() {
            return senderBuilder().build3();
        }

        @Override
        public ServiceBuilder<T> withId(int id) {
            return senderBuilder().withId(id);
        }

        @Override
        public void dispatch(CollectionUtils2.ResultFilter<T> handler) {
            receiverBuilder().dispatch(handler);
        }

        @Override
        public ProviderBuilder<T> withShorts(short... eventKeys) {
            return receiverBuilder().withShorts(eventKeys);
        }

        @Override
        public ProviderBuilder<T> build() {
            return receiverBuilder().build();
        }

        @Override
        public ProviderBuilder<T> reset() {
            return receiverBuilder().reset();
        }

    }

    private static final class ListenerBuilder<T> implements ProviderBuilder<T> {
        private final HashSet<Short> keys = new HashSet<>();
        private final ListenerDispatcher<T> listeners;
        /**
         * Set by reset() and passed through unchanged to the dispatcher's dispatch methods.
         */
        private boolean sticky = false;
        /**
         * Set by build(); it makes dispatch use dispatchAll and ignore any keys.
         */
        private boolean once = false;

        private ListenerBuilder(ListenerDispatcher<T> listeners) {
            this.listeners = listeners;
        }

        @Override
        public void dispatch(CollectionUtils2.ResultFilter<T> handler) {
            // Any Throwable from the dispatcher or from the handler is reported and swallowed, so
            // a failing listener never reaches the caller of dispatch.
            try {
                if (once) {
                    listeners.dispatchAll(handler, sticky);
                } else {
                    // The keyed dispatch does not replace the unkeyed one: withShorts(3,
                    // 5).dispatch(h) calls dispatch(h, sticky, {3, 5}) and then dispatch(h,
                    // sticky, {}). The array follows HashSet order, not the order the keys were
                    // given.
                    if (keys.size() > 0) {
                        short[] shorts = new short[keys.size()];
                        int index = 0;
                        for (Short key : keys) {
                            shorts[index++] = key;
                        }
                        listeners.dispatch(handler, sticky, shorts);
                    }
                    listeners.dispatch(handler, sticky, new short[0]);
                }
            } catch (Throwable t) {
                Statistics2.reportException("base", "ListenerService::safeNotify", t);
            }
        }

        @Override
        public ProviderBuilder<T> withShorts(short... eventKeys) {
            // A null or empty argument leaves the keys unchanged, and repeated keys collapse into
            // a single set entry.
            if (eventKeys != null && eventKeys.length > 0) {
                for (short k : eventKeys) {
                    this.keys.add(k);
                }
            }
            return this;
        }

        @Override
        public ProviderBuilder<T> build() {
            once = true;
            return this;
        }

        @Override
        public ProviderBuilder<T> reset() {
            sticky = true;
            return this;
        }
    }

    private static final class SenderBuilder<T> implements ServiceBuilder<T> {
        private final HashSet<Short> keys = new HashSet<>();
        private final ListenerDispatcher<T> listeners;
        private Context context;
        private boolean once = false;
        /**
         * Passed as the second argument to every add. It stays 0 unless withId is called.
         */
        private int code = 0;

        SenderBuilder(ListenerDispatcher<T> listeners) {
            this.listeners = listeners;
        }

        @Override
        public void send(T o) {
            // Registration happens before the add. It is skipped when the listener or the context
            // is null.
            this.deliverWithLifecycle(o);
            // Each key adds one entry. For example, withShort(1).withShort(2).send(l) calls add(l,
            // 0, 1, false) and add(l, 0, 2, false), while with no keys a single add uses a null
            // key.
            if (keys.size() > 0) {
                for (short k : keys) {
                    listeners.add(o, code, k, once);
                }
            } else {
                listeners.add(o, code, null, once);
            }

        }

        @Override
        public boolean isDone() {
            // Reads the shared dispatcher directly, so keys, context and flags set on this builder
            // have no effect on the result.
            return listeners.isDone();
        }

        @Override
        public void sendOnce(T object) {
            // This removes the object: once per key through removeByKey when keys were set,
            // otherwise once through remove.
            if (keys.size() > 0) {
                for (short k : keys) {
                    listeners.removeByKey(k, object);
                }
            } else {
                listeners.remove(object);
            }

        }

        @Override
        public ServiceBuilder<T> withContext(Context ctx) {
            this.context = ctx;
            return this;
        }

        @Override
        public ServiceBuilder<T> withShort(short key) {
            keys.add(key);
            return this;
        }

        @Override
        public ServiceBuilder<T> build3() {
            // Passed as the last argument of every add made by send.
            once = true;
            return this;
        }

        @Override
        public ServiceBuilder<T> withId(int id) {
            code = id;
            return this;
        }

        private void deliverWithLifecycle(T o) {
            if (o == null || context == null) {
                return;
            }

            // The task is built with the listener o. onDestroy passes the task's data to removeAll
            // on the dispatcher this builder captured, so the listener is dropped when the context
            // is destroyed.
            LifecycleHelper.register(context, new LifecycleTask<T>(o) {
                @Override
                public void onDestroy(Context ctx) {
                    SenderBuilder.this.listeners.removeAll(getData());
                    super.onDestroy(ctx);
                }
            });
        }
    }
}
