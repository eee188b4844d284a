package com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTagTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTags;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.TagNumItemTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishTagVO;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseCallback2;
import unnamed.CollectionUtils6;
import unnamed.DishTagRequests;
import unnamed.NgBoxUtils;
import unnamed.SalesTagState;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DishTagType;
import android.arch.lifecycle.MutableLiveData;

/**
 * 菜品标签列表
 */
public class DishTagViewModel extends StateViewModel {

    public MutableLiveData<ArrayList<DishTagVO>> dishTagsLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<SalesTagState>> tagNumLiveData = new MutableLiveData<>();

    private DishTagRequests dishTagRepository = new DishTagRequests();

    @Generated
    public DishTagViewModel() {}

    /**
     * 获取菜品标签数量
     *
     */
    public void loadTagCounts() {
        ArrayList<Integer> types = new ArrayList<>();
        // 默认查询销售标签和统计标签
        types.add(DishTagType.SALES_TAG.getType());
        types.add(DishTagType.STATISTIC_TAG.getType());
        this.dishTagRepository.getTagNumbers(types, new BaseCallback2<List<TagNumItemTO>>(this) {
            @Override
            public void showError(int code, String msg) {
                postStatusCode(2);
                postMessage(msg);
            }

            @Override
            public void onSuccess2(List<TagNumItemTO> data) {
                if (CollectionUtils6.isCollectionEmpty(data)) {
                    postStatusCode(3);
                    return;
                }

                postStatusCode(1);
                ArrayList<SalesTagState> tagStates = new ArrayList<>();
                io.reactivex.Observable.fromIterable(data).forEach(tagNum -> addTagState(tagStates, tagNum));
                tagNumLiveData.setValue(tagStates);
            }
        });
    }

    private static void addTagState(ArrayList<SalesTagState> tagStates,
                                    TagNumItemTO tagNum) throws Exception {
        DishTagType type = DishTagType.Companion.fromType(
                NgBoxUtils.intOrDefault(tagNum.getAttrType(), DishTagType.SALES_TAG.getType()));
        // 构建菜品标签状态
        SalesTagState tagState = new SalesTagState();
        tagState.setType(type.getType());
        tagState.setTitle(type.getTitle());
        tagState.setDescription(type.getDescription());
        tagState.setIcon(type.getIcon());
        tagState.setTextColor(NgBoxUtils.intOrDefault(tagNum.getCount(), 0));
        tagStates.add(tagState);
    }

    /**
     * 获取菜品标签列表
     *
     * @param attrType 标签类型
     */
    public void loadTags(Integer attrType) {
        this.dishTagRepository.getTags(attrType, new BaseCallback2<DishTags>(this) {
            @Override
            public void showError(int code, String msg) {
                ELog.error("DishMethodViewModel", "msg = " + msg + "code = " + code);
                postStatusCode(2);
            }

            @Override
            public void onSuccess2(DishTags data) {
                postStatusCode(1);
                ArrayList<DishTagVO> tagList = toTagVOs(data);
                dishTagsLiveData.setValue(tagList);
            }
        });
    }

    /**
     * 类型转换，菜品标签服务端数据模型 -> 视图模型
     */
    @NonNull
    private ArrayList<DishTagVO> toTagVOs(DishTags data) {
        ArrayList<DishTagVO> tagList = new ArrayList<>();
        if (data == null) {
            ELog.error("DishMethodViewModel", "获取菜品标签列表返回数据为空");
            return tagList;
        }
        if (!CollectionUtils6.isCollectionEmpty(data.getTags())) {
            for (DishTagTO tag : data.getTags()) {
                DishTagVO tagVO = new DishTagVO();
                tagVO.setId(tag.getId());
                tagVO.setItemCount(tag.getRefGoodsCount());
                tagVO.setName(tag.getName());
                tagVO.setRank(tag.getRank());
                tagVO.setSystemTag(tag.getSystemTag());
                tagVO.setOrgType(tag.getOrgType());
                tagList.add(tagVO);
            }
        }

        return tagList;
    }
}
