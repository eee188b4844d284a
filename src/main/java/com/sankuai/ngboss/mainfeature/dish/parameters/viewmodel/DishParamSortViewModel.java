package com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RankDishCategoryRequestTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BoxRankItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishLunchBoxSortTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishMethodCategorySortTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishMethodSortTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishSideSortReqTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishSpecSortTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishTagSortTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishUnitSortTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.DishMethodModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.DishUnitModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishSideCategoryVO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseCallback2;
import unnamed.DishCategoryApi;
import unnamed.DishSideModel;
import unnamed.DishSpecNetworkClient;
import unnamed.DishTagRequests;
import unnamed.FlagMessage;
import unnamed.HasItemId;
import unnamed.LiveValue;
import unnamed.LunchBoxRepository;
import unnamed.NgBoxUtils;

@Generated
public class DishParamSortViewModel extends StateViewModel {

    private DishUnitModel unitApi = new DishUnitModel();
    private DishTagRequests tagApi = new DishTagRequests();
    private DishMethodModel methodApi = new DishMethodModel();
    private DishSideModel sideApi = new DishSideModel();
    private DishSpecNetworkClient specApi = new DishSpecNetworkClient();
    private DishCategoryApi rankCategoryApi = new DishCategoryApi();
    private LunchBoxRepository lunchBoxApi = new LunchBoxRepository();

    public int attrType;
    public List<? extends HasItemId> items = new ArrayList<>();
    public String groupName;
    public Long categoryId;
    public LiveValue<FlagMessage> messages = new LiveValue<>();

    private void showError(String msg) {
        FlagMessage flagMessage = new FlagMessage();
        flagMessage.setEnabled(false);
        flagMessage.setMessage(msg);
        messages.setValue(flagMessage);
    }

    public void sortUnits() {
        ArrayList<DishUnitSortTO.UnitSort> sorts = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            DishUnitSortTO.UnitSort unitSort = new DishUnitSortTO.UnitSort();
            long unitId = NgBoxUtils.parseLongOrDefault(items.get(i).getItemId(), 0L);
            unitSort.setUnitId(unitId);
            unitSort.setRank(i + 1);
            sorts.add(unitSort);
        }

        DishUnitSortTO to = new DishUnitSortTO();
        to.setData(sorts);

        unitApi.sortDishUnits(to, new NgBossCallback<NetBooleanResponse>(this) {
            @Override
            @Generated
            public void onSuccess(NetBooleanResponse netBooleanResponse) {
                ELog.debug("DishParamSortViewModel", "单位排序成功");
                postFinish();
            }

            @Override
            @Generated
            public void onFailure(int errCode, String msg) {
                ELog.error("DishParamSortViewModel", "msg = " + msg + "code = " + errCode);
                DishParamSortViewModel.this.showError(msg);
            }
        });
    }

    public void sortLunchBoxes() {
        ArrayList<BoxRankItem> rankList = new ArrayList<>();
        int rank = 0;
        for (HasItemId item : items)
            rankList.add(new BoxRankItem(NgBoxUtils.parseLongOrDefault(item.getItemId(), 0L), ++rank));

        lunchBoxApi.sortLunchBoxes(new DishLunchBoxSortTO(rankList), new BaseCallback2<NetBooleanResponse>(this) {
            @Override
            public void onSuccess2(NetBooleanResponse netBooleanResponse) {
                postFinish();
            }

            @Override
            public void showError(int errCode, String msg) {
                ELog.error("DishParamSortViewModel", "msg = " + msg + "code = " + errCode);
                DishParamSortViewModel.this.showError(msg);
            }
        });
    }

    public void sortMethods() {
        DishMethodSortTO to = new DishMethodSortTO();
        to.setGroupName(groupName);
        to.setMethodGroupId(categoryId);
        List<DishMethodSortTO.MethodListBean> methodListBeans = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            DishMethodSortTO.MethodListBean bean = new DishMethodSortTO.MethodListBean();
            long methodId = NgBoxUtils.parseLongOrDefault(items.get(i).getItemId(), 0L);
            bean.setMethodId(methodId);
            bean.setMethodName(items.get(i).getItemName());
            bean.setRank(i + 1);
            methodListBeans.add(bean);
        }
        to.setMethodList(methodListBeans);

        methodApi.sortDishMethods(to, new NgBossCallback<NetBooleanResponse>(this) {
            @Override
            @Generated
            public void onSuccess(NetBooleanResponse netBooleanResponse) {
                postFinish();
            }

            @Override
            @Generated
            public void onFailure(int errCode, String msg) {
                ELog.error("DishParamSortViewModel", "msg = " + msg + "code = " + errCode);
                DishParamSortViewModel.this.showError(msg);
            }
        });
    }

    public void sortMethodCategories() {
        DishMethodCategorySortTO to = new DishMethodCategorySortTO();
        List<DishMethodCategorySortTO.MethodGroupListBean> beans = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            DishMethodCategorySortTO.MethodGroupListBean bean = new DishMethodCategorySortTO.MethodGroupListBean();
            long methodGroupId = NgBoxUtils.parseLongOrDefault(items.get(i).getItemId(), 0L);
            bean.setMethodGroupId(methodGroupId);
            bean.setRank(i + 1);
            beans.add(bean);
        }

        to.setMethodGroupList(beans);

        methodApi.sortDishMethodCategories(to, new NgBossCallback<NetBooleanResponse>(this) {
            @Override
            @Generated
            public void onSuccess(NetBooleanResponse netBooleanResponse) {
                postFinish();
            }

            @Override
            @Generated
            public void onFailure(int errCode, String msg) {
                ELog.error("DishParamSortViewModel", "msg = " + msg + "code = " + errCode);
                DishParamSortViewModel.this.showError(msg);
            }
        });
    }

    public void sortSides() {
        DishSideSortReqTO to = new DishSideSortReqTO();
        to.setCategoryId(categoryId);
        List<DishSideSortReqTO.SideBean> sideBeans = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            DishSideSortReqTO.SideBean bean = new DishSideSortReqTO.SideBean();
            long goodsId = NgBoxUtils.parseLongOrDefault(items.get(i).getItemId(), 0L);
            bean.setGoodsId(goodsId);
            bean.setRank(i + 1);
            sideBeans.add(bean);
        }

        to.setSortGoodsTOs(sideBeans);

        sideApi.sortSides(to, new BaseCallback2<BooleanApiResponse>(this) {
            @Override
            @Generated
            public void onSuccess2(BooleanApiResponse netBooleanResponse) {
                postFinish();
            }

            @Override
            @Generated
            public void showError(int errCode, String msg) {
                ELog.error("DishParamSortViewModel", "msg = " + msg + "code = " + errCode);
                DishParamSortViewModel.this.showError(msg);
            }
        });
    }

    public void sortSpecs() {
        ArrayList<DishSpecSortTO.SpecSort> specSorts = new ArrayList<>();
        DishSpecSortTO to = new DishSpecSortTO();
        for (int i = 0; i < items.size(); i++) {
            DishSpecSortTO.SpecSort sort = new DishSpecSortTO.SpecSort();
            long specId = NgBoxUtils.parseLongOrDefault(items.get(i).getItemId(), 0L);
            sort.setSpecId(specId);
            sort.setRank(i + 1);
            specSorts.add(sort);
        }

        to.setData(specSorts);

        specApi.sortSpecs(to, new BaseCallback2<NetBooleanResponse>(this) {
            @Override
            @Generated
            public void onSuccess2(NetBooleanResponse netBooleanResponse) {
                postFinish();
            }

            @Override
            @Generated
            public void showError(int errCode, String msg) {
                ELog.error("DishParamSortViewModel", "msg = " + msg + "code = " + errCode);
                DishParamSortViewModel.this.showError(msg);
            }
        });
    }

    public void sortTags() {
        ArrayList<DishTagSortTO.TagSort> sorts = new ArrayList<>();
        DishTagSortTO to = new DishTagSortTO();
        for (int i = 0; i < items.size(); i++) {
            DishTagSortTO.TagSort sort = new DishTagSortTO.TagSort();
            long tagId = NgBoxUtils.parseLongOrDefault(items.get(i).getItemId(), 0L);
            sort.setTagId(tagId);
            sort.setRank(i + 1);
            sort.setAttrType(attrType);
            sorts.add(sort);
        }

        to.setData(sorts);

        tagApi.sortTags(to, new BaseCallback2<NetBooleanResponse>(this) {
            @Override
            @Generated
            public void onSuccess2(NetBooleanResponse netBooleanResponse) {
                postFinish();
            }

            @Override
            @Generated
            public void showError(int errCode, String msg) {
                ELog.error("DishParamSortViewModel", "msg = " + msg + "code = " + errCode);
                DishParamSortViewModel.this.showError(msg);
            }
        });
    }


    private RankDishCategoryRequestTO buildRankRequest() {
        RankDishCategoryRequestTO to = new RankDishCategoryRequestTO();
        to.setCategoryType(2);
        List<DishCategoryRequestTO> list = new ArrayList<>();
        to.setList(list);
        if (items == null) {
            return to;
        }

        for (int i = 0; i < items.size(); i++) {
            if (!(items.get(i) instanceof DishSideCategoryVO)) {
                continue;
            }
            DishSideCategoryVO vo = (DishSideCategoryVO) items.get(i);

            if (vo == null) {
                continue;
            }

            DishCategoryRequestTO requestTO = new DishCategoryRequestTO();
            requestTO.setLevel(1);
            requestTO.setCategoryId(vo.getCategoryId());
            requestTO.setName(vo.getName());
            requestTO.setType(0);
            requestTO.setRank(i + 1);

            to.getList().add(requestTO);
        }

        return to;
    }

    public void sortDishCategories() {
        rankCategoryApi.rankDishCategories(buildRankRequest(), new BaseCallback2<BooleanApiResponse>(this) {
            @Override
            @Generated
            public void onSuccess2(BooleanApiResponse booleanApiResponse) {
                postFinish();
            }

            @Override
            @Generated
            public void showError(int errCode, String msg) {
                ELog.error("DishParamSortViewModel", "msg = " + msg + "code = " + errCode);
                DishParamSortViewModel.this.showError(msg);
            }
        });
    }
}
