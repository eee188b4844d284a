/*
 * Handles the result of a workbench data request for WorkBenchViewModel. An error sets the page
 * state to 2 and then either opens the role chooser or shows the message. A null result, or one
 * missing either layout detail, also gets state 2 and leaves the cache untouched. A usable result
 * sets state 1 and raises the shared badge flag when the first account category's elements differ
 * from the cached ones. It then replaces the cached data, which drives the view model's mapped
 * item list.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.viewmodel;

import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import unnamed.ChooseRoleFragment;
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element;
import com.sankuai.ngboss.mainfeature.main.workbench.model.Category;
import com.sankuai.ngboss.mainfeature.main.workbench.model.WorkBenchTO;

import java.util.List;

import com.sankuai.ngboss.baselibrary.badge.BadgeManager;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;

/**
 * Callback for fetching work bench data.
 * Extends {@link NgBossCallback} and updates the page state and the cached work bench data.
 */
public final class WorkBenchDataCallback extends NgBossCallback<WorkBenchTO> {
    final WorkBenchViewModel viewModel;

    /**
     * 错误处理方法。
     * @param statusCode 错误状态码。
     * @param errorMessage 错误消息。
     */
    @Override
    public void onError(int statusCode, String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "msg");

        viewModel.setPageState(2);
        // Status 14304 skips the toast and opens ChooseRoleFragment with canGoBack set to false;
        // every other code shows errorMessage.
        if (statusCode == 14304) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("canGoBack", false);
            viewModel.startPage(ChooseRoleFragment.class, bundle);
        } else {
            viewModel.showToast(errorMessage);
        }
    }

    /**
     * 成功处理方法。
     * @param successItem 成功结果项。
     */
    @Override
    public void onSuccess(WorkBenchTO successItem) {
        if (successItem == null || successItem.getAccountLayoutDetail() == null || successItem.getOptionalLayoutDetail() == null) {
            // The cached data is left as it was, so the list keeps showing the previous result.
            viewModel.setPageState(2);
            return;
        }

        viewModel.setPageState(1);
        // On the first successful load nothing is cached yet, so no badge is raised.
        if (viewModel.getWorkBenchData().getValue() != null) {
            WorkBenchTO oldValue = viewModel.getWorkBenchData().getValue();
            boolean shouldShowWorkbenchBadge = false;

            List<Element> oldFirstElements = null;
            if (oldValue != null
                    && oldValue.getAccountLayoutDetail() != null
                    && oldValue.getAccountLayoutDetail().getComponent() != null
                    && oldValue.getAccountLayoutDetail().getComponent().getCategories() != null
                    && CollectionUtils.getOrNull(oldValue.getAccountLayoutDetail().getComponent().getCategories(), 0) != null) {
                oldFirstElements = ((Category) CollectionUtils.getOrNull(oldValue.getAccountLayoutDetail().getComponent().getCategories(), 0)).getElements();
            }

            List<Element> newFirstElements = null;
            if (successItem.getAccountLayoutDetail().getComponent() != null
                    && successItem.getAccountLayoutDetail().getComponent().getCategories() != null
                    && CollectionUtils.getOrNull(successItem.getAccountLayoutDetail().getComponent().getCategories(), 0) != null) {
                newFirstElements = ((Category) CollectionUtils.getOrNull(successItem.getAccountLayoutDetail().getComponent().getCategories(), 0)).getElements();
            }

            // Example: cached [A, B] and new [A, B, C] raise the badge, and a null new list
            // against a non-null cached one also raises it. A null cached list never does.
            if (oldFirstElements != null
                    && !oldFirstElements.equals(newFirstElements)) {
                shouldShowWorkbenchBadge = true;
            }

            if (shouldShowWorkbenchBadge) {
                // Only sets the flag; nothing here clears it.
                BadgeManager.INSTANCE.setChanged(true);
            }
        }

        // Must run after the comparison, which reads the old value from this same holder.
        viewModel.getWorkBenchData().setValue(successItem);
    }

    WorkBenchDataCallback(BaseViewModel baseViewModel, WorkBenchViewModel viewModel) {
        // refresh passes the view model here only while nothing is cached, and null afterwards.
        super(baseViewModel);
        this.viewModel = viewModel;
    }
}
