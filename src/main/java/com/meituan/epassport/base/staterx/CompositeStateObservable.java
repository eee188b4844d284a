/*
 * Combines several state sources into one that is ENABLED only when every source is ENABLED, and
 * drives a single listener with the result. Sources are added either as StateObservables or as
 * wrapped CheckBoxes and TextViews. subscribe then attaches one GroupStateListener to each source,
 * so any source change recomputes the combined state and forwards it. Sources added after
 * subscribe still count in getState, but their changes trigger no notification.
 */
package com.meituan.epassport.base.staterx;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.epassport.base.EPassportSdkManager;

import java.util.ArrayList;
import java.util.List;

public class CompositeStateObservable implements StateObservable {
    private final List<StateObservable> observables;

    private StateListener listener;

    /**
     * Set only at the end of subscribe: sources report their state while being subscribed, and
     * this flag keeps those reports away from the listener field, which is still unset at that
     * point.
     */
    private boolean attached;

    /**
     * Ignores the state a single source reports and recomputes the combined one, so one source
     * turning ENABLED does not enable the group while another is DISABLED.
     */
    private class GroupStateListener implements StateListener {

        @Override
        public void onStateInit(State state) {

        }

        @Override
        public void onStateChanged(State state) {
            notifyStateChanged();
        }

    }
    public CompositeStateObservable() {
        // Starts with room for three sources; the list still grows past that.
        this(3);
    }

    public CompositeStateObservable(int items) {
        this.observables = new ArrayList<>(items);
    }

    /**
     * The order of checks matters: CheckBox is a TextView subclass, so it is tested first to get
     * checked-state tracking rather than text tracking. Any other type is skipped silently unless
     * debug mode is on, in which case it throws.
     */
    public CompositeStateObservable add(Object object) {
        if (object instanceof StateObservable) {
            this.observables.add((StateObservable) object);
        } else if (object instanceof CheckBox) {
            this.observables.add(new CheckBoxStateObservable((CheckBox) object));
        } else if (object instanceof TextView) {
            this.observables.add(new TextViewStateObservable((TextView) object));
        } else if (EPassportSdkManager.isDebug()) {
            throw new IllegalArgumentException("only instance of IStateObservable, CheckBox or TextView are supported here, current instance is "
                    + object.getClass());
        }
        return this;
    }

    /**
     * Same wrapping that add applies to a TextView, without the type checks.
     */
    public CompositeStateObservable addTextView(TextView textView) {
        this.observables.add(new TextViewStateObservable(textView));
        return this;
    }

    @Override
    public State getState() {
        // An empty group throws only in debug mode; otherwise the loop below is skipped and
        // ENABLED is returned.
        int size = observables.size();
        if (size == 0 && EPassportSdkManager.isDebug()) {
            throw new IllegalStateException("no observables are registered");
        }
        // Returns at the first DISABLED source, e.g. a filled TextView followed by an unchecked
        // CheckBox gives DISABLED.
        for (StateObservable observable : observables) {
            if (observable.getState() == State.DISABLED) {
                return State.DISABLED;
            }
        }
        return State.ENABLED;
    }

    public void addView(View view) {
        add(new ViewStateListener(view));
    }

    @Override
    public void subscribe(StateListener listener) {
        int size = observables.size();
        if (size == 0 && EPassportSdkManager.isDebug()) {
            throw new IllegalStateException("no observables are registered");
        }
        // A single listener instance is shared by all sources, and each source's report triggers a
        // full recomputation.
        GroupStateListener compositeStateListener = new GroupStateListener();
        for (StateObservable observable : observables) {
            observable.subscribe(compositeStateListener);
        }

        this.listener = listener;
        // The outer listener gets onStateInit once with the combined state, then onStateChanged on
        // every later source change.
        listener.onStateInit(getState());
        attached = true;
    }

    private void notifyStateChanged() {
        if (attached) {
            listener.onStateChanged(getState());
        }
    }

}
