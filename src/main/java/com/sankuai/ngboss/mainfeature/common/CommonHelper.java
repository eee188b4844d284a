package com.sankuai.ngboss.mainfeature.common;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.sankuai.ngboss.mainfeature.main.usercenter.view.BossAboutFragment;

import unnamed.BaseView;

/**
 * Opens the app's common pages from a page's Activity.
 */
public final class CommonHelper {

    private CommonHelper() {
    }

    /**
     * Opens the about page (user agreement, privacy policy, update check) on the Activity's page
     * stack; does nothing when the Activity hosts no pages.
     */
    public static void open(@Nullable Activity activity) {
        if (activity instanceof BaseView) {
            ((BaseView) activity).startPage(BossAboutFragment.class, null);
        }
    }
}
