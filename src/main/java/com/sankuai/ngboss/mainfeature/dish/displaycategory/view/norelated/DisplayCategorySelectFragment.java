/*
 * Binds one or more dishes, whose ids arrive in the page arguments, to a category chosen on this
 * selection page. readArguments loads the dish ids and the related-dish entry flag.
 * onSelectionConfirmed builds a batch-bind request from the first selected category and hands it
 * to the view model. onViewReady subscribes to the view model's bind result. On a true result the
 * page shows a success toast and then pops the back stack past the entry that opened it.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view.norelated;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.BatchBindGoodsRequestTo;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryManageViewModel;
import com.sankuai.ngboss.mainfeature.promotion.view.category.CategorySelectFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.ArraysKt;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.BaseView;

/**
 * @description : 店内品类选择配置
 */
public class DisplayCategorySelectFragment extends CategorySelectFragment {
    @NotNull
    public static final DisplayCategorySelectCompanion Companion = new DisplayCategorySelectCompanion(null);

    public static final class DisplayCategorySelectCompanion {
        private DisplayCategorySelectCompanion() {
        }

        public DisplayCategorySelectCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Dish ids sent in the bind request; never null, because readArguments puts an empty list in
     * place of a missing argument.
     */
    @NotNull
    private List<Long> dishIds = new ArrayList<>();

    /**
     * Chooses which back-stack name is popped after a successful save; false unless the arguments
     * set the related-dish flag.
     */
    private boolean relatedDishEnter = false;

    private final void onSaveResult(DisplayCategorySelectFragment displayCategorySelectFragment, Boolean bool) {
        // A null result counts as false, so nothing happens until the bind reports success.
        if (NumberUtils.booleanValue(bool, false)) {
            displayCategorySelectFragment.showToast(ResourceUtils.getString(R.string.ng_display_category_setting_success));
            // Defers the pop to the front of this thread's looper queue, so it runs after the
            // current LiveData callback returns rather than inside it.
            new Handler().postAtFrontOfQueue(() -> popToPreviousPage(displayCategorySelectFragment));
        }
    }

    private final void popToPreviousPage(DisplayCategorySelectFragment displayCategorySelectFragment) {
        BaseView activity = (BaseView) displayCategorySelectFragment.getActivity();
        if (activity != null) {
            FragmentManager hostFragmentManager = activity.getHostFragmentManager();
            if (hostFragmentManager != null) {
                // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the named entry and everything above it
                // are removed. For example, NonRelatedCategoryListFragment starts this page with
                // the tag key_display_category_code, so a normal entry closes back to the list
                // page.
                hostFragmentManager.popBackStackImmediate(displayCategorySelectFragment.relatedDishEnter ? "key_related_dish_enter" : "key_display_category_code", 1);
            }
        }
    }

    @Override // com.sankuai.ngboss.mainfeature.promotion.view.category.CategorySelectFragment
    protected void onSelectionConfirmed(@Nullable List<Long> list) {
        BatchBindGoodsRequestTo batchBindGoodsRequestTo = new BatchBindGoodsRequestTo();
        batchBindGoodsRequestTo.setCategoryGroupCode(NumberUtils.intValue(getDisplayCategoryCode(), 0));
        batchBindGoodsRequestTo.setRelSpuIds(dishIds);
        // Only the first selected category id is sent. A null selection sends a null category id,
        // while the dish ids and group code are still filled in.
        batchBindGoodsRequestTo.setCategoryId(list != null ? list.get(0) : null);
        getViewModel().bindGoods(batchBindGoodsRequestTo);
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        Bundle arguments = getArguments();
        // A missing bundle and a missing long array both end in an empty list rather than null.
        long[] longArray = arguments != null ? arguments.getLongArray("key_dish_id_list") : null;
        List<Long> dishIdList = longArray != null ? ArraysKt.toList(longArray) : null;
        if (dishIdList == null) {
            dishIdList = new ArrayList<>();
        }
        dishIds = dishIdList;
        Bundle arguments2 = getArguments();
        relatedDishEnter = arguments2 != null ? arguments2.getBoolean("key_related_dish_enter", false) : false;
    }

    /**
     * This fragment is the lifecycle owner, so bind results are delivered only while the page is
     * started.
     */
    @Override
    protected void onViewReady() {
        ((DishCategoryManageViewModel) getViewModel()).bindResult.observe(this, aBoolean -> onSaveResult(this, aBoolean));
    }
}
