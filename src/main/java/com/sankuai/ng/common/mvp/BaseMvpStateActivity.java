/*
 * Lets subclasses opt in, through usesStateView, to having their content view wrapped in a
 * StateView before it is handed to the base setContentView.
 */
package com.sankuai.ng.common.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.ng.common.widget.StateView;

import unnamed.LayoutIds;
import unnamed.Presenter2;

public abstract class BaseMvpStateActivity<P extends Presenter2> extends BaseMvpActivity<P> {
    protected StateView stateView;

    // State 4097 holds the given content view and is the initial state
    public StateView setupStateView(View contentView, StateView.Builder builder) {
        // States 4098 and 4099 both inflate base_state_view.
        return builder.stateView(4097, contentView)
                .stateLayout(4099, LayoutIds.base_state_view)
                .stateLayout(4098, LayoutIds.base_state_view)
                .defaultState(4097)
                .build(this);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(View view) {
        View contentView = view;
        // Only the View overload is intercepted here; with usesStateView false the view passes
        // through unchanged and stateView stays null.
        if (usesStateView()) {
            stateView = setupStateView(view, new StateView.Builder());
            contentView = stateView;
        }
        super.setContentView(contentView);
    }

    public boolean usesStateView() {
        return false;
    }

}
