/*
 * Binds a batch of dishes to one display category chosen on the inherited selection page.
 * readArguments loads the dish ids and an entry flag, onSelectionConfirmed turns the first picked
 * category into a BatchBindGoodsRequestTo for bindGoods, and onViewReady observes bindResult. On
 * success it shows a toast and pops the back stack to the entry this page was reached from.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.BatchBindGoodsRequestTo;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryManageViewModel;
import com.sankuai.ngboss.mainfeature.promotion.view.category.CategorySelectFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * 为所选菜品批量绑定展示分类
 */
public class DishCategoryBindFragment extends CategorySelectFragment {

    /**
     * Carries no members besides its constructors.
     */
    @NotNull
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    @NotNull
    private List<Long> dishIds = new ArrayList<>();
    /**
     * Chooses the back-stack name popped after success: "key_related_dish_enter" when true,
     * otherwise "key_display_category_code".
     */
    private boolean relatedDishEnter;

    /**
     * Null or false results do nothing; only a true result shows the toast and schedules the pop.
     */
    private static final void onBindSuccess(DishCategoryBindFragment fragment, Boolean success) {
        if (NgBoxUtils.booleanOrDefault(success, false)) {
            fragment.showToast(ResourceUtils.getString(StringRes3.ng_display_category_setting_success));
            Handler handler = new Handler();
            final Runnable task = () -> {
                popToCategoryPage(fragment);
            };
            // Posting to the front of the current thread's looper queue runs the pop after this
            // observer callback returns but ahead of other pending messages.
            handler.postAtFrontOfQueue(task);
        }
    }

    private static final void popToCategoryPage(DishCategoryBindFragment fragment) {
        BaseView activity = (BaseView) fragment.getActivity();
        if (activity != null) {
            android.support.v4.app.FragmentManager hostFragmentManager = activity.getHostFragmentManager();
            if (hostFragmentManager != null) {
                // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the named entry is
                // removed together with everything above it; a missing activity or manager skips
                // the pop.
                hostFragmentManager.popBackStackImmediate(fragment.relatedDishEnter ? "key_related_dish_enter" : "key_display_category_code", 1);
            }
        }
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        Bundle arguments = this.getArguments();
        List ids;
        if (arguments != null) {
            long[] idArray = arguments.getLongArray("key_dish_id_list");
            if (idArray != null) {
                ids = kotlin.collections.ArraysKt.toList(idArray);
                if (ids != null) {
                    this.dishIds = ids;
                    Bundle args = this.getArguments();
                    this.relatedDishEnter = args != null ? args.getBoolean("key_related_dish_enter", false) : false;
                    return;
                }
            }
        }

        // A missing bundle or id array leaves an empty list, so a later request carries no dish
        // ids.
        ids = (List) (new ArrayList());
        this.dishIds = ids;
        Bundle args = this.getArguments();
        this.relatedDishEnter = args != null ? args.getBoolean("key_related_dish_enter", false) : false;
    }

    @Override
    protected void onSelectionConfirmed(@Nullable List<Long> categoryIds) {
        BatchBindGoodsRequestTo request = new BatchBindGoodsRequestTo();
        // A null display category code is sent as 0.
        request.setCategoryGroupCode(NgBoxUtils.intOrDefault(this.getDisplayCategoryCode(), 0));
        request.setRelSpuIds(this.dishIds);
        Long categoryId;
        if (categoryIds != null) {
            // Only the first selected id is sent; a null list sends a null category id.
            categoryId = categoryIds.get(0);
        } else {
            categoryId = null;
        }

        request.setCategoryId(categoryId);
        this.getViewModel().bindGoods(request);
    }

    @Override
    protected void onViewReady() {
        ((DishCategoryManageViewModel) this.getViewModel()).bindResult.observe(this, success -> onBindSuccess(this, success));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
