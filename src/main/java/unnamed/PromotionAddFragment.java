/*
 * Builds the screen that lists the promotion types a user can create and opens the matching editor
 * when a row is tapped. onInitBusinessView inflates the binding and creates the data list. It then
 * runs initData, which fills that list with two section titles and PromotionAddVo rows made by
 * createPromotionItem, and initView, which binds the list to a RecyclerView through a
 * MultiTypeAdapter. initData also reads an optional scrollToPosition argument into
 * pendingScrollPosition, which onResume consumes once. Taps go through onPromotionItemClick, which
 * is gated by a feature switch, logs a click event and starts the editor page in add mode.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;

import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.base.LowVersionTipFragment;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionAddViewModel;

import java.util.ArrayList;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.ViewModel;

/**
 * The Intrinsics checks guard the binding and data fields, which throw an uninitialized-property
 * exception if read before onInitBusinessView assigns them.
 */
public final class PromotionAddFragment extends LowVersionTipFragment<PromotionAddViewModel> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in onInitBusinessView; every read checks it and throws if it is still null.
     */
    private NgPromotionAddBinding binding;
    /**
     * Row models in display order: String items are section titles and PromotionAddVo items are
     * promotion rows; the indexes set in parseScrollToPosition depend on this order.
     */
    private List<Object> data;
    /**
     * Adapter position to scroll to on the next onResume; -1 means no scroll is pending, and
     * onResume only acts on values above 0.
     */
    private int pendingScrollPosition = -1;

    /**
     * Appends the rows in a fixed order, and parseScrollToPosition relies on the resulting
     * indexes, so inserting or moving a row shifts those targets.
     */
    private final void initData() {
        List<Object> list = this.data;
        List<Object> list2 = null;
        // Throws if data has not been created yet, so initData cannot run before
        // onInitBusinessView assigns the list; the same check repeats before each append.
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list = null;
        }
        // Index 0 is the basic section title; a null string from getString makes the check throw.
        String promotion = ResourceUtils.getString(R.string.ng_promotion_add_basic_promotion);
        Intrinsics.checkNotNullExpressionValue(promotion, "getString(...)");
        list.add(promotion);

        List<Object> list3 = this.data;
        if (list3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list3 = null;
        }
        // Indexes 1 to 4 hold the basic promotion rows.
        list3.add(createPromotionItem(PromotionType.ORDER_DISCOUNT.getCode()));

        List<Object> list4 = this.data;
        if (list4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list4 = null;
        }
        list4.add(createPromotionItem(PromotionType.ORDER_MULTI_DISCOUNT.getCode()));

        List<Object> list5 = this.data;
        if (list5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list5 = null;
        }
        list5.add(createPromotionItem(PromotionType.GOODS_DISCOUNT.getCode()));

        List<Object> list6 = this.data;
        if (list6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list6 = null;
        }
        list6.add(createPromotionItem(PromotionType.GOODS_SPECIAL.getCode()));

        List<Object> list7 = this.data;
        if (list7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list7 = null;
        }
        // Index 5 is the scenes section title, so the rows after it start at index 6.
        String string = ResourceUtils.getString(R.string.ng_promotion_add_scenes_promotion);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        list7.add(string);

        List<Object> list8 = this.data;
        if (list8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list8 = null;
        }
        // Index 6, the target for the partNDiscount scroll key.
        list8.add(createPromotionItem(PromotionType.GOODS_NTH_DISCOUNT.getCode()));

        List<Object> list9 = this.data;
        if (list9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list9 = null;
        }
        list9.add(createPromotionItem(PromotionType.GOODS_BUY_FREE.getCode()));

        List<Object> list10 = this.data;
        if (list10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list10 = null;
        }
        // Index 8, placed before GOODS_BUY_ADDITION in the list.
        list10.add(createPromotionItem(PromotionType.GOODS_BUY_SINGLE_FREE.getCode()));

        List<Object> list11 = this.data;
        if (list11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list11 = null;
        }
        // Index 9, the target for the goodsBuyAddition scroll key.
        list11.add(createPromotionItem(PromotionType.GOODS_BUY_ADDITION.getCode()));

        List<Object> list12 = this.data;
        if (list12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list12 = null;
        }
        list12.add(createPromotionItem(PromotionType.GOODS_PACKAGE_DISCOUNT.getCode()));

        List<Object> list13 = this.data;
        if (list13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list13 = null;
        }
        // Index 11, the target for the goodsPackageReduce scroll key.
        list13.add(createPromotionItem(PromotionType.GOODS_PACKAGE_REDUCE.getCode()));

        List<Object> list14 = this.data;
        if (list14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list14 = null;
        }
        list14.add(createPromotionItem(PromotionType.GOODS_PACKAGE_PRICE.getCode()));

        List<Object> list15 = this.data;
        if (list15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list15 = null;
        }
        list15.add(createPromotionItem(PromotionType.GOODS_PACKAGE_BARGAIN.getCode()));

        List<Object> list16 = this.data;
        if (list16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list16 = null;
        }
        list16.add(createPromotionItem(PromotionType.ORDER_FULL_REDUCE.getCode()));

        List<Object> list17 = this.data;
        if (list17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list17 = null;
        }
        list17.add(createPromotionItem(PromotionType.ORDER_FULL_FREE.getCode()));

        List<Object> list18 = this.data;
        if (list18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list18 = null;
        }
        list18.add(createPromotionItem(PromotionType.ORDER_FULL_ADDITION.getCode()));

        List<Object> list19 = this.data;
        if (list19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list19 = null;
        }
        list19.add(createPromotionItem(PromotionType.ORDER_FULL_DISCOUNT.getCode()));
        List<Object> list20 = this.data;
        if (list20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
        } else {
            list2 = list20;
        }
        // Index 18 is the last row, so the list holds 19 items.
        list2.add(createPromotionItem(PromotionType.ORDER_FULL_GOODS_REDUCE.getCode()));

        // Reads the requested scroll target; the fixed indexes it sets (6, 9 or 11) all fall
        // inside the 19 rows added above.
        parseScrollToPosition();
    }

    /**
     * Needs both data and binding to be assigned, which is why onInitBusinessView calls it after
     * initData.
     */
    private final void initView() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        PromotionAddAdapter adapter2 = new PromotionAddAdapter();
        // Row taps are forwarded to onPromotionItemClick; the lambda returns Unit as the callback
        // type requires.
        adapter2.setAddCallback(e -> {
            onPromotionItemClick(this, e);
            return Unit.INSTANCE;
        });
        // The adapter picks a row binder by item class: PromotionAddVo rows, String section titles
        // and PromotionTip items each get their own binder.
        adapter.register(PromotionAddVo.class, adapter2);
        adapter.register(String.class, new PromotionAddTitleAdapter());
        adapter.register(PromotionTip.class, new PromotionAddTipAdapter());
        List<Object> list = this.data;
        NgPromotionAddBinding promotionAddBinding = null;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            list = null;
        }
        // The adapter is given the data list built by initData.
        adapter.setItems(list);
        NgPromotionAddBinding promotionAddBinding2 = this.binding;

        // Throws if binding has not been assigned yet.
        if (promotionAddBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            promotionAddBinding = promotionAddBinding2;
        }
        RecyclerView recyclerView = promotionAddBinding.recyclerView;
        // A vertical linear layout shows rows top to bottom, so a list index is also the on-screen
        // row order used by the pending scroll.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // Adds the shared decoration built for the last item.
        recyclerView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());
    }

    /**
     * Maps a PromotionType code to a row model holding that code, an icon, a title and a
     * description. The branches are tested in sequence and the first matching code wins; a code
     * that matches no branch falls through to a row built exactly like the ORDER_DISCOUNT row.
     */
    private final PromotionAddVo createPromotionItem(int i) {
        PromotionAddVo promotionAddVo;
        // promotionType stays bound to ORDER_DISCOUNT and is reused by the fallback at the end.
        PromotionType promotionType = PromotionType.ORDER_DISCOUNT;
        if (i == promotionType.getCode()) {
            int value = promotionType.getCode();
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.ng_order_discount);
            Intrinsics.checkNotNullExpressionValue(drawable, "getDrawable(...)");
            String typeName = promotionType.getTitle();
            String typeDesc = promotionType.getDescription();
            promotionAddVo = new PromotionAddVo(value, drawable, typeName, typeDesc);
            return promotionAddVo;
        } else {
            PromotionType promotionType2 = PromotionType.ORDER_MULTI_DISCOUNT;
            if (i == promotionType2.getCode()) {
                int value2 = promotionType2.getCode();
                Drawable drawable2 = ResourceUtils.getDrawable(R.drawable.ng_multi_discount);
                Intrinsics.checkNotNullExpressionValue(drawable2, "getDrawable(...)");
                String typeName2 = promotionType2.getTitle();
                String typeDesc2 = promotionType2.getDescription();
                promotionAddVo = new PromotionAddVo(value2, drawable2, typeName2, typeDesc2);
                return promotionAddVo;
            }
            PromotionType promotionType3 = PromotionType.GOODS_DISCOUNT;
            if (i == promotionType3.getCode()) {
                int value3 = promotionType3.getCode();
                Drawable drawable3 = ResourceUtils.getDrawable(R.drawable.ng_goods_discount);
                Intrinsics.checkNotNullExpressionValue(drawable3, "getDrawable(...)");
                String typeName3 = promotionType3.getTitle();
                String typeDesc3 = promotionType3.getDescription();
                promotionAddVo = new PromotionAddVo(value3, drawable3, typeName3, typeDesc3);
                return promotionAddVo;
            }
            PromotionType promotionType4 = PromotionType.GOODS_SPECIAL;
            if (i == promotionType4.getCode()) {
                int value4 = promotionType4.getCode();
                Drawable drawable4 = ResourceUtils.getDrawable(R.drawable.ng_goods_special);
                Intrinsics.checkNotNullExpressionValue(drawable4, "getDrawable(...)");
                String typeName4 = promotionType4.getTitle();
                String typeDesc4 = promotionType4.getDescription();
                promotionAddVo = new PromotionAddVo(value4, drawable4, typeName4, typeDesc4);
                return promotionAddVo;
            }
            PromotionType promotionType5 = PromotionType.GOODS_NTH_DISCOUNT;
            if (i == promotionType5.getCode()) {
                int value5 = promotionType5.getCode();
                Drawable drawable5 = ResourceUtils.getDrawable(R.drawable.ng_nth_discount);
                Intrinsics.checkNotNullExpressionValue(drawable5, "getDrawable(...)");
                // The GOODS_NTH_DISCOUNT row takes its title from a string resource through the
                // fragment's getString instead of the enum title, so it needs the fragment to be
                // attached.
                String string = getString(R.string.ng_promotion_nth);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String typeDesc5 = promotionType5.getDescription();
                promotionAddVo = new PromotionAddVo(value5, drawable5, string, typeDesc5);
                return promotionAddVo;
            }
            PromotionType promotionType6 = PromotionType.GOODS_BUY_FREE;
            if (i == promotionType6.getCode()) {
                int value6 = promotionType6.getCode();
                Drawable drawable6 = ResourceUtils.getDrawable(R.drawable.ng_goods_buy_free);
                Intrinsics.checkNotNullExpressionValue(drawable6, "getDrawable(...)");
                String typeName5 = promotionType6.getTitle();
                String typeDesc6 = promotionType6.getDescription();
                promotionAddVo = new PromotionAddVo(value6, drawable6, typeName5, typeDesc6);
                return promotionAddVo;
            }
            PromotionType promotionType7 = PromotionType.GOODS_BUY_ADDITION;
            if (i == promotionType7.getCode()) {
                int value7 = promotionType7.getCode();
                Drawable drawable7 = ResourceUtils.getDrawable(R.drawable.ng_goods_buy_additional);
                Intrinsics.checkNotNullExpressionValue(drawable7, "getDrawable(...)");
                String typeName6 = promotionType7.getTitle();
                String typeDesc7 = promotionType7.getDescription();
                promotionAddVo = new PromotionAddVo(value7, drawable7, typeName6, typeDesc7);
                return promotionAddVo;
            }
            PromotionType promotionType8 = PromotionType.GOODS_PACKAGE_DISCOUNT;
            if (i == promotionType8.getCode()) {
                int value8 = promotionType8.getCode();
                Drawable drawable8 = ResourceUtils.getDrawable(R.drawable.ng_goods_package_discount);
                Intrinsics.checkNotNullExpressionValue(drawable8, "getDrawable(...)");
                String typeName7 = promotionType8.getTitle();
                String typeDesc8 = promotionType8.getDescription();
                promotionAddVo = new PromotionAddVo(value8, drawable8, typeName7, typeDesc8);
                return promotionAddVo;
            }
            PromotionType promotionType9 = PromotionType.GOODS_PACKAGE_REDUCE;
            if (i == promotionType9.getCode()) {
                int value9 = promotionType9.getCode();
                Drawable drawable9 = ResourceUtils.getDrawable(R.drawable.ng_goods_package_reduce);
                Intrinsics.checkNotNullExpressionValue(drawable9, "getDrawable(...)");
                String typeName8 = promotionType9.getTitle();
                String typeDesc9 = promotionType9.getDescription();
                promotionAddVo = new PromotionAddVo(value9, drawable9, typeName8, typeDesc9);
                return promotionAddVo;
            }
            PromotionType promotionType10 = PromotionType.GOODS_PACKAGE_PRICE;
            if (i == promotionType10.getCode()) {
                int value10 = promotionType10.getCode();
                Drawable drawable10 = ResourceUtils.getDrawable(R.drawable.ng_goods_package_price);
                Intrinsics.checkNotNullExpressionValue(drawable10, "getDrawable(...)");
                String typeName9 = promotionType10.getTitle();
                String typeDesc10 = promotionType10.getDescription();
                promotionAddVo = new PromotionAddVo(value10, drawable10, typeName9, typeDesc10);
                return promotionAddVo;
            }
            PromotionType promotionType11 = PromotionType.GOODS_PACKAGE_BARGAIN;
            if (i == promotionType11.getCode()) {
                int value11 = promotionType11.getCode();
                Drawable drawable11 = ResourceUtils.getDrawable(R.drawable.ng_goods_package_bargain);
                Intrinsics.checkNotNullExpressionValue(drawable11, "getDrawable(...)");
                String typeName10 = promotionType11.getTitle();
                String typeDesc11 = promotionType11.getDescription();
                promotionAddVo = new PromotionAddVo(value11, drawable11, typeName10, typeDesc11);
                return promotionAddVo;
            }
            PromotionType promotionType12 = PromotionType.ORDER_FULL_REDUCE;
            if (i == promotionType12.getCode()) {
                int value12 = promotionType12.getCode();
                Drawable drawable12 = ResourceUtils.getDrawable(R.drawable.ng_full_reduce);
                Intrinsics.checkNotNullExpressionValue(drawable12, "getDrawable(...)");
                String typeName11 = promotionType12.getTitle();
                String typeDesc12 = promotionType12.getDescription();
                promotionAddVo = new PromotionAddVo(value12, drawable12, typeName11, typeDesc12);
                return promotionAddVo;
            }
            PromotionType promotionType13 = PromotionType.ORDER_FULL_FREE;
            if (i == promotionType13.getCode()) {
                int value13 = promotionType13.getCode();
                Drawable drawable13 = ResourceUtils.getDrawable(R.drawable.ng_full_free);
                Intrinsics.checkNotNullExpressionValue(drawable13, "getDrawable(...)");
                String typeName12 = promotionType13.getTitle();
                String typeDesc13 = promotionType13.getDescription();
                promotionAddVo = new PromotionAddVo(value13, drawable13, typeName12, typeDesc13);
                return promotionAddVo;
            }
            PromotionType promotionType14 = PromotionType.ORDER_FULL_ADDITION;
            if (i == promotionType14.getCode()) {
                int value14 = promotionType14.getCode();
                Drawable drawable14 = ResourceUtils.getDrawable(R.drawable.ng_full_additional);
                Intrinsics.checkNotNullExpressionValue(drawable14, "getDrawable(...)");
                String typeName13 = promotionType14.getTitle();
                String typeDesc14 = promotionType14.getDescription();
                promotionAddVo = new PromotionAddVo(value14, drawable14, typeName13, typeDesc14);
                return promotionAddVo;
            }
            PromotionType promotionType15 = PromotionType.ORDER_FULL_DISCOUNT;
            if (i == promotionType15.getCode()) {
                int value15 = promotionType15.getCode();
                Drawable drawable15 = ResourceUtils.getDrawable(R.drawable.ng_full_discount);
                Intrinsics.checkNotNullExpressionValue(drawable15, "getDrawable(...)");
                String typeName14 = promotionType15.getTitle();
                String typeDesc15 = promotionType15.getDescription();
                promotionAddVo = new PromotionAddVo(value15, drawable15, typeName14, typeDesc15);
                return promotionAddVo;
            }
            PromotionType promotionType16 = PromotionType.ORDER_FULL_GOODS_REDUCE;
            if (i == promotionType16.getCode()) {
                int value16 = promotionType16.getCode();
                Drawable drawable16 = ResourceUtils.getDrawable(R.drawable.ng_dish_discount);
                Intrinsics.checkNotNullExpressionValue(drawable16, "getDrawable(...)");
                String typeName15 = promotionType16.getTitle();
                String typeDesc16 = promotionType16.getDescription();
                promotionAddVo = new PromotionAddVo(value16, drawable16, typeName15, typeDesc16);
                return promotionAddVo;
            }
            // Tested last here although initData adds it before GOODS_BUY_ADDITION; branch order
            // only matters if two types share a code.
            PromotionType promotionType17 = PromotionType.GOODS_BUY_SINGLE_FREE;
            if (i == promotionType17.getCode()) {
                int value17 = promotionType17.getCode();
                Drawable drawable17 = ResourceUtils.getDrawable(R.drawable.ng_goods_buy_single_free);
                Intrinsics.checkNotNullExpressionValue(drawable17, "getDrawable(...)");
                String typeName16 = promotionType17.getTitle();
                String typeDesc17 = promotionType17.getDescription();
                promotionAddVo = new PromotionAddVo(value17, drawable17, typeName16, typeDesc17);
                return promotionAddVo;
            }
            // Fallback for a code matching no branch: builds the same row as ORDER_DISCOUNT.
            int value18 = promotionType.getCode();
            Drawable drawable18 = ResourceUtils.getDrawable(R.drawable.ng_order_discount);
            Intrinsics.checkNotNullExpressionValue(drawable18, "getDrawable(...)");
            String typeName17 = promotionType.getTitle();
            String typeDesc18 = promotionType.getDescription();
            promotionAddVo = new PromotionAddVo(value18, drawable18, typeName17, typeDesc18);
            return promotionAddVo;
        }
    }

    /**
     * Opens the editor page for the tapped row's type with operate_type set to EditMode.ADD's
     * code. Does nothing when the feature switch is off or the type matches no branch, and always
     * returns Unit.INSTANCE to the adapter callback.
     */
    private static final Unit onPromotionItemClick(PromotionAddFragment this$0, PromotionAddVo it) {
        // Throws on a null row before any work.
        Intrinsics.checkNotNullParameter(it, "it");
        // When the switch checked by isFeatureEnabled is off, taps are ignored.
        if (!this$0.isFeatureEnabled()) {
            return Unit.INSTANCE;
        }
        Bundle addArguments = new Bundle();
        // This one Bundle, carrying only operate_type, is handed to whichever page is started
        // below.
        addArguments.putInt("operate_type", EditMode.ADD.getCode());
        int type = it.getType();
        if (type == PromotionType.ORDER_DISCOUNT.getCode()) {
            // Branches log a click event under this page's cid before starting the matching page
            // with the shared arguments.
            Analytics3.clickEvent("b_eco_vd6wob8g_mc", this$0.getPageCid());
            this$0.startPage(OrderDiscountPage.class, addArguments);
        } else if (type == PromotionType.ORDER_MULTI_DISCOUNT.getCode()) {
            Analytics3.clickEvent("b_eco_jnf822gb_mc", this$0.getPageCid());
            this$0.startPage(PromotionCategoryDiscountFragment.class, addArguments);
        } else if (type == PromotionType.GOODS_DISCOUNT.getCode()) {
            Analytics3.clickEvent("b_eco_azmpw38i_mc", this$0.getPageCid());
            this$0.startPage(GoodsDiscountEditFragment.class, addArguments);
        } else if (type == PromotionType.GOODS_SPECIAL.getCode()) {
            Analytics3.clickEvent("b_eco_oj596nt8_mc", this$0.getPageCid());
            this$0.startPage(SpecialPriceEditPage.class, addArguments);
        } else if (type == PromotionType.GOODS_NTH_DISCOUNT.getCode()) {
            Analytics3.clickEvent("b_eco_u7qsgiul_mc", this$0.getPageCid());
            this$0.startPage(NthDiscountEditPage.class, addArguments);
        } else if (type == PromotionType.GOODS_BUY_FREE.getCode()) {
            Analytics3.clickEvent("b_eco_zcd08b40_mc", this$0.getPageCid());
            this$0.startPage(PromotionBuyFreeFragment.class, addArguments);
        } else if (type == PromotionType.GOODS_BUY_ADDITION.getCode()) {
            Analytics3.clickEvent("b_eco_op8ap8oj_mc", this$0.getPageCid());
            this$0.startPage(PromotionAddOnBundlePage.class, addArguments);
        } else if (type == PromotionType.GOODS_PACKAGE_DISCOUNT.getCode()) {
            Analytics3.clickEvent("b_eco_4o42pqsu_mc", this$0.getPageCid());
            this$0.startPage(PromotionEditFragment.class, addArguments);
        } else if (type == PromotionType.GOODS_PACKAGE_REDUCE.getCode()) {
            Analytics3.clickEvent("b_eco_51t022s3_mc", this$0.getPageCid());
            this$0.startPage(GoodsPackageReducePage.class, addArguments);
        } else if (type == PromotionType.GOODS_PACKAGE_PRICE.getCode()) {
            Analytics3.clickEvent("b_eco_7sg2asc4_mc", this$0.getPageCid());
            this$0.startPage(GoodsPackageSpecialFragment.class, addArguments);
        } else if (type == PromotionType.GOODS_PACKAGE_BARGAIN.getCode()) {
            this$0.startPage(GoodsPackageBargainFragment2.class, addArguments);
        } else if (type == PromotionType.ORDER_FULL_REDUCE.getCode()) {
            Analytics3.clickEvent("b_eco_dqm1f69k_mc", this$0.getPageCid());
            this$0.startPage(OrderFullReduceFragment.class, addArguments);
        } else if (type == PromotionType.ORDER_FULL_FREE.getCode()) {
            Analytics3.clickEvent("b_eco_33cvttda_mc", this$0.getPageCid());
            this$0.startPage(FullFreeRuleActivity.class, addArguments);
        } else if (type == PromotionType.ORDER_FULL_ADDITION.getCode()) {
            Analytics3.clickEvent("b_eco_vndyt4hv_mc", this$0.getPageCid());
            this$0.startPage(OrderFullAdditionFragment.class, addArguments);
        } else if (type == PromotionType.ORDER_FULL_DISCOUNT.getCode()) {
            Analytics3.clickEvent("b_eco_je815w71_mc", this$0.getPageCid());
            this$0.startPage(OrderFullDiscountFragment2.class, addArguments);
        } else if (type == PromotionType.ORDER_FULL_GOODS_REDUCE.getCode()) {
            this$0.startPage(GoodsFullReduceFragment.class, addArguments);
        } else if (type == PromotionType.GOODS_BUY_SINGLE_FREE.getCode()) {
            Analytics3.clickEvent("b_eco_6sr4hvj6_mc", this$0.getPageCid());
            this$0.startPage(GoodsBuySingleFreeFragment.class, addArguments);
        }

        return Unit.INSTANCE;
    }

    /**
     * Reads the optional scrollToPosition string argument and maps three known keys to fixed row
     * indexes. Missing arguments, a null value or any other key leave pendingScrollPosition
     * unchanged.
     */
    private final void parseScrollToPosition() {
        Bundle arguments = getArguments();
        String string = arguments != null ? arguments.getString("scrollToPosition") : null;
        if (string != null) {
            // Compares hash codes first and then equals, so a different string with a colliding
            // hash still returns without setting a position.
            switch (string.hashCode()) {
                case -2084697828:
                    if (string.equals("partNDiscount")) {
                        // 6 is the GOODS_NTH_DISCOUNT row added by initData.
                        this.pendingScrollPosition = 6;
                        return;
                    }
                    return;
                case -77791850:
                    if (string.equals("goodsPackageReduce")) {
                        // 11 is the GOODS_PACKAGE_REDUCE row.
                        this.pendingScrollPosition = 11;
                        return;
                    }
                    return;
                case 513209964:
                    if (string.equals("goodsBuyAddition")) {
                        // 9 is the GOODS_BUY_ADDITION row.
                        this.pendingScrollPosition = 9;
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Order matters: binding and data must exist before initData and initView read them, and the
     * binding's root view is returned as the page content.
     */
    @Override
    protected @NotNull View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        ViewDataBinding obj;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Sets the page title to the add-promotion string.
        setTitle(ResourceUtils.getString(R.string.ng_promotion_manage_add_promotion));
        NgPromotionAddBinding binding = NgPromotionAddBinding.inflate(inflater, viewGroup, false);
        this.binding = binding;
        // A new list each time the view is built, so rows from an earlier build are not added
        // twice to the same list.
        this.data = new ArrayList();
        initData();
        initView();
        NgPromotionAddBinding promotionAddBinding = this.binding;
        if (promotionAddBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            obj = null;
        } else {
            obj = promotionAddBinding;
        }
        View b = obj.getRoot();

        Intrinsics.checkNotNullExpressionValue(b, "getRoot(...)");
        return b;
    }

    /**
     * Applies a pending scroll once: after scrolling to, for example, row 9 for goodsBuyAddition,
     * the field resets to -1, so later resumes leave the scroll position alone.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only positive positions scroll; -1 and 0 are skipped.
        if (this.pendingScrollPosition > 0) {
            NgPromotionAddBinding promotionAddBinding = this.binding;
            if (promotionAddBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                promotionAddBinding = null;
            }
            // scrollToPosition jumps straight to the row instead of animating.
            promotionAddBinding.recyclerView.scrollToPosition(this.pendingScrollPosition);
            this.pendingScrollPosition = -1;
        }
    }

    /**
     * Queries the shared feature switch by its numeric key; onPromotionItemClick ignores taps when
     * this is false.
     */
    private final boolean isFeatureEnabled() {
        return FeatureSwitch.getInstance().isEnabled(10124);
    }

    /**
     * Page id passed with each click event sent from onPromotionItemClick.
     */
    @Override
    protected @NotNull String getPageCid() {
        return "c_eco_he1c45c9";
    }

    @Override
    protected @NotNull PromotionAddViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it is kept across
        // configuration changes while the fragment lives.
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionAddViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionAddViewModel) viewModel;
    }

    /**
     * Holds no members; the marker constructor only forwards to the private one.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
