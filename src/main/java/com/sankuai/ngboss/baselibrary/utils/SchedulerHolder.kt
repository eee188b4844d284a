package com.sankuai.ngboss.baselibrary.utils

import io.reactivex.Scheduler

/**
 * Holds the main-thread Scheduler; setMainThreadScheduler must run before any get, or lateinit
 * access throws.
 */
object SchedulerHolder {
    private lateinit var mMainThreadScheduler: Scheduler

    fun getMainThreadScheduler(): Scheduler {
        return mMainThreadScheduler
    }

    fun setMainThreadScheduler(scheduler: Scheduler) {
        mMainThreadScheduler = scheduler
    }
}
