/*
 * Lets an MVP fragment wrap its root view in a StateView that switches between the content and a
 * shared state layout. Wrapping stays off unless a subclass overrides isStateViewEnabled to return
 * true; onCreateView then returns the StateView in place of the root.
 */
package com.sankuai.ng.common.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ng.common.base.R;
import com.sankuai.ng.common.widget.StateView;

import unnamed.BasePresenter;

public abstract class BaseMvpStateFragment<P extends BasePresenter> extends BaseMvpFragment<P> {
    /**
     * Null unless isStateViewEnabled returned true when the view was created.
     */
    protected StateView stateView;

    public BaseMvpStateFragment() {
    }

    /**
     * Called only from onCreateView when wrapping is on; a subclass can override it to register
     * other states on the given builder.
     */
    public StateView createStateView(View root, StateView.Builder builder) {
        // state 4097 shows the root view and is the initial one; 4099 and 4098 share one layout
        return builder.setStateView(4097, root).setStateLayout(4099, R.layout.base_state_view).setStateLayout(4098, R.layout.base_state_view).setInitialState(4097).build(this.getContext());
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        if(this.isStateViewEnabled()) {
            this.stateView = this.createStateView(root, new StateView.Builder());
            root = this.stateView;
        }

        return root;
    }

    public boolean isStateViewEnabled() {
        return false;
    }
}
