/*
 * Base screen for linking dishes to a parameter: it inflates its binding, sets the delete and
 * multi-store flags from the current merchant and the "action" argument, and lets subclasses fill
 * in views and listeners. openDishSelect starts a selection page that excludes dishes already
 * linked and registers this fragment as its listener. onDishSelected then closes that page, merges
 * the result into linkedDishes and hands the list to the subclass's refreshDishes.
 * onInitBusinessView must run first, because initView and getBinding need the binding it sets.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;

import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.dishselect.AbstractDishSelectFragment;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDishParamsFragment<T extends StateViewModel> extends BarCodeScanFragment<T> implements DishListener, DishParamsCallback {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "BaseDishParamsFragment";
    /**
     * Starts true and is changed by initView only when the fragment has arguments.
     */
    private boolean deletable = true;
    /**
     * The selection page opened by openDishSelect; onDishSelected finishes it before reading the
     * result.
     */
    private DishSelectFragment page;
    private Bundle pageArgs;
    public DishParamsFragmentBinding binding;
    /**
     * Read from OtherPriceManager each time the view is created; buildDishEntry appends the extra
     * price rows only when this is set.
     */
    private boolean showOtherPrices;
    /**
     * Compared against "add" and "edit" in initView; any other value is handled like "add".
     */
    private String action = "add";
    /**
     * The working list of linked dishes, changed in place by selection and removal;
     * setLinkedDishes swaps in a different list object.
     */
    private List<ParamsLinkDishVO> linkedDishes = new ArrayList<>();
    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    private List<Object> extras = new ArrayList<>();
    private boolean multiPoi = true;

    /**
     * Needs the binding, so it is called from onInitBusinessView only after setBinding.
     */
    private void initView() {
        setRightText(getString(R.string.ng_dish_delete_prompt_text));
        MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        if (currentMerchant != null) {
            // Starts as "not a single store"; the add branch and the unknown-action branch below
            // override it to false.
            setMultiPoi(!currentMerchant.isSinglePoi());
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // When no "action" key is present this falls back to "add".
            setAction(arguments.getString("action", "add"));
            String action = getAction();
            if (action.equals("add")) {
                setMultiPoi(false);
                setDeletable(false);
            } else if (action.equals("edit")) {
                // HQ merchants cannot delete
                boolean z = true;
                // With no current merchant, z stays true, so edit mode still allows delete; for an
                // HQ merchant it becomes false.
                if (RuntimeEnv.Companion.getInstance().getCurrentMerchant() != null) {
                    MerchantTO merchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
                    Intrinsics.checkNotNull(merchant);
                    if (merchant.isHQ()) {
                        z = false;
                    }
                }
                setDeletable(z);
            } else {
                setMultiPoi(false);
                setDeletable(false);
            }
        }
        getBinding().recyclerView.setAdapter(getAdapter());
        getBinding().recyclerView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());
        // The three subclass hooks run after the adapter and item decoration are attached, in this
        // order.
        initSubViews();
        initAdapterListener();
        initListeners();
    }

    /**
     * Carries no members; the constructor that takes the marker only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    // 菜品参数化：获取已经关联的菜品id列表
    @NotNull
    public List<Long> getLinkedDishIds() {
        // Ids come out in linkedDishes order, and duplicates stay in; openDishSelect passes this
        // list as the ids to exclude.
        ArrayList<Long> spuIds = new ArrayList<>();
        for (ParamsLinkDishVO paramsLinkDishVO : getLinkedDishes()) {
            spuIds.add(paramsLinkDishVO.getId());
        }
        return spuIds;
    }

    @NotNull
    public abstract DishCombineQuery buildDishSelectRequest(@NotNull List<Long> excludeSpuIds);

    // 菜品参数化：菜品是否已经存在
    public boolean containsDishId(long selectId) {
        // Linear scan that compares ids through NgBoxUtils.isLongEqual; it stops at the first
        // match.
        Iterator iterator = getLinkedDishes().iterator();
        while (iterator.hasNext()) {
            if (NgBoxUtils.isLongEqual(((ParamsLinkDishVO) iterator.next()).getId(), selectId)) {
                return true;
            }
        }
        return false;
    }

    // 菜品参数化：构建菜品多价实体
    @NotNull
    public MultiPriceVO buildDishEntry(@NotNull DishItemVO vo) {
        Intrinsics.checkNotNullParameter(vo, "vo");
        MultiPriceVO otherPriceModel = new MultiPriceVO(vo.getName());
        otherPriceModel.setMultiPriceEnabled(true);
        otherPriceModel.setPrice(vo.getPrice());
        otherPriceModel.setMemberPrice(vo.getMemberPrice());
        List<OtherPriceItemVO> otherPriceItemVOS2 = vo.getOtherPriceItemVOS();
        // Entries 0 and 1 are always a sale-price row and a member-price row; the extra price rows
        // follow them only when showOtherPrices is set.
        ArrayList insertOtherPriceList = new ArrayList();
        List otherPriceItemVOS = OtherPriceManager.INSTANCE.getOtherPrices();
        OtherPriceItemVO priceItem = new OtherPriceItemVO("价格", null, 0);
        priceItem.setSalePrice(true);
        insertOtherPriceList.add(0, priceItem);
        OtherPriceItemVO memberItem = new OtherPriceItemVO("会员价", null, 0);
        memberItem.setMemBerPrice(true);
        insertOtherPriceList.add(1, memberItem);
        if (this.showOtherPrices) {
            // Each dish price item copies its price onto every manager item with the same code.
            // For example, a dish item with code 3 and price 12 sets price 12 on the manager's
            // code-3 item, and unmatched items keep their price.
            if (!CollectionUtils6.isCollectionEmpty(otherPriceItemVOS2)) {
                for (OtherPriceItemVO dishitem : otherPriceItemVOS2) {
                    Iterator it = otherPriceItemVOS.iterator();
                    while (it.hasNext()) {
                        OtherPriceItemVO price = (OtherPriceItemVO) it.next();
                        if (price.getCode() == dishitem.getCode()) {
                            price.setPrice(dishitem.getPrice());
                        }
                    }
                }
            }
            insertOtherPriceList.addAll(otherPriceItemVOS);
        }
        otherPriceModel.setItems(insertOtherPriceList);
        return otherPriceModel;
    }

    // 清除已经取消选中的菜品
    public final void removeDeselectedDishes(@NotNull List<DishItemVO> dishItemVOS) {
        Intrinsics.checkNotNullParameter(dishItemVOS, "dishItemVOS");
        // Removes through the iterator, so the list can be changed while it is being walked.
        Iterator<ParamsLinkDishVO> itIter = getLinkedDishes().iterator();
        while (itIter.hasNext()) {
            ParamsLinkDishVO paramsLinkDishVO = itIter.next();
            if(!isDishSelected(paramsLinkDishVO, dishItemVOS)) itIter.remove();
        }
    }

    public abstract void refreshDishes(@NotNull List<ParamsLinkDishVO> dishes, boolean needScrollToEnd);

    /**
     * Returns true as soon as any selected item's spuId equals the dish id; an empty selection
     * gives false.
     */
    public boolean isDishSelected(@NotNull ParamsLinkDishVO dishVO, @NotNull List<DishItemVO> dishItemVOS) {
        Intrinsics.checkNotNullParameter(dishVO, "dishVO");
        Intrinsics.checkNotNullParameter(dishItemVOS, "dishItemVOS");
        for (DishItemVO dishItemVO : dishItemVOS) {
            if (NgBoxUtils.isLongEqual(dishVO.getId(), dishItemVO.getSpuId())) {
                return true;
            }
        }
        return false;
    }

    public abstract void onViewClicked(@NotNull View v);

    @Override
    public void onDishSelected(@NotNull List<DishItemVO> dishItemVOS) {
        Intrinsics.checkNotNullParameter(dishItemVOS, "dishItemVOS");
        // The page is finished before the empty check, so an empty result closes the page but
        // leaves the linked dishes unchanged.
        BaseFragment page = getPage();
        if (page != null) {
            page.finishPage();
        }
        if (dishItemVOS.isEmpty()) {
            ELog.debug(TAG, "取到的关联菜品数据为空");
            return;
        }
        // Unselected dishes are dropped first, then new ones are appended in selection order.
        // Dishes that were already linked are skipped, which keeps their existing entry and price
        // data and avoids duplicates.
        removeDeselectedDishes(dishItemVOS);
        for (DishItemVO dishItemVO : dishItemVOS) {
            if (!containsDishId(dishItemVO.getSpuId())) {
                ParamsLinkDishVO paramsLinkDishVO = new ParamsLinkDishVO();
                paramsLinkDishVO.setName(dishItemVO.getName());
                paramsLinkDishVO.setId(dishItemVO.getSpuId());
                paramsLinkDishVO.setOperations(dishItemVO.getOperations());
                paramsLinkDishVO.setMultiPriceVO(buildDishEntry(dishItemVO));
                getLinkedDishes().add(paramsLinkDishVO);
            }
        }
        // true scrolls the list to its end, where any newly appended dishes sit.
        refreshDishes(getLinkedDishes(), true);
    }

    @Override
    public void onLinkDish(@NotNull ParamsLinkDishVO paramsLinkDishVO, int pos) {
        Intrinsics.checkNotNullParameter(paramsLinkDishVO, "paramsLinkDishVO");
        // Removes the first element equal to the given object, then refreshes without scrolling.
        getLinkedDishes().remove(paramsLinkDishVO);
        refreshDishes(getLinkedDishes(), false);
    }

    @Override
    public void onBarcodeScanned(@NotNull String barCode) {
        Intrinsics.checkNotNullParameter(barCode, "barCode");
    }

    protected abstract void initSubViews();

    public void initAdapterListener() {
        ELog.debug(TAG, "method = 【initAdapterListener】");
    }

    protected abstract void initListeners();

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is stored before initView runs, because initView and the subclass hooks read
        // it through getBinding.
        setBinding(DishParamsFragmentBinding.inflate(inflater, container, false));
        getBinding().setLifecycleOwner(this);
        getBinding().setDishParams(this);
        showOtherPrices = OtherPriceManager.INSTANCE.isMultiPriceEnabled();
        initView();
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public void openDishSelect() {
        // If startPage returns null, neither the selection request nor the listener is set;
        // otherwise onDishSelected receives the page's result.
        setPage(startPage(DishSelectFragment.class, getPageArgs()));
        AbstractDishSelectFragment page = getPage();
        if (page != null) {
            page.setSelectConfig(buildDishSelectRequest(getLinkedDishIds()));
        }
        DishSelectFragment page2 = getPage();
        if (page2 != null) {
            page2.setOnDishSelectedListener(this);
        }
    }

    @NotNull
    public List<ParamsLinkDishVO> getLinkedDishes() {
        return this.linkedDishes;
    }

    public void setLinkedDishes(@NotNull List<ParamsLinkDishVO> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.linkedDishes = list;
    }

    public boolean isMultiPoi() {
        return this.multiPoi;
    }

    public void setMultiPoi(boolean z) {
        this.multiPoi = z;
    }

    public boolean isDeletable() {
        return this.deletable;
    }

    public void setDeletable(boolean z) {
        this.deletable = z;
    }

    @NotNull
    public String getAction() {
        return this.action;
    }

    public void setAction(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.action = str;
    }

    @Nullable
    public Bundle getPageArgs() {
        return this.pageArgs;
    }

    public void setPageArgs(@Nullable Bundle bundle) {
        this.pageArgs = bundle;
    }

    @NotNull
    public MultiTypeAdapter getAdapter() {
        return this.adapter;
    }

    @NotNull
    public final List<Object> getExtras() {
        return this.extras;
    }

    @NotNull
    public final DishParamsFragmentBinding getBinding() {
        DishParamsFragmentBinding dishParamsFragmentBinding = this.binding;
        if (dishParamsFragmentBinding != null) {
            return dishParamsFragmentBinding;
        }
        // Throws when the binding is read before onInitBusinessView has set it, so the return
        // below is not reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(@NotNull DishParamsFragmentBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Nullable
    public DishSelectFragment getPage() {
        return this.page;
    }

    public void setPage(@Nullable DishSelectFragment page) {
        this.page = page;
    }
}
