package com.sankuai.titans.adapter.base.white.state;

import android.support.annotation.NonNull;

import com.sankuai.titans.adapter.base.white.CheckerContext;

/**
 * One step of the white-screen check's state machine.
 */
public interface State {

    /** Returns this state's id (1 = start, 7 = terminal). */
    int getState();

    /** Returns the state that follows this one. */
    @NonNull
    State getNextState(@NonNull CheckerContext context);

    /** Runs this state's work on entry. */
    void onState(@NonNull CheckerContext context);
}
