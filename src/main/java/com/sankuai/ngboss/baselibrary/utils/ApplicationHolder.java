package com.sankuai.ngboss.baselibrary.utils;

import android.app.Application;

import unnamed.PageNameHolder;

/**
 * Gives code without a context of its own the running Application, which stores itself in
 * {@link PageNameHolder} first thing in onCreate.
 */
public final class ApplicationHolder {

    private ApplicationHolder() {
    }

    public static Application get() {
        return PageNameHolder.getApp();
    }
}
