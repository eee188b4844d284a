/*
 * Base screen for creating or editing a dish parameter together with its linked dishes: on
 * inflation it works out the action, the multi-store flag and the editability from the arguments
 * and the current merchant, attaches a MultiTypeAdapter to the list, and then calls the subclass
 * hooks onSaveClick, initAdapterListener and initBusinessData in that order. Linked dishes live in
 * linkedDishes; openDishSelect passes their ids to DishSelectFragmentV2, and onDishSelected merges
 * the returned dishes into that list, building price details for each new one, before asking the
 * subclass to refresh. Removing a single dish goes through onLinkDish.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.dishselect.BaseDishSelectFragmentV2;
import com.sankuai.ngboss.mainfeature.dish.dishselect.DishSelectFragmentV2;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base.BaseUpdateFragment;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DishParamsBinding;
import unnamed.DishParamsFilter;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect.DishSelectCallback;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.mainfeature.dish.otherprice.OtherPriceConfig;
import unnamed.DishListener;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 新增和编辑菜品参数类目
 */
public abstract class BaseDishParamsFragment<T extends StateViewModel> extends BaseUpdateFragment<T>
        implements DishListener, DishSelectCallback {
    @NotNull
    public final static Companion COMPANION = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public DishParamsBinding binding;

    /**
     * Defaults to "add" and is overwritten from the "action" argument during initView.
     */
    @NotNull
    private String action = "add";

    /**
     * Ordered list of dishes linked to the parameter; it is mutated in place by onLinkDish and
     * onDishSelected.
     */
    @NotNull
    private List<ParamsLinkDishVO> linkedDishes = new ArrayList<>();

    @NotNull
    private MultiTypeAdapter adapter = new MultiTypeAdapter();

    @NotNull
    private List<Object> extraItems = new ArrayList();

    @NotNull
    public MultiTypeAdapter getAdapter() {
        return this.adapter;
    }

    public void setLinkedDishes(@NotNull List<ParamsLinkDishVO> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.linkedDishes = list;
    }

    @NotNull
    public List<ParamsLinkDishVO> getLinkedDishes() {
        return this.linkedDishes;
    }

    @NotNull
    public String getAction() {
        return this.action;
    }

    public void setAction(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.action = str;
    }

    /**
     * Read from OtherPriceConfig once per view inflation, before initView, and decides whether the
     * extra price items are added in buildMultiPriceInfo.
     */
    private boolean otherPriceEnabled;
    public abstract void onLinkDishClick(@NotNull View view);

    protected abstract void onSaveClick();

    protected abstract void initBusinessData();

    @Nullable
    private DishSelectFragmentV2 dishSelectFragment;
    @Nullable
    public DishSelectFragmentV2 getDishSelectFragment() {
        return this.dishSelectFragment;
    }

    public void setDishSelectFragment(@Nullable DishSelectFragmentV2 dishSelectFragmentV2) {
        this.dishSelectFragment = dishSelectFragmentV2;
    }

    /**
     * Starts true and is recomputed from the merchant during initView.
     */
    private boolean multiPoi = true;
    public boolean isMultiPoi() {
        return this.multiPoi;
    }

    public void setMultiPoi(boolean z) {
        this.multiPoi = z;
    }

    /**
     * Starts true; initView keeps it true only for the edit action on a merchant that is not head
     * quarters, or when there are no arguments.
     */
    private boolean canEdit = true;
    public boolean isCanEdit() {
        return this.canEdit;
    }


    public void setCanEdit(boolean z) {
        this.canEdit = z;
    }

    @Nullable
    private Bundle pageArgs;
    @Nullable
    public Bundle getPageArgs() {
        return this.pageArgs;
    }

    public void setPageArgs(@Nullable Bundle bundle) {
        this.pageArgs = bundle;
    }


    /**
     * Throws the Kotlin uninitialized-property exception if called before onInitBusinessView has
     * set the binding.
     */
    @NotNull
    public final DishParamsBinding getBinding() {
        DishParamsBinding dishParamsBinding = this.binding;
        if (dishParamsBinding != null) {
            return dishParamsBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(@NotNull DishParamsBinding dishParamsBinding) {
        Intrinsics.checkNotNullParameter(dishParamsBinding, "<set-?>");
        this.binding = dishParamsBinding;
    }

    public void initAdapterListener() {
        ELog.debug("BaseDishParamsFragment", "method = 【initAdapterListener】");
    }

    @NotNull
    public final List<Object> getExtraItems() {
        return this.extraItems;
    }

    /**
     * Worked cases: "add" gives multiPoi false and canEdit false; "edit" on a head-quarters
     * merchant gives canEdit false with multiPoi taken as the opposite of isSinglePoi; an unknown
     * action gives both false.
     */
    private final void initView() {
        setRightText(getString(R.string.ng_dish_delete_prompt_text));
        boolean editable = true;
        if (RuntimeEnv.ins().getCurrentMerchant() != null) {
            setMultiPoi(!RuntimeEnv.ins().getCurrentMerchant().isSinglePoi());
        }
        Bundle arguments = getArguments();
        // Without arguments the action stays "add" but canEdit stays true and multiPoi comes from
        // the merchant alone.
        if (arguments != null) {
            setAction(arguments.getString("action", "add"));
            String action = getAction();
            if (Intrinsics.areEqual(action, "add")) {
                setMultiPoi(false);
                setCanEdit(false);
            } else if (Intrinsics.areEqual(action, "edit")) {
                if (RuntimeEnv.ins().getCurrentMerchant() != null) {
                    Intrinsics.checkNotNull(RuntimeEnv.ins().getCurrentMerchant());
                    if (RuntimeEnv.ins().getCurrentMerchant().isHQ()) {
                        editable = false;
                    }
                }
                setCanEdit(editable);
            } else {
                setMultiPoi(false);
                setCanEdit(false);
            }
        }
        // The adapter is attached before the subclass hooks run, so they can fill it right away.
        getBinding().recyclerView.setAdapter(getAdapter());
        getBinding().recyclerView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());
        // The subclass save hook is invoked here during setup, before the adapter listener and
        // business data are initialised.
        onSaveClick();
        initAdapterListener();
        initBusinessData();
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        setBinding(DishParamsBinding.inflate(layoutInflater, viewGroup, false));
        getBinding().setLifecycleOwner(this);
        getBinding().setFragment(this);
        // Must be read before initView, because initView starts the business data flow that may
        // build price info.
        this.otherPriceEnabled = OtherPriceConfig.INSTANCE.getEnabled();
        initView();

        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @NotNull
    public abstract DishParamsFilter createDishFilter(@NotNull List<Long> selectedIds);

    /**
     * 打开菜品选择页面进行菜品选择
     */
    public void openDishSelect() {
        // The selection page opens with pageArgs, which is null unless a subclass sets it.
        DishSelectFragmentV2 startPage = startPage(DishSelectFragmentV2.class, getPageArgs());
        setDishSelectFragment(startPage);
        BaseDishSelectFragmentV2 dishSelectFragment = getDishSelectFragment();
        if (dishSelectFragment != null) {
            // The filter is built from the ids already linked, so the subclass can mark or exclude
            // them on the selection page.
            dishSelectFragment.setFilterConfig(createDishFilter(getLinkedSpuIds()));
        }

        DishSelectFragmentV2 dishSelectFragment2 = getDishSelectFragment();
        if (dishSelectFragment2 != null) {
            dishSelectFragment2.setDishSelectedListener(this);
        }
    }

    @NotNull
    public List<Long> getLinkedSpuIds() {
        ArrayList<Long> arrayList = new ArrayList<>();
        for (ParamsLinkDishVO it : getLinkedDishes()) {
            arrayList.add(Long.valueOf(it.getId()));
        }
        return arrayList;
    }

    /**
     * Linear scan comparing ids through NumberUtils.isEqual, so it costs one pass over the linked
     * list per call.
     */
    public boolean containsDish(long j) {
        for (ParamsLinkDishVO paramsLinkDishVO : getLinkedDishes()) {
            if (NumberUtils.isEqual(paramsLinkDishVO.getId(), j)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBarCodeScanned(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "barCode");
    }

    public boolean isDishInList(@NotNull ParamsLinkDishVO selectDish, @NotNull List<DishItemVO> list) {
        Intrinsics.checkNotNullParameter(selectDish, "dishVO");
        Intrinsics.checkNotNullParameter(list, "dishItemVOS");
        for (DishItemVO dishItemVO : list) {
            if (NumberUtils.isEqual(selectDish.getId(), dishItemVO.getSpuId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps only linked dishes whose id matches the spu id of some returned dish, removing through
     * the iterator to avoid modifying the list while looping over it.
     */
    public final void removeUnselectedDishes(@NotNull List<DishItemVO> list) {
        Intrinsics.checkNotNullParameter(list, "dishItemVOS");
        Iterator<ParamsLinkDishVO> it = getLinkedDishes().iterator();
        while (it.hasNext()) {
            if (!isDishInList(it.next(), list)) {
                it.remove();
            }
        }
    }

    @Override
    public void onLinkDish(@NotNull ParamsLinkDishVO paramsLinkDishVO, int adapterPosition) {
        Intrinsics.checkNotNullParameter(paramsLinkDishVO, "paramsLinkDishVO");
        // The removed dish is dropped by object equality, and the refresh flag is false, unlike
        // the true used after a selection.
        getLinkedDishes().remove(paramsLinkDishVO);
        refreshLinkedDishes(getLinkedDishes(), false);
    }

    public abstract void refreshLinkedDishes(@NotNull List<ParamsLinkDishVO> list, boolean z);

    /**
     * Builds the price block for a newly linked dish: item 0 is the sale price marker, item 1 is
     * the member price marker, and the configured other-price items follow only when
     * otherPriceEnabled is true.
     */
    @NotNull
    public MultiPriceVO buildMultiPriceInfo(@NotNull DishItemVO dishItemVO) {
        Intrinsics.checkNotNullParameter(dishItemVO, "vo");
        MultiPriceVO timeMultiPriceVO = new MultiPriceVO(dishItemVO.getName());
        timeMultiPriceVO.setMultiPriceEnabled(true);
        timeMultiPriceVO.setSalePrice(dishItemVO.getPrice());
        timeMultiPriceVO.setMemberPrice(dishItemVO.getMemberPrice());
        List<OtherPriceItemVO> otherPriceItemVOS = dishItemVO.getOtherPriceItemVOS();
        ArrayList priceList = new ArrayList();
        ArrayList<OtherPriceItemVO> defaultPriceList = OtherPriceConfig.INSTANCE.getItems();
        OtherPriceItemVO salePrice = new OtherPriceItemVO("价格", null, 0);
        salePrice.setSalePrice(true);
        priceList.add(0, salePrice);
        OtherPriceItemVO memPrice = new OtherPriceItemVO("会员价", null, 0);
        memPrice.setMemBerPrice(true);
        priceList.add(1, memPrice);
        // For example, if the config items have codes A and B and the dish carries a price only
        // for B, the result is [sale, member, A unchanged, B with the dish's price].
        if (this.otherPriceEnabled) {
            if (!CollectionUtils2.isEmpty(otherPriceItemVOS)) {
                for (OtherPriceItemVO otherPriceItemVO : otherPriceItemVOS) {
                    Iterator<OtherPriceItemVO> iterator = defaultPriceList.iterator();
                    Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
                    while (iterator.hasNext()) {
                        OtherPriceItemVO defaultPriceItem = iterator.next();
                        // Every config item is compared against every dish price, so the matching
                        // costs config size times dish price count.
                        if (defaultPriceItem.getCode() == otherPriceItemVO.getCode()) {
                            defaultPriceItem.setPrice(otherPriceItemVO.getPrice());
                        }
                    }
                }
            }
            // Prices are written directly into the items returned by
            // OtherPriceConfig.INSTANCE.getItems() before they are appended.
            priceList.addAll(defaultPriceList);
        }
        timeMultiPriceVO.setItems(priceList);
        return timeMultiPriceVO;
    }

    @Override
    public void onDishSelected(@NotNull List<DishItemVO> list) {
        Intrinsics.checkNotNullParameter(list, "dishItemVOS");
        BaseFragment dishSelectFragment = getDishSelectFragment();
        if (dishSelectFragment != null) {
            dishSelectFragment.finishPage();
        }
        // An empty result leaves linkedDishes unchanged and skips the refresh, so it cannot be
        // used to clear all links.
        if (list.isEmpty()) {
            ELog.debug("BaseDishParamsFragment", "取到的关联菜品数据为空");
            return;
        }
        // Merge example: linked ids {1, 2} and returned ids {2, 3} remove 1, keep the existing
        // entry for 2 without rebuilding it, and append a new entry for 3.
        removeUnselectedDishes(list);
        for (DishItemVO dishItemVO : list) {
            if (!containsDish(dishItemVO.getSpuId())) {
                ParamsLinkDishVO linkDishVO = new ParamsLinkDishVO();
                linkDishVO.setName(dishItemVO.getName());
                linkDishVO.setId(dishItemVO.getSpuId());
                linkDishVO.setOperations(dishItemVO.getOperations());
                linkDishVO.setMultiPriceVO(buildMultiPriceInfo(dishItemVO));
                getLinkedDishes().add(linkDishVO);
            }
        }
        // The refresh is told, through its true flag, that the change came from the selection
        // page.
        refreshLinkedDishes(getLinkedDishes(), true);
    }

}
