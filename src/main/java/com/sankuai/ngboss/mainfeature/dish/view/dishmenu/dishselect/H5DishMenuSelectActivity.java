/*
 * Hosts a dish picker for a web caller. onCreate parses the intent's JSON "data" extra into
 * goodsParam, rejects bad counts, and opens DishSearchFragment with a select config built from
 * those params. When a selection arrives through onDishSelected, it builds a JSON reply, publishes
 * it with JsHandlerFactory and closes. The reply's ids and details depend on latitudeType: SKU
 * granularity gives combo-aware ids plus SKU detail objects, and anything else gives SPU ids plus
 * summaries. goodsParam is shared state that is set only in onCreate, so every builder, the config
 * and subclasses depend on onCreate having run first.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.knb.JsHandler.ScanSelectGoodsParam;
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DishParamsCallback;
import unnamed.DishSearchFragment;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;
import unnamed.JsonUtils3;
import com.sankuai.ngboss.mainfeature.dish.batch.view.DefaultDishSelectConfig;
import unnamed.NgBoxUtils;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishWeightType;

public class H5DishMenuSelectActivity extends BaseServiceFloatActivity implements DishParamsCallback {

    /**
     * Parsed once in onCreate and then only read. It is protected because the MRN subclass reads
     * the count limits from it.
     */
    protected ScanSelectGoodsParam goodsParam;

    private static final String TAG = "H5DishMenuSelectActivity";

    /**
     * 构建兼容组合品的 spuId 和 sku 的数组
     */
    private JSONArray buildComboAwareIds(@NonNull List<DishItemVO> list) {
        // 区分 skuId/spuId
        boolean splitCombo = NgBoxUtils.intOrDefault(goodsParam.comboAndSku, 0) == 1;
        // Only an explicit 1 picks the nested form, and null or any other value gives the flat
        // form. Example: a single with skuId 11 and a combo with spuId 7 give [[11],[7]] when
        // split, or [11,7] when mixed.
        return splitCombo ? buildSeparatedIds(list) : buildMixedIds(list);
    }

    /**
     * 构建组合品单独的商品id和sku数据集合 ([[skuId], [spuId]]，将 SKU 和组合品的数据分开存放)
     */
    private JSONArray buildSeparatedIds(@NonNull List<DishItemVO> list) {
        JSONArray result = new JSONArray();
        JSONArray skuArr = new JSONArray();
        JSONArray spuArr = new JSONArray();
        // Both inner arrays are added first and filled afterwards. Index 0 always holds SKU ids
        // and index 1 always holds combo SPU ids, even when either stays empty.
        result.put(skuArr);
        result.put(spuArr);
        for (DishItemVO vo : list) {
            // Only the COMBO type code counts as a combo here. Every other type falls into the SKU
            // array.
            if (vo.type == DishType.COMBO.getType()) {
                // 存 spuId
                spuArr.put(vo.getSpuId());
            } else {
                // 存 skuId
                skuArr.put(vo.getSkuId());
            }
        }
        return result;
    }

    /**
     * 构建组合品和SKU混合的数据集合 ([skuId, spuId] 单品存 skuId，组合品存 spuId)
     */
    private JSONArray buildMixedIds(@NonNull List<DishItemVO> list) {
        // Gives one id per item in input order, with no de-duplication.
        JSONArray result = new JSONArray();
        for (DishItemVO vo : list) {
            if (vo.type == DishType.COMBO.getType()) {
                // 组合品存 spuId
                result.put(vo.getSpuId());
            } else {
                // 单品存 skuId
                result.put(vo.getSkuId());
            }
        }
        return result;
    }

    /**
     * 构建商品(spu) 概要信息集合
     */
    private JSONArray buildSpuSummaries(@NonNull List<DishItemVO> list) {
        JSONArray objects = new JSONArray();
        JSONObject object;
        for (DishItemVO vo : list) {
            object = new JSONObject();
            // The try sits inside the loop, so a JSONException drops only that item's object and
            // the loop goes on.
            try {
                // 商品名
                object.put("spuName", vo.getName());
                // 商品类型
                object.put("type", vo.getType());
                // 商品id
                object.put("spuId", vo.getSpuId());
                objects.put(object);
            } catch (JSONException e) {
                ELog.error(TAG, e.toString(), e);
            }
        }
        return objects;
    }

    /**
     * 构建商品spuId的集合
     */
    private JSONArray buildSpuIds(@NonNull List<DishItemVO> list) {
        // Keeps duplicates, so two items that share an SPU put the same id in twice.
        JSONArray array = new JSONArray();
        for (DishItemVO vo : list) {
            array.put(vo.getSpuId());
        }
        return array;
    }

    /**
     * 构建规格(sku)详情信息
     */
    private JSONArray buildSkuDetails(@NonNull List<DishItemVO> list) {
        JSONArray array = new JSONArray();
        JSONObject object;
        for (DishItemVO vo : list) {
            object = new JSONObject();
            try {
                // 商品名
                object.put("spuName", vo.getName());
                // 规格名
                object.put("skuName", vo.getAllSpecName());
                //商品类型
                object.put("type", vo.getType());
                // 商品id
                object.put("spuId", vo.getSpuId());
                // 规格id
                object.put("skuId", vo.getSkuId());

                // 原价格
                object.put("price", vo.getPrice());
                // 是否可称重
                object.put("canWeight", vo.getCanWeight());
                //单位
                object.put("unit", vo.getUnitName());
                //分类id
                object.put("categoryId", vo.getCategoryId());
                //分类名
                object.put("categoryName", vo.getCategoryName());
                array.put(object);
            } catch (JSONException e) {
                ELog.error(TAG, e.toString(), e);
            }
        }
        return array;
    }

    /**
     * Builds
     * {"status":"action","action":...,"data":{"success":true,"result":ids,"extraResult":details}}.
     * An empty list still reports success, with empty arrays.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onDishSelected(@Nullable List<DishItemVO> list) {

        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("status", "action");
            object.put("action", goodsParam.action);
            if (list != null) {
                JSONArray idArray, detailArray;
                // A missing latitudeType counts as SPU, and only the exact SKU value takes this
                // branch. getGoodsType uses the same test, so the picker mode and the reply format
                // always agree.
                if (NgBoxUtils.intOrDefault(goodsParam.latitudeType, ProductType.SPU.getValue()) == ProductType.SKU.getValue()) {
                    // 选择粒度 SKU，返回结果ID是 skuId
                    idArray = buildComboAwareIds(list);
                    detailArray = buildSkuDetails(list);
                } else {
                    // 选择粒度 商品(SPU)， 返回结果ID是 spuId
                    idArray = buildSpuIds(list);
                    detailArray = buildSpuSummaries(list);
                }

                JSONObject dataObj = new JSONObject();
                dataObj.put("success", true);
                dataObj.put("result", idArray);
                dataObj.put("extraResult", detailArray);
                object.put("data", dataObj);
            } else {
                // A null list comes from an invalid-parameter exit in onCreate or any other caller
                // passing null. The action is published with no result arrays.
                object.put("data", null);
            }
            ELog.info(TAG, "onDishSelected called " + object.toString());
            // The activity is finished only after the reply has been published.
            JsHandlerFactory.publish(object);
            // 进行页面销毁
            finish();
        } catch (JSONException e) {
            ELog.error(TAG, e.toString(), e);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the "data" extra, goodsParam would never be set, so the page closes before any
        // search page starts.
        if (getIntent() == null || getIntent().getStringExtra("data") == null) {
            finish();
            return;
        }
        String data = getIntent().getStringExtra("data");
        ELog.debug(TAG, "onCreate called data : " + data);

        // Every later read of goodsParam depends on this parse.
        goodsParam = JsonUtils3.fromJson(data, ScanSelectGoodsParam.class);
        // The check runs only in no-filter mode, and a missing filterType counts as no-filter.
        // Example: limitCount 3 with 5 preselected ids is rejected, while 3 with 3 passes.
        if (NgBoxUtils.intOrDefault(goodsParam.filterType, FilterType.NO_FILTER.getValue()) == FilterType.NO_FILTER.getValue()
                && goodsParam.limitCount != null && goodsParam.selected != null
                && goodsParam.limitCount < goodsParam.selected.size()) {
            ELog.error("已选择菜品数量大于限制数量，参数异常");
            // Reports an empty selection to the web caller before closing.
            onDishSelected(null);
            finish();
            return;
        }

        Bundle bundle = new Bundle();
        // The limit reaches the search page only as the MAX_SELECT_COUNT argument. A null
        // limitCount leaves the key unset.
        if (goodsParam.limitCount != null) {
            bundle.putInt("MAX_SELECT_COUNT", goodsParam.limitCount);
        }

        // The config and the popup callback are attached to the fragment that startPage returns.
        // This activity implements DishParamsCallback.
        DishSearchFragment fragment = startPage(DishSearchFragment.class, bundle);
        fragment.setSelectConfig(buildSelectListener());
        fragment.setPopup(this);
    }

    /**
     * 构建选择菜品的配置
     */
    private DefaultDishSelectConfig buildSelectListener() {
        // Each method reads goodsParam at call time instead of copying values when the config is
        // built.
        return new DefaultDishSelectConfig() {
            @Override
            public boolean comboWithSkuId() {
                // A null flag counts as false.
                return NgBoxUtils.booleanOrDefault(goodsParam.comboWithSkuId, false);
            }

            @Override
            public ProductType getGoodsType() {
                return NgBoxUtils.intOrDefault(goodsParam.latitudeType, ProductType.SPU.getValue()) == ProductType.SKU.getValue()
                        ? ProductType.SKU
                        : ProductType.SPU;
            }

            /**
             * 过滤类型，默认不过滤
             */
            @Override
            public FilterType getFilterType() {
                // Only the exact FILTER value turns filtering on, and null or any other value
                // gives NO_FILTER.
                return NgBoxUtils.intOrDefault(goodsParam.filterType, FilterType.NO_FILTER.getValue()) == FilterType.FILTER.getValue()
                        ? FilterType.FILTER
                        : FilterType.NO_FILTER;
            }

            @Override
            public List<Long> getIds() {
                // Hands back the parsed list itself, which may be null.
                return goodsParam.selected;
            }

            // DishCombineQuery has no count limit; the page reads it from MAX_SELECT_COUNT.
            public int getMaxCount() {
                return 0;
            }

            @Override
            public DishCombineRequestBean buildRequest() {
                // Missing showBox and showSide become 0.
                DishFilterQuery infoQuery = new DishFilterQuery();
                infoQuery.showBox = NgBoxUtils.intOrDefault(goodsParam.showBox, 0);
                infoQuery.showSide = NgBoxUtils.intOrDefault(goodsParam.showSide, 0);

                // When filterWeighDish is true, canWeight is set to the NOT_WEIGHT code. Otherwise
                // null is passed for canWeight.
                return DishCombineRequestBean.builder().type(goodsParam.dishType)
                        .canWeight(goodsParam.filterWeighDish ? Integer.valueOf(DishWeightType.NOT_WEIGHT.getWeightType()) : null)
                        .categoryGroupCode(goodsParam.categoryGroupCode)
                        .orQuery(infoQuery)
                        .build();
            }
        };
    }
}
