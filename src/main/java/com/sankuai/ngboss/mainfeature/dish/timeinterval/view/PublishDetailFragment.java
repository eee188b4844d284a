/*
 * Shows one published menu record. The fragment reads a record id from its arguments and asks
 * `PublishDetailViewModel` to load that record. When the observed menu detail arrives, it binds
 * the detail and fills a `MultiTypeAdapter`. The rows are dish rows with their specs and extra
 * prices when the menu type is per dish; otherwise they are category rows. The same `recordId` is
 * reused by the retry button, so a reload always fetches the record first opened.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.PoiSpuTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.PublishMenuDetailTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.Sku;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category.TimeIntervalSettingTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel.PublishDetailViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CategoryBinder;
import unnamed.CategoryItem;
import unnamed.CategoryMapper;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.GoodsBinder;
import unnamed.GoodsItem;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;
import me.drakeet.multitype.MultiTypeAdapter;
import com.sankuai.ngboss.mainfeature.dish.otherprice.OtherPriceHelper;
import unnamed.SkuItem;
import unnamed.ViewDataBindingDetail;

public final class PublishDetailFragment extends BaseStateFragment<PublishDetailViewModel> {

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Stays 0 when the fragment has no arguments or no `record_id` entry. The load is then
     * requested with 0.
     */
    private long recordId;
    private ViewDataBindingDetail binding;
    @NotNull
    private MultiTypeAdapter adapter = new MultiTypeAdapter();

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        setTitle("菜单详情");
        Bundle arguments = getArguments();
        if (arguments != null) {
            recordId = arguments.getLong("record_id", 0L);
        }
        binding = ViewDataBindingDetail.inflate(inflater, container, false);
        binding.Z(this);
        initView();
        observeMenuDetail();
        getViewModel().loadMenuDetail(recordId);
        return binding.getRoot();
    }

    private void initView() {
        setNoticeButtonListener(view -> getViewModel().loadMenuDetail(recordId));
        RecyclerView rvGoods = binding.rvGoods;
        // With no item animator and nested scrolling turned off, the list updates without
        // animation and scrolls with the surrounding page rather than on its own.
        rvGoods.setItemAnimator(null);
        rvGoods.setNestedScrollingEnabled(false);
        Context context = rvGoods.getContext();
        rvGoods.setLayoutManager(new NoScrollLineLayoutManager(context, false));
        rvGoods.addItemDecoration(ItemOffsetDecorations.INSTANCE.createFixedBottomDecoration(
                rvGoods.getContext().getResources().getDimensionPixelOffset(R.dimen.ng_px20)));
        adapter.h(GoodsItem.class, new GoodsBinder());
        adapter.h(CategoryItem.class, new CategoryBinder());
        rvGoods.setAdapter(adapter);
    }

    @Override
    @NotNull
    protected PublishDetailViewModel obtainViewModel() {
        return (PublishDetailViewModel) ViewModelProviders.of(this).get(PublishDetailViewModel.class);
    }

    private void observeMenuDetail() {
        // Null details are ignored. Only `menuType` equal to `GOODS`'s code 1 builds dish rows;
        // null or any other value, such as 2, builds category rows from `getCategoryList()`.
        getViewModel().getMenuDetail().observe(this, menuDetail -> {
            if (menuDetail != null) {
                binding.setMenuDetail(menuDetail);
                Integer menuType = menuDetail.getMenuType();
                if (menuType != null && menuType == TimeIntervalSettingTypeEnum.GOODS.getType()) {
                    adapter.j(buildGoodsItems(menuDetail));
                } else {
                    adapter.j(buildCategoryItems(menuDetail.getCategoryList()));
                }
                // The whole list is redrawn because the item list was replaced wholesale.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Produces one `GoodsItem` per spu in `getGoodsList()`, in order. A null goods list gives an
     * empty result, and a spu with no skus gets an empty sku list.
     */
    private List<GoodsItem> buildGoodsItems(PublishMenuDetailTO menuDetail) {
        List<GoodsItem> goodsList = new ArrayList<>();
        List<PoiSpuTO> spuList = menuDetail.getGoodsList();
        if (spuList != null) {
            for (PoiSpuTO spu : spuList) {
                String goodsName = spu.getName();
                List<Sku> skus = spu.getSkus();
                List<SkuItem> skuList = new ArrayList<>();
                if (CollectionUtils2.isNotEmpty(skus)) {
                    for (Sku sku : skus) {
                        List<MultiPriceTO> otherPriceTOList = sku.getGoodsPriceList();
                        // Starts as a plain sku row with no extra prices. It is replaced below
                        // only if the sku has at least one entry in `getGoodsPriceList()`.
                        SkuItem skuItem = new SkuItem(sku.getSpecName(), sku.getPrice(), sku.getMemberPrice(), null, null);
                        if (CollectionUtils2.isNotEmpty(otherPriceTOList)) {
                            ArrayList<OtherPriceItemVO> itemVOList = OtherPriceHelper.Companion.getOtherPriceItems();
                            // copy each configured price onto the item with the same code
                            for (MultiPriceTO priceTO : otherPriceTOList) {
                                // Every helper item whose code matches receives this price. Codes
                                // with no matching item are skipped, and a later entry with the
                                // same code overwrites an earlier one. For example, prices with
                                // codes 1 and 3 against helper items coded 1, 2 and 3 fill items 1
                                // and 3, while item 2 keeps what the helper returned.
                                int marketTypeCode = priceTO.getCode();
                                Iterator<OtherPriceItemVO> iterator = itemVOList.iterator();
                                while (iterator.hasNext()) {
                                    OtherPriceItemVO itemVO = iterator.next();
                                    if (itemVO.getCode() == marketTypeCode) {
                                        itemVO.setPrice(priceTO.getPrice());
                                    }
                                }
                            }
                            // Rebuilds the row with the same spec, price and member price but with
                            // the filled helper list as its extra prices.
                            skuItem = new SkuItem(sku.getSpecName(), sku.getPrice(), sku.getMemberPrice(), null, itemVOList);
                        }
                        skuList.add(skuItem);
                    }
                }
                goodsList.add(new GoodsItem(goodsName, skuList));
            }
        }

        return goodsList;
    }

    /**
     * A null list gives an empty row list; otherwise `CategoryMapper` converts the categories and
     * the result is turned into a `List`.
     */
    private List<CategoryItem> buildCategoryItems(List<? extends MenuCategoryTO> tedCategoryList) {
        List<CategoryItem> categoryList = new ArrayList<>();
        if (tedCategoryList != null) {
            categoryList = CollectionUtils.toList(CategoryMapper.Companion.toCategoryItems(tedCategoryList));
        }
        return categoryList;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
