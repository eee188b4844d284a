/*
 * Builds the screen where a user picks which kind of promotion to create: a vertical list of two
 * text headers and seventeen promotion rows, each row with an icon, title and description.
 * onInitBusinessView creates the binding and a fresh row list, then initData fills the list in a
 * fixed order and reads an optional scroll target from the arguments, and initView hands the list
 * to a multi-type adapter on the RecyclerView. A tap on a row goes through handleItemClick, which
 * checks a permission, usually logs a click event and opens the matching editor page in add mode.
 * onResume passes the pending scroll target to the RecyclerView once and then clears it.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.add;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.base.BaseBusinessFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.mainfeature.promotion.view.buyfree.BuyFreeFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.CategoryDiscountEditFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.fullfree.FullFreeFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.goodsPackageDiscount.GoodsPackageDiscountFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition.GoodsBuyAdditionFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree.GoodsBuySingleFreeFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.goodsdiscount.GoodsDiscountFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.goodsfullreduce.GoodsFullReduceFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain.GoodsPackageBargainFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.goodspackagereduce.GoodsPackageReduceFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.goodspackagespecial.GoodsPackageSpecialFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.goodsspecial.GoodsSpecialFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount.NthDiscountFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.orderdiscount.OrderDiscountFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition.OrderFullAdditionFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.orderfulldiscount.OrderFullDiscountFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce.OrderFullReduceFragment;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionAddViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.EventTracker;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.PromotionAddBinding;
import unnamed.PromotionItem;
import unnamed.PromotionItemBinder;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.SpaceItem;
import unnamed.SpaceItemBinder;
import unnamed.StringItemBinder;
import unnamed.StringUtils2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Supplies the base fragment with its view, page id and view model through the overrides below;
 * the row list, binding and scroll target are all held in this fragment's own fields.
 */
public final class PromotionAddFragment extends BaseBusinessFragment<PromotionAddViewModel> {

    /**
     * Single instance of the memberless Companion type declared at the bottom of the class.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Assigned in onInitBusinessView; every read is null-checked and throws
     * UninitializedPropertyAccessException, so any method that touches it before the view is built
     * fails at once instead of working on a missing layout.
     */
    private PromotionAddBinding binding;
    /**
     * Mixed row list in which String elements are section headers and PromotionItem elements are
     * tappable promotions. It is replaced with a new empty list each time the view is built, so
     * initData never appends to rows left over from an earlier view.
     */
    private List<Object> data;
    /**
     * Row index waiting for onResume; -1 means nothing is pending, and onResume only acts on
     * values above zero.
     */
    private int pendingScrollPosition = -1;

    /**
     * Appends nineteen rows in display order: a header, four order and goods discount rows, a
     * second header, then thirteen scene rows. The hard-coded indexes in readScrollArgument rely
     * on this order; GOODS_NTH_DISCOUNT sits at index 6 only because the first header, four rows
     * and the second header come before it, so inserting or moving a row shifts every later index.
     * Requires data to be set first, which onInitBusinessView does right before calling this.
     */
    private final void initData() {
        // Each append re-reads the field and null-checks it; a null data throws before add is
        // reached, and the assignment after the throw never runs.
        List<Object> list = data;
        List<Object> list2 = null;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list = null;
        }
        // Header text comes from resources; the not-null check throws if the lookup returns null
        // rather than putting a null into the list.
        String string = ResourceUtils.getString(R.string.ng_promotion_add_basic_promotion);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        list.add(string);
        List<Object> list3 = data;
        if (list3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list3 = null;
        }
        list3.add(buildPromotionItem(PromotionType.ORDER_DISCOUNT.getCode()));
        List<Object> list4 = data;
        if (list4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list4 = null;
        }
        list4.add(buildPromotionItem(PromotionType.ORDER_MULTI_DISCOUNT.getCode()));
        List<Object> list5 = data;
        if (list5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list5 = null;
        }
        list5.add(buildPromotionItem(PromotionType.GOODS_DISCOUNT.getCode()));
        List<Object> list6 = data;
        if (list6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list6 = null;
        }
        list6.add(buildPromotionItem(PromotionType.GOODS_SPECIAL.getCode()));
        List<Object> list7 = data;
        if (list7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list7 = null;
        }
        // Second header, which lands at index 5 and splits the basic promotions from the scene
        // promotions.
        String string2 = ResourceUtils.getString(R.string.ng_promotion_add_scenes_promotion);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        list7.add(string2);
        List<Object> list8 = data;
        if (list8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list8 = null;
        }
        list8.add(buildPromotionItem(PromotionType.GOODS_NTH_DISCOUNT.getCode()));
        List<Object> list9 = data;
        if (list9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list9 = null;
        }
        list9.add(buildPromotionItem(PromotionType.GOODS_BUY_FREE.getCode()));
        List<Object> list10 = data;
        if (list10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list10 = null;
        }
        list10.add(buildPromotionItem(PromotionType.GOODS_BUY_SINGLE_FREE.getCode()));
        List<Object> list11 = data;
        if (list11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list11 = null;
        }
        list11.add(buildPromotionItem(PromotionType.GOODS_BUY_ADDITION.getCode()));
        List<Object> list12 = data;
        if (list12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list12 = null;
        }
        list12.add(buildPromotionItem(PromotionType.GOODS_PACKAGE_DISCOUNT.getCode()));
        List<Object> list13 = data;
        if (list13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list13 = null;
        }
        list13.add(buildPromotionItem(PromotionType.GOODS_PACKAGE_REDUCE.getCode()));
        List<Object> list14 = data;
        if (list14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list14 = null;
        }
        list14.add(buildPromotionItem(PromotionType.GOODS_PACKAGE_PRICE.getCode()));
        List<Object> list15 = data;
        if (list15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list15 = null;
        }
        list15.add(buildPromotionItem(PromotionType.GOODS_PACKAGE_BARGAIN.getCode()));
        List<Object> list16 = data;
        if (list16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list16 = null;
        }
        list16.add(buildPromotionItem(PromotionType.ORDER_FULL_REDUCE.getCode()));
        List<Object> list17 = data;
        if (list17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list17 = null;
        }
        list17.add(buildPromotionItem(PromotionType.ORDER_FULL_FREE.getCode()));
        List<Object> list18 = data;
        if (list18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list18 = null;
        }
        list18.add(buildPromotionItem(PromotionType.ORDER_FULL_ADDITION.getCode()));
        List<Object> list19 = data;
        if (list19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list19 = null;
        }
        list19.add(buildPromotionItem(PromotionType.ORDER_FULL_DISCOUNT.getCode()));
        List<Object> list20 = data;
        if (list20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
        } else {
            list2 = list20;
        }
        list2.add(buildPromotionItem(PromotionType.ORDER_FULL_GOODS_REDUCE.getCode()));
        // Runs after the list is full so the index it records refers to rows that now exist; it
        // only stores the index, and the RecyclerView call waits for onResume, after initView has
        // attached the adapter.
        readScrollArgument();
    }

    /**
     * Wires a MultiTypeAdapter with one binder per row class and attaches it to the RecyclerView
     * from the binding. Must run after the binding is inflated and after initData, because it
     * reads both fields and throws if either is unset.
     */
    private final void initView() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        PromotionItemBinder promotionItemBinder = new PromotionItemBinder();
        // Every tap on a promotion row passes this fragment and the tapped PromotionItem to
        // handleItemClick.
        promotionItemBinder.setOnItemClickListener(item -> handleItemClick(this, item));
        adapter.h(PromotionItem.class, promotionItemBinder);
        adapter.h(String.class, new StringItemBinder());
        adapter.h(SpaceItem.class, new SpaceItemBinder());
        List<Object> list = data;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list = null;
        }
        adapter.j(list);
        PromotionAddBinding promotionAddBinding = binding;
        if (promotionAddBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            promotionAddBinding = null;
        }
        RecyclerView recyclerView = promotionAddBinding.recyclerView;
        // Vertical linear layout; clearing the item animator means list changes show without the
        // default change animations.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());
    }

    /**
     * Turns a PromotionType code into a row holding that type's code, its icon drawable, title and
     * description by testing the code against each type in turn, so the first matching branch
     * wins. An unknown code falls through to the final branch and yields an ORDER_DISCOUNT row, so
     * a bad code shows up as a second order discount row instead of throwing.
     */
    private final PromotionItem buildPromotionItem(int i) {
        PromotionItem promotionItem;
        // Locals cache the seventeen enum constants so each branch compares against and reads from
        // the same constant.
        PromotionType promotionType = PromotionType.ORDER_DISCOUNT;
        PromotionType promotionType2 = PromotionType.ORDER_MULTI_DISCOUNT;
        PromotionType promotionType3 = PromotionType.GOODS_DISCOUNT;
        PromotionType promotionType4 = PromotionType.GOODS_SPECIAL;
        PromotionType promotionType5 = PromotionType.GOODS_NTH_DISCOUNT;
        PromotionType promotionType6 = PromotionType.GOODS_BUY_FREE;
        PromotionType promotionType7 = PromotionType.GOODS_BUY_ADDITION;
        PromotionType promotionType8 = PromotionType.GOODS_PACKAGE_DISCOUNT;
        PromotionType promotionType9 = PromotionType.GOODS_PACKAGE_REDUCE;
        PromotionType promotionType10 = PromotionType.GOODS_PACKAGE_PRICE;
        PromotionType promotionType11 = PromotionType.GOODS_PACKAGE_BARGAIN;
        PromotionType promotionType12 = PromotionType.ORDER_FULL_REDUCE;
        PromotionType promotionType13 = PromotionType.ORDER_FULL_FREE;
        PromotionType promotionType14 = PromotionType.ORDER_FULL_ADDITION;
        PromotionType promotionType15 = PromotionType.ORDER_FULL_DISCOUNT;
        PromotionType promotionType16 = PromotionType.ORDER_FULL_GOODS_REDUCE;
        PromotionType promotionType17 = PromotionType.GOODS_BUY_SINGLE_FREE;
        if (i == promotionType.getCode()) {
            int code = promotionType.getCode();
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.ng_order_discount);
            Intrinsics.checkNotNullExpressionValue(drawable, "getDrawable(...)");
            promotionItem = new PromotionItem(code, drawable, promotionType.getTitle(), promotionType.getDescription());
        } else if (i == promotionType2.getCode()) {
            int code2 = promotionType2.getCode();
            Drawable drawable2 = ResourceUtils.getDrawable(R.drawable.ng_multi_discount);
            Intrinsics.checkNotNullExpressionValue(drawable2, "getDrawable(...)");
            promotionItem = new PromotionItem(code2, drawable2, promotionType2.getTitle(), promotionType2.getDescription());
        } else if (i == promotionType3.getCode()) {
            int code3 = promotionType3.getCode();
            Drawable drawable3 = ResourceUtils.getDrawable(R.drawable.ng_goods_discount);
            Intrinsics.checkNotNullExpressionValue(drawable3, "getDrawable(...)");
            promotionItem = new PromotionItem(code3, drawable3, promotionType3.getTitle(), promotionType3.getDescription());
        } else if (i == promotionType4.getCode()) {
            int code4 = promotionType4.getCode();
            Drawable drawable4 = ResourceUtils.getDrawable(R.drawable.ng_goods_special);
            Intrinsics.checkNotNullExpressionValue(drawable4, "getDrawable(...)");
            promotionItem = new PromotionItem(code4, drawable4, promotionType4.getTitle(), promotionType4.getDescription());
        } else if (i == promotionType5.getCode()) {
            int code5 = promotionType5.getCode();
            Drawable drawable5 = ResourceUtils.getDrawable(R.drawable.ng_nth_discount);
            Intrinsics.checkNotNullExpressionValue(drawable5, "getDrawable(...)");
            // GOODS_NTH_DISCOUNT is the one type whose title comes from a string resource through
            // the fragment's getString instead of the enum's getTitle; its description still comes
            // from the enum. Fragment.getString needs an attached context, which holds here
            // because this runs while the view is being built.
            String string = getString(R.string.ng_promotion_nth);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            promotionItem = new PromotionItem(code5, drawable5, string, promotionType5.getDescription());
        } else if (i == promotionType6.getCode()) {
            int code6 = promotionType6.getCode();
            Drawable drawable6 = ResourceUtils.getDrawable(R.drawable.ng_goods_buy_free);
            Intrinsics.checkNotNullExpressionValue(drawable6, "getDrawable(...)");
            promotionItem = new PromotionItem(code6, drawable6, promotionType6.getTitle(), promotionType6.getDescription());
        } else if (i == promotionType7.getCode()) {
            int code7 = promotionType7.getCode();
            Drawable drawable7 = ResourceUtils.getDrawable(R.drawable.ng_goods_buy_additional);
            Intrinsics.checkNotNullExpressionValue(drawable7, "getDrawable(...)");
            promotionItem = new PromotionItem(code7, drawable7, promotionType7.getTitle(), promotionType7.getDescription());
        } else if (i == promotionType8.getCode()) {
            int code8 = promotionType8.getCode();
            Drawable drawable8 = ResourceUtils.getDrawable(R.drawable.ng_goods_package_discount);
            Intrinsics.checkNotNullExpressionValue(drawable8, "getDrawable(...)");
            promotionItem = new PromotionItem(code8, drawable8, promotionType8.getTitle(), promotionType8.getDescription());
        } else if (i == promotionType9.getCode()) {
            int code9 = promotionType9.getCode();
            Drawable drawable9 = ResourceUtils.getDrawable(R.drawable.ng_goods_package_reduce);
            Intrinsics.checkNotNullExpressionValue(drawable9, "getDrawable(...)");
            promotionItem = new PromotionItem(code9, drawable9, promotionType9.getTitle(), promotionType9.getDescription());
        } else if (i == promotionType10.getCode()) {
            int code10 = promotionType10.getCode();
            Drawable drawable10 = ResourceUtils.getDrawable(R.drawable.ng_goods_package_price);
            Intrinsics.checkNotNullExpressionValue(drawable10, "getDrawable(...)");
            promotionItem = new PromotionItem(code10, drawable10, promotionType10.getTitle(), promotionType10.getDescription());
        } else if (i == promotionType11.getCode()) {
            int code11 = promotionType11.getCode();
            Drawable drawable11 = ResourceUtils.getDrawable(R.drawable.ng_goods_package_bargain);
            Intrinsics.checkNotNullExpressionValue(drawable11, "getDrawable(...)");
            promotionItem = new PromotionItem(code11, drawable11, promotionType11.getTitle(), promotionType11.getDescription());
        } else if (i == promotionType12.getCode()) {
            int code12 = promotionType12.getCode();
            Drawable drawable12 = ResourceUtils.getDrawable(R.drawable.ng_full_reduce);
            Intrinsics.checkNotNullExpressionValue(drawable12, "getDrawable(...)");
            promotionItem = new PromotionItem(code12, drawable12, promotionType12.getTitle(), promotionType12.getDescription());
        } else if (i == promotionType13.getCode()) {
            int code13 = promotionType13.getCode();
            Drawable drawable13 = ResourceUtils.getDrawable(R.drawable.ng_full_free);
            Intrinsics.checkNotNullExpressionValue(drawable13, "getDrawable(...)");
            promotionItem = new PromotionItem(code13, drawable13, promotionType13.getTitle(), promotionType13.getDescription());
        } else if (i == promotionType14.getCode()) {
            int code14 = promotionType14.getCode();
            Drawable drawable14 = ResourceUtils.getDrawable(R.drawable.ng_full_additional);
            Intrinsics.checkNotNullExpressionValue(drawable14, "getDrawable(...)");
            promotionItem = new PromotionItem(code14, drawable14, promotionType14.getTitle(), promotionType14.getDescription());
        } else if (i == promotionType15.getCode()) {
            int code15 = promotionType15.getCode();
            Drawable drawable15 = ResourceUtils.getDrawable(R.drawable.ng_full_discount);
            Intrinsics.checkNotNullExpressionValue(drawable15, "getDrawable(...)");
            promotionItem = new PromotionItem(code15, drawable15, promotionType15.getTitle(), promotionType15.getDescription());
        } else if (i == promotionType16.getCode()) {
            int code16 = promotionType16.getCode();
            Drawable drawable16 = ResourceUtils.getDrawable(R.drawable.ng_dish_discount);
            Intrinsics.checkNotNullExpressionValue(drawable16, "getDrawable(...)");
            promotionItem = new PromotionItem(code16, drawable16, promotionType16.getTitle(), promotionType16.getDescription());
        } else if (i == promotionType17.getCode()) {
            int code17 = promotionType17.getCode();
            Drawable drawable17 = ResourceUtils.getDrawable(R.drawable.ng_goods_buy_single_free);
            Intrinsics.checkNotNullExpressionValue(drawable17, "getDrawable(...)");
            promotionItem = new PromotionItem(code17, drawable17, promotionType17.getTitle(), promotionType17.getDescription());
        } else {
            // Fallback for a code matching none of the seventeen types; it rebuilds the
            // ORDER_DISCOUNT row exactly as the first branch does.
            int code18 = promotionType.getCode();
            Drawable drawable18 = ResourceUtils.getDrawable(R.drawable.ng_order_discount);
            Intrinsics.checkNotNullExpressionValue(drawable18, "getDrawable(...)");
            promotionItem = new PromotionItem(code18, drawable18, promotionType.getTitle(), promotionType.getDescription());
        }
        return promotionItem;
    }

    /**
     * Static target of the row click lambda; it returns Unit.INSTANCE so it fits a Kotlin function
     * type. When the permission check fails nothing happens, with no event and no page. Otherwise
     * it builds one Bundle carrying the ADD operation type under operate_type and dispatches on
     * the row's code to one editor fragment class, logging a click event against this page's id
     * first in most branches.
     */
    private static final Unit handleItemClick(PromotionAddFragment promotionAddFragment, PromotionItem promotionItem) {
        // Throws if the listener hands over a null item, before any permission check or
        // navigation.
        Intrinsics.checkNotNullParameter(promotionItem, "it");
        if (!promotionAddFragment.isPromotionEnabled()) {
            return Unit.INSTANCE;
        }
        Bundle bundle = new Bundle();
        // All editor pages receive the same bundle shape, and the target page reads the operation
        // type from this key.
        bundle.putInt("operate_type", PromotionOperationType.ADD.getType());
        // Example: the row at index 9 carries GOODS_BUY_ADDITION's code, which reaches the
        // GoodsBuyAdditionFragment branch below.
        int d = promotionItem.getCode();
        if (d == PromotionType.ORDER_DISCOUNT.getCode()) {
            EventTracker.trackClick("b_eco_vd6wob8g_mc", promotionAddFragment.getPageCid());
            promotionAddFragment.startPage(OrderDiscountFragment.class, bundle);
        } else if (d == PromotionType.ORDER_MULTI_DISCOUNT.getCode()) {
            EventTracker.trackClick("b_eco_jnf822gb_mc", promotionAddFragment.getPageCid());
            promotionAddFragment.startPage(CategoryDiscountEditFragment.class, bundle);
        } else if (d == PromotionType.GOODS_DISCOUNT.getCode()) {
            EventTracker.trackClick("b_eco_azmpw38i_mc", promotionAddFragment.getPageCid());
            promotionAddFragment.startPage(GoodsDiscountFragment.class, bundle);
        } else if (d == PromotionType.GOODS_SPECIAL.getCode()) {
            EventTracker.trackClick("b_eco_oj596nt8_mc", promotionAddFragment.getPageCid());
            promotionAddFragment.startPage(GoodsSpecialFragment.class, bundle);
        } else if (d == PromotionType.GOODS_NTH_DISCOUNT.getCode()) {
            EventTracker.trackClick("b_eco_u7qsgiul_mc", promotionAddFragment.getPageCid());
            promotionAddFragment.startPage(NthDiscountFragment.class, bundle);
        } else if (d == PromotionType.GOODS_BUY_FREE.getCode()) {
            EventTracker.trackClick("b_eco_zcd08b40_mc", promotionAddFragment.getPageCid());
            promotionAddFragment.startPage(BuyFreeFragment.class, bundle);
        } else if (d == PromotionType.GOODS_BUY_ADDITION.getCode()) {
            EventTracker.trackClick("b_eco_op8ap8oj_mc", promotionAddFragment.getPageCid());
            promotionAddFragment.startPage(GoodsBuyAdditionFragment.class, bundle);
        } else if (d == PromotionType.GOODS_PACKAGE_DISCOUNT.getCode()) {
            EventTracker.trackClick("b_eco_4o42pqsu_mc", promotionAddFragment.getPageCid());
            promotionAddFragment.startPage(GoodsPackageDiscountFragment.class, bundle);
        } else if (d == PromotionType.GOODS_PACKAGE_REDUCE.getCode()) {
            EventTracker.trackClick("b_eco_51t022s3_mc", promotionAddFragment.getPageCid());
            promotionAddFragment.startPage(GoodsPackageReduceFragment.class, bundle);
        } else if (d == PromotionType.GOODS_PACKAGE_PRICE.getCode()) {
            // GOODS_PACKAGE_PRICE opens GoodsPackageSpecialFragment, not a class named after the
            // price type.
            EventTracker.trackClick("b_eco_7sg2asc4_mc", promotionAddFragment.getPageCid());
            promotionAddFragment.startPage(GoodsPackageSpecialFragment.class, bundle);
        } else if (d == PromotionType.GOODS_PACKAGE_BARGAIN.getCode()) {
            // This branch and the ORDER_FULL_GOODS_REDUCE branch open their page without logging a
            // click event.
            promotionAddFragment.startPage(GoodsPackageBargainFragment.class, bundle);
        } else if (d == PromotionType.ORDER_FULL_REDUCE.getCode()) {
            EventTracker.trackClick("b_eco_dqm1f69k_mc", promotionAddFragment.getPageCid());
            promotionAddFragment.startPage(OrderFullReduceFragment.class, bundle);
        } else if (d == PromotionType.ORDER_FULL_FREE.getCode()) {
            EventTracker.trackClick("b_eco_33cvttda_mc", promotionAddFragment.getPageCid());
            promotionAddFragment.startPage(FullFreeFragment.class, bundle);
        } else if (d == PromotionType.ORDER_FULL_ADDITION.getCode()) {
            EventTracker.trackClick("b_eco_vndyt4hv_mc", promotionAddFragment.getPageCid());
            promotionAddFragment.startPage(OrderFullAdditionFragment.class, bundle);
        } else if (d == PromotionType.ORDER_FULL_DISCOUNT.getCode()) {
            EventTracker.trackClick("b_eco_je815w71_mc", promotionAddFragment.getPageCid());
            promotionAddFragment.startPage(OrderFullDiscountFragment.class, bundle);
        } else if (d == PromotionType.ORDER_FULL_GOODS_REDUCE.getCode()) {
            promotionAddFragment.startPage(GoodsFullReduceFragment.class, bundle);
        } else if (d == PromotionType.GOODS_BUY_SINGLE_FREE.getCode()) {
            EventTracker.trackClick("b_eco_6sr4hvj6_mc", promotionAddFragment.getPageCid());
            promotionAddFragment.startPage(GoodsBuySingleFreeFragment.class, bundle);
        }
        return Unit.INSTANCE;
    }

    // Maps the "scrollToPosition" argument to the index in data to scroll to on resume.
    private final void readScrollArgument() {
        // With no arguments Bundle or no value under the key, string stays null and
        // pendingScrollPosition keeps its -1.
        Bundle arguments = getArguments();
        String string = arguments != null ? arguments.getString("scrollToPosition") : null;
        if (string != null) {
            // Matches the three known names by hash first and then by equals, so a different
            // string that happens to share a hash still falls through with no change. Example:
            // goodsPackageReduce sets 11, the index of GOODS_PACKAGE_REDUCE after two headers and
            // nine rows; partNDiscount sets 6 and goodsBuyAddition sets 9, and any other value
            // returns untouched.
            int hashCode = string.hashCode();
            if (hashCode != -2084697828) {
                if (hashCode != -77791850) {
                    if (hashCode == 513209964 && string.equals("goodsBuyAddition")) {
                        pendingScrollPosition = 9;
                        return;
                    }
                    return;
                } else if (string.equals("goodsPackageReduce")) {
                    pendingScrollPosition = 11;
                    return;
                } else {
                    return;
                }
            } else if (string.equals("partNDiscount")) {
                pendingScrollPosition = 6;
                return;
            } else {
                return;
            }
        }
        return;
    }

    /**
     * Sets the page title, inflates the binding, then builds a fresh row list and its adapter; the
     * order binding, data, initData, initView matters because each step reads what the one before
     * it set. Returns the binding's root view.
     */
    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        setTitle(StringUtils2.getString(R.string.ng_promotion_manage_add_promotion));
        // Passing false inflates the layout against container's parameters without attaching it,
        // leaving attachment to whoever receives the returned root.
        binding = PromotionAddBinding.inflate(inflater, container, false);
        data = new ArrayList<>();
        initData();
        initView();
        PromotionAddBinding promotionAddBinding = binding;
        if (promotionAddBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            promotionAddBinding = null;
        }
        View root = promotionAddBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Hands pendingScrollPosition to recyclerView.s1 at most once per read of the argument, then
     * resets it to -1 so a later resume, such as coming back from an editor page, does not repeat
     * the call. Index 0 is never passed because the test is strictly above zero, and none of the
     * mapped values is 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pendingScrollPosition > 0) {
            PromotionAddBinding promotionAddBinding = binding;
            if (promotionAddBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                promotionAddBinding = null;
            }
            promotionAddBinding.recyclerView.s1(pendingScrollPosition);
            pendingScrollPosition = -1;
        }
    }

    /**
     * True only when PermissionManager grants the fixed permission code; handleItemClick checks
     * this before every tap, so without it no row opens any page.
     */
    private final boolean isPromotionEnabled() {
        if (PermissionManager.getInstance().hasPermission(10124)) {
            return true;
        }
        return false;
    }

    /**
     * Page id sent with each click event that handleItemClick logs.
     */
    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_he1c45c9";
    }

    /**
     * ViewModelProviders.of(this) scopes the PromotionAddViewModel to this fragment, so the same
     * instance comes back for as long as the fragment lives, including across configuration
     * changes. The cast restores the concrete type after the result was held in a ViewModel
     * variable.
     */
    @Override
    @NotNull
    protected PromotionAddViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionAddViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionAddViewModel) viewModel;
    }

    /**
     * Holds no members and gives the static Companion field its type; the public constructor
     * taking a DefaultConstructorMarker just delegates to the private no-argument one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
