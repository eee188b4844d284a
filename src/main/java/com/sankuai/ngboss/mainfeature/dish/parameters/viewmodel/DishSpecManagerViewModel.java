package com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.DepartmentTaxRateViewModel;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSpecCreateTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSpecDetailTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSpecEditResultTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishSpecsHandleTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.SpuItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseCallback2;
import unnamed.CollectionUtils6;
import unnamed.DishSpecDetail;
import unnamed.DishSpecNetworkClient;
import unnamed.GoodsFieldKey;
import unnamed.NgBoxUtils;
import unnamed.OtherPriceManager;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StringRes3;
import android.arch.lifecycle.MutableLiveData;

public class DishSpecManagerViewModel extends DepartmentTaxRateViewModel {

    private static final String TAG = "DishSpecManagerViewModel";
    public MutableLiveData<DishSpecDetail> specDetailLiveData = new MutableLiveData<>();
    public MutableLiveData<String> combSpuNameMessage = new MutableLiveData<>();
    public MutableLiveData<String> spuNameMessage = new MutableLiveData<>();
    public MutableLiveData<DishSpecsHandleTO> savedSpecLiveData = new MutableLiveData<>();

    private DishSpecNetworkClient dishSpecRepository = new DishSpecNetworkClient();

    @Generated
    public DishSpecManagerViewModel() {}

    public void createSpec(DishSpecsHandleTO request) {
        this.dishSpecRepository.createSpec(request, new BaseCallback2<DishSpecCreateTO>(this) {
            @Override
            public void showError(int code, String msg) {
                ELog.error(TAG, "创建菜品标签失败，msg = " + msg + "code = " + code);
                postMessage(msg);
            }

            @Override
            public void onSuccess2(DishSpecCreateTO data) {
                List<SpuItem> bindItems = data.getItems();
                if (CollectionUtils6.isCollectionNotEmpty(bindItems)) {
                    String spuNames = joinSpuNames(bindItems);
                    spuNameMessage.setValue(spuNames);
                } else {
                    postMessage(ResourceUtils.getString(StringRes3.ng_save_success));
                    savedSpecLiveData.setValue(request);
                }
            }
        });
    }

    /**
     * 删除做法规格
     */
    public void deleteSpec(long specId) {
        this.dishSpecRepository.deleteSpec(specId, new BaseCallback2<NetBooleanResponse>(this) {
            @Override
            public void showError(int code, String msg) {
                ELog.error(TAG, "删除菜品规格失败，msg = " + msg + "code = " + code);
                postMessage(msg);
            }

            @Override
            public void onSuccess2(NetBooleanResponse data) {
                postMessage(ResourceUtils.getString(StringRes3.ng_delete_success));
                postFinish();
            }
        });
    }

    /**
     * 获取做法规格详情
     *
     */
    public void loadSpec(long specId) {
        this.dishSpecRepository.getSpecDetail(specId, new BaseCallback2<DishSpecDetailTO>(this) {
            @Override
            public void showError(int code, String msg) {
                ELog.error(TAG, "查询菜品标签失败，msg = " + msg + "code = " + code);
                postStatusCode(2);
            }

            @Override
            public void onSuccess2(DishSpecDetailTO data) {
                postStatusCode(1);
                DishSpecDetail specDetail = toSpecDetailVO(data);
                specDetailLiveData.setValue(specDetail);
            }
        });
    }

    /**
     * 更新做法规格
     *
     */
    public void editSpec(DishSpecsHandleTO request) {
        this.dishSpecRepository.editSpec(request, new BaseCallback2<DishSpecEditResultTO>(this) {
            @Override
            public void showError(int code, String msg) {
                ELog.error(TAG, "创建菜品标签失败，msg = " + msg + "code = " + code);
                postMessage(msg);
            }

            @Override
            public void onSuccess2(DishSpecEditResultTO data) {
                DishSpecEditResultTO.UnBindBean unbindBean = data.getUnbindData();
                DishSpecEditResultTO.BindSpecBean bindBean = data.getBindData();
                if (unbindBean != null) {
                    // 处理解绑结果
                    int remaindCombFlag = unbindBean.getRemaindCombFlag();
                    if (remaindCombFlag == 1) {
                        List<String> combNames = unbindBean.getCombSpuNameList();
                        if (CollectionUtils6.isCollectionNotEmpty(combNames)) {
                            String combSpuNames = joinSpecNames(combNames);
                            combSpuNameMessage.setValue(combSpuNames);
                            return;
                        }
                    }

                    List<String> failedSpuNames = unbindBean.getFailedSpuNameList();
                    if (CollectionUtils6.isCollectionNotEmpty(failedSpuNames)) {
                        String failedMessage = joinSpecNames(failedSpuNames);
                        postMessage(ResourceUtils.formatString(StringRes3.ng_dish_spec_unbind_dish_min_limit_prompt_text, failedMessage));
                        postFinish();
                        return;
                    }

                }
                // 有绑定失败的菜品
                if (bindBean != null) {
                    List<SpuItem> bindItems = bindBean.getItems();
                    if (CollectionUtils6.isCollectionNotEmpty(bindItems)) {
                        String bindNames = joinSpuNames(bindItems);
                        spuNameMessage.setValue(bindNames);
                        return;
                    }
                }
                postMessage(ResourceUtils.getString(StringRes3.ng_save_success));
                postFinish();
            }
        });
    }

    private static void applyMultiPriceToList(ArrayList<OtherPriceItemVO> itemVOList,
                                              MultiPriceTO priceTO) throws Exception {
        io.reactivex.Observable.fromIterable(itemVOList).forEach(itemVO -> applyMultiPrice(priceTO, itemVO));
    }

    private static void applyMultiPrice(MultiPriceTO priceTO, OtherPriceItemVO itemVO) throws Exception {
        if (itemVO.getCode() == priceTO.getCode()) {
            itemVO.setPrice(priceTO.getPrice());
        }
    }

    /**
     * 数据类型转换，做法规格详情服务端数据模型 -> 视图模型
     */
    @NonNull
    private DishSpecDetail toSpecDetailVO(DishSpecDetailTO specDetail) {
        DishSpecDetail specDetailVO = new DishSpecDetail();
        if (specDetail == null) {
            ELog.debug(TAG, "查询到的做法规格详情为空");
            return specDetailVO;
        }
        List<DishSpecDetailTO.SpecDetailBean> items = specDetail.getItems();
        if (!CollectionUtils6.isCollectionEmpty(items)) {
            List<ParamsLinkDishVO> goods = new ArrayList<>();
            for (DishSpecDetailTO.SpecDetailBean item : items) {
                ParamsLinkDishVO linkVO = new ParamsLinkDishVO();
                linkVO.setId(NgBoxUtils.longOrDefault(item.getSpuId(), 0L));
                linkVO.setName(item.getSpuName());
                linkVO.setFieldControl(item.getFieldControl());
                linkVO.setPrice(NgBoxUtils.longOrDefault(item.getPrice(), 0L));
                if (item.getMemberPrice() != null) {
                    linkVO.setMemberPrice(NgBoxUtils.longOrDefault(item.getMemberPrice(), 0L));
                }
                linkVO.setOperations(item.getOperations());
                specDetailVO.setId(NgBoxUtils.longOrDefault(item.getSpecId(), 0L));
                specDetailVO.setName(item.getSpecsName());
                specDetailVO.setSystemTag(item.getSystemDefault());
                specDetailVO.setFieldControl(item.getFieldControl());
                specDetailVO.setFlags(item.getOperations());
                MultiPriceVO multiPriceVO =
                        new MultiPriceVO(item.getSpuName());
                multiPriceVO.setSalePriceEditable(specDetailVO.isControlEditable(GoodsFieldKey.PRICE.getValue()));
                multiPriceVO.setPrice(item.getPrice());
                multiPriceVO.setMemberPrice(item.getMemberPrice());
                multiPriceVO.setMultiPriceEnabled(false);
                multiPriceVO.setMemberPriceEditable(specDetailVO.isControlEditable(
                        GoodsFieldKey.MEMBER_PRICE.getValue()));
                multiPriceVO.setAllowPriceEditable(specDetailVO.isControlEditable(GoodsFieldKey.PRICE.getValue()));
                multiPriceVO.setOtherPriceEditable(specDetailVO.isControlEditable(GoodsFieldKey.GOODS_PRICE_LIST.getValue()));
                List<MultiPriceTO> multiPrices = item.getGoodsPriceList();

                OtherPriceManager priceManager = OtherPriceManager.INSTANCE;
                ArrayList<OtherPriceItemVO> enabledPriceItems = priceManager.getOtherPrices();

                ArrayList<OtherPriceItemVO> goodsPriceList = new ArrayList<>();

                boolean multiPriceEnabled = priceManager.isMultiPriceEnabled();
                if (multiPriceEnabled) {
                    if (!CollectionUtils6.isCollectionEmpty(multiPrices)) {
                        io.reactivex.Observable.fromIterable(multiPrices).forEach(
                                priceTO -> applyMultiPriceToList(enabledPriceItems, priceTO));
                    }
                    goodsPriceList.addAll(enabledPriceItems);
                }

                multiPriceVO.setItems(goodsPriceList);

                linkVO.setMultiPriceVO(multiPriceVO);

                goods.add(linkVO);
            }
            specDetailVO.setGoods(goods);
        }

        return specDetailVO;
    }

    /**
     * 拼接菜品名字
     */
    @NonNull
    private String joinSpuNames(@NonNull List<SpuItem> bindItems) {
        StringBuilder stringBuilder = new StringBuilder();
        for (SpuItem item : bindItems) {
            stringBuilder.append(item.getSpuName());
            stringBuilder.append("、");
        }
        return stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
    }

    /**
     * 以顿号拼接名字
     */
    @NonNull
    private String joinSpecNames(@NonNull List<String> combNames) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String item : combNames) {
            stringBuilder.append(item);
            stringBuilder.append("、");
        }
        return stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
    }
}
