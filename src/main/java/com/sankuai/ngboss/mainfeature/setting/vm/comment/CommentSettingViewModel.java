package com.sankuai.ngboss.mainfeature.setting.vm.comment;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import lombok.Generated;
import com.sankuai.ngboss.mainfeature.setting.model.Comment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseCallback;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.FeatureSwitch;
import unnamed.LiveValue;
import unnamed.SettingService;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public class CommentSettingViewModel extends StateViewModel {
    LiveValue<List<String>> groupNames = new LiveValue<>();
    LiveValue<List<String>> commentList = new LiveValue<>();
    public LiveValue<Boolean> showFooter = new LiveValue<>();

    // 每次获取的数据在前端保存下来, 以便点编辑的时候使用
    public Map<String, Comment> commentMap = new HashMap<>();

    SettingService commentApi;
    // 当前选中的分组
    private Comment selectedComment;

    @Generated
    public CommentSettingViewModel() {
        commentApi = new SettingService();
    }

    public void selectGroup(String name) {
        if(CollectionUtils.isMapEmpty(commentMap) || StringUtils.isEmpty(name)) {
            commentList.setValue(null);
            return;
        }
        if(!commentMap.containsKey(name)) {
            commentList.setValue(null);
            return;
        }

        List<String> result = commentMap.get(name).getComments();
        this.selectedComment = commentMap.get(name);
        commentList.setValue(result);
    }


    public void loadFooterVisibility() {
        if(RuntimeEnv.ins().getCurrentMerchant()!=null
                && RuntimeEnv.ins().getCurrentMerchant().isChainPoi()) {
            showFooter.setValue(FeatureSwitch.getInstance().isEnabled(10093, false));
        } else {
            showFooter.setValue(true);
        }
    }

    public void loadComments() {
        commentApi.fetchComments(new BaseCallback<List<Comment>>(this) {
            @Override
            public void showError(int errorCode, String errorMsg) {
                postMessage(errorMsg);
                postStatusCode(2);
            }

            @Override
            public void onSuccess2(List<Comment> result) {
                if(CollectionUtils.isCollectionEmpty(result)) {
                    commentMap.clear();
                    postStatusCode(3);
                } else {
                    List<String> nameList = new ArrayList<>();
                    commentMap.clear();
                    for (Comment t : result) {
                        nameList.add(t.getName());
                        commentMap.put(t.getName(), t);
                    }
                    groupNames.setValue(nameList);
                    postStatusCode(1);
                }
            }
        });
    }

    public Comment getSelectedComment() {
        return selectedComment;
    }
}
