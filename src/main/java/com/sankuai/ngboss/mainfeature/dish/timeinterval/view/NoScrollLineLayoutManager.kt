/*
 * Wraps LinearLayoutManager so that g() returns false whenever canScroll is false. The
 * one-argument constructor leaves canScroll true, which keeps the superclass result.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

/**
 * Description:不可以滑动的LineLayoutManager
 */

class NoScrollLineLayoutManager : LinearLayoutManager{

    constructor(context: Context) : super(context)

    private var canScroll = true
    constructor(context: Context,canScroll : Boolean) : this(context){
        this.canScroll = canScroll
    }

    override fun g(): Boolean {
        return canScroll && super.g()
    }

}
