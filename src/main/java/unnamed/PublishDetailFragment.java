/*
 * Shows one published menu's details in a RecyclerView. onInitBusinessView reads the record id,
 * inflates the binding, sets up the list, subscribes to the view model's detail data and requests
 * the detail; the retry button repeats that request with the same id. Each delivered detail is set
 * on the binding and turned into either goods rows or time-rule category rows, depending on the
 * menu type, and then the adapter is fully refreshed. The record id and binding are state set
 * during view creation and read by these later callbacks.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.PoiSpuTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.PublishMenuDetailTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.Sku;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.NoScrollLineLayoutManager;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel.PublishDetailViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;

public final class PublishDetailFragment extends BaseStateFragment<PublishDetailViewModel> {

    /**
     * Set in onInitBusinessView; every access checks it and throws an uninitialized-property error
     * if it is null.
     */
    private PublishDetailBinding mBinding;
    @NotNull
    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Stays 0 when the fragment has no arguments or no record_id entry, and that 0 is still passed
     * to fetchPublishDetail.
     */
    private long recordId;

    /**
     * Companion has no fields or methods beyond its constructors.
     */
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        setTitle("菜单详情");
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.recordId = arguments.getLong("record_id", 0L);
        }

        this.mBinding = PublishDetailBinding.inflate(inflater, container, false);
        PublishDetailBinding binding = this.mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        // The lifecycle owner lets the binding's observable data follow this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        // The list and the observer are set up before fetchPublishDetail runs, so the adapter
        // already has its binders registered when any detail is bound.
        this.initView();
        this.observeDetail();
        this.getViewModel().fetchPublishDetail(this.recordId);
        PublishDetailBinding rootBinding = this.mBinding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        View root = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    private void initView() {
        final PublishDetailFragment fragment = this;

        setNoticeButtonListener((view) -> {
            onRetryClicked(fragment, view);
        });
        PublishDetailBinding binding = this.mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        RecyclerView recyclerView = binding.recyclerView;
        // With the item animator removed, notifyDataSetChanged redraws rows without change
        // animations.
        recyclerView.setItemAnimator((RecyclerView.ItemAnimator) null);
        recyclerView.setNestedScrollingEnabled(false);
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new NoScrollLineLayoutManager(context, false)));
        // The decoration gets the ng_px20 dimension converted to whole pixels.
        recyclerView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createFixedBottomDecoration(recyclerView.getContext().getResources().getDimensionPixelOffset(DimenRes2.ng_px20)));
        // CategoryItem rows come from buildGoodsItems and MenuCategoryGroup rows from
        // buildCategoryItems, so these two registrations cover both row builders.
        this.adapter.register(CategoryItem.class, new TimeIntervalAdapter());
        this.adapter.register(MenuCategoryGroup.class, new ChooseRoleGroupBinder());
        recyclerView.setAdapter(this.adapter);
    }

    private List<MenuCategoryGroup> buildCategoryItems(List<? extends MenuCategoryTO> categoryList) {
        // A null category list gives an empty list; otherwise the time rules built from it are
        // turned into a list. The unchecked cast requires those rules to be MenuCategoryGroup
        // instances.
        List result = new ArrayList();
        if (categoryList != null) {
            result = CollectionUtils5.toList(MenuTimeFormatter.DEFAULT.buildTimeRules(categoryList));
        }
        return (List<MenuCategoryGroup>) result;
    }

    /**
     * Makes one CategoryItem per SPU in list order, holding its name and one SkuPriceInfo per SKU.
     * An SPU with no SKUs still gets a row with an empty price list, and a null goods list gives
     * no rows.
     */
    private List<CategoryItem> buildGoodsItems(PublishMenuDetailTO menuDetail) {
        List<CategoryItem> result = new ArrayList<>();
        List<PoiSpuTO> spuList = menuDetail.getGoodsList();
        if (spuList != null) {
            Iterator spuIterator = spuList.iterator();
            while (spuIterator.hasNext()) {
                PoiSpuTO spuTO = (PoiSpuTO) spuIterator.next();

                String name = spuTO.getName();
                List<Sku> skuList = spuTO.getSkus();
                List<SkuPriceInfo> skuPriceInfos = new ArrayList<>();
                if (CollectionUtils6.isCollectionNotEmpty((Collection) skuList)) {
                    Intrinsics.checkNotNull(skuList);

                    for (Sku skuTO : skuList) {
                        List<MultiPriceTO> goodsPriceList = skuTO.getGoodsPriceList();
                        String specName = skuTO.getSpecName();
                        Long price = skuTO.getPrice();
                        Long memberPrice = skuTO.getMemberPrice();
                        // Without a goods price list, the info carries only the spec name, price
                        // and member price, with null in the other two slots.
                        SkuPriceInfo skuPriceInfo = new SkuPriceInfo(specName, price, memberPrice, null, null);
                        if (CollectionUtils6.isCollectionNotEmpty(goodsPriceList)) {
                            // The OtherPriceItemVO entries from OtherPriceManager have their
                            // prices set in place, and that same list is attached to the info.
                            ArrayList<OtherPriceItemVO> otherPrices = OtherPriceManager.INSTANCE.getOtherPrices();
                            Intrinsics.checkNotNull(goodsPriceList);

                            // Matching is by code, and every entry with that code is updated.
                            // Example: goods prices of 500 for code 1 and 800 for code 3, set
                            // against entries with codes 1, 2 and 3, set entry 1 to 500 and entry
                            // 3 to 800, and entry 2 keeps its previous price.
                            for (MultiPriceTO multiPriceTO : goodsPriceList) {
                                int code = multiPriceTO.getCode();
                                Iterator<OtherPriceItemVO> otherPriceItemIterator = otherPrices.iterator();
                                Intrinsics.checkNotNullExpressionValue(otherPriceItemIterator, "iterator(...)");

                                while (otherPriceItemIterator.hasNext()) {
                                    OtherPriceItemVO otherPriceItemVO = otherPriceItemIterator.next();
                                    if (otherPriceItemVO.getCode() == code) {
                                        otherPriceItemVO.setPrice(multiPriceTO.getPrice());
                                    }
                                }
                            }
                            skuPriceInfo = new SkuPriceInfo(specName, price, memberPrice, null, otherPrices);
                        }

                        skuPriceInfos.add(skuPriceInfo);
                    }
                }
                CategoryItem categoryGoodsItem = new CategoryItem(name, skuPriceInfos);
                result.add(categoryGoodsItem);
            }
        }

        return result;
    }

    /**
     * A null detail is ignored, so the rows already shown stay. Only a non-null menu type equal to
     * the GOODS code gives goods rows; a null or any other type gives category rows.
     */
    private static void bindDetail(PublishDetailFragment fragment, PublishMenuDetailTO menuDetail) {
        if (menuDetail != null) {
            PublishDetailBinding binding = fragment.mBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }

            binding.setMenuDetail(menuDetail);
            Integer menuType = menuDetail.getMenuType();
            int goodsType = DishSettingType.GOODS.getCode();
            if (menuType != null && menuType == goodsType) {
                fragment.adapter.setItems(fragment.buildGoodsItems(menuDetail));
            } else {
                fragment.adapter.setItems(fragment.buildCategoryItems(menuDetail.getCategoryList()));
            }

            // setItems only swaps the list, so the RecyclerView has to be told to redraw every
            // row.
            fragment.adapter.notifyDataSetChanged();
        }

    }

    private void observeDetail() {
        final PublishDetailFragment fragment = this;
        PublishDetailViewModel viewModel = this.getViewModel();
        // The observer is tied to this fragment, so details arrive only while it is active, and
        // the subscription ends when it is destroyed.
        viewModel.getPublishDetailData().observe(this, detail -> bindDetail(fragment, detail));
    }

    /**
     * Retry reuses the recordId that was read at view creation.
     */
    private static final void onRetryClicked(PublishDetailFragment fragment, View view) {
        fragment.getViewModel().fetchPublishDetail(fragment.recordId);
    }

    @NotNull
    @Override
    protected PublishDetailViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // survives configuration changes.
        ViewModel viewModel = ViewModelProviders.of(this).get(PublishDetailViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PublishDetailViewModel) viewModel;
    }


    /**
     * Holds no state; the public constructor ignores its marker argument and just calls the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
