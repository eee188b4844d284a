package com.sankuai.ngboss.mainfeature.setting.vm.comment;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import lombok.Generated;
import com.sankuai.ngboss.mainfeature.setting.model.Comment;
import com.sankuai.ngboss.mainfeature.setting.model.RequestBody;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseCallback;
import unnamed.ClickGuard;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.SettingService;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public class CommentEditViewModel extends BaseViewModel {
    private final String logTag = "CommentEditViewModel";

    private SettingService commentApi;
    private Comment comment;

    @Generated
    public CommentEditViewModel() {
        commentApi = new SettingService();
    }

    private boolean containsComment(String comment, String newComment) {
        if(this.comment == null) return false;
        if(CollectionUtils.isCollectionEmpty(this.comment.getComments())) return false;
        if(!this.comment.getComments().contains(comment)) return false;
        return true;
    }

    public void addComment(String comment) {
        final String content = StringUtils.trimToEmpty(comment);
        if(this.comment == null || StringUtils.isEmpty(content)) {
            postMessage(ResourceUtils.getString(R.string.ng_comment_empty_check));
            return;
        }
        if(this.comment.getComments() == null) {
            this.comment.setComments(new ArrayList<>());
        }

        this.comment.getComments().add(content);

        RequestBody requestBody = new RequestBody();
        requestBody.setOperationComment(this.comment);
        commentApi.saveRequest(requestBody, new BaseCallback<NetBooleanResponse>(this) {
            @Override
            public void showError(int errorCode, String errorMsg) {
                postMessage(errorMsg);
                // Takes back the entry added above, the last one (the same text may stand earlier).
                List<String> comments = CommentEditViewModel.this.comment.getComments();
                comments.remove(comments.lastIndexOf(content));
            }

            @Override
            public void onSuccess2(NetBooleanResponse result) {
                postMessage(ResourceUtils.getString(R.string.ng_setting_save_success));
                postFinish();
            }
        });
    }

    public void deleteComment(String comment) {
        if(this.comment == null) return;
        if(CollectionUtils.isCollectionEmpty(this.comment.getComments())) return;
        if(StringUtils.isEmpty(comment)) return;
        if(!this.comment.getComments().contains(comment)) return;
        int index = this.comment.getComments().indexOf(comment);
        this.comment.getComments().remove(comment);

        RequestBody requestBody = new RequestBody();
        requestBody.setOperationComment(this.comment);
        commentApi.saveRequest(requestBody, new BaseCallback<NetBooleanResponse>(this) {
            @Override
            public void showError(int errorCode, String errorMsg) {
                postMessage(errorMsg);
                CommentEditViewModel.this.comment.getComments().add(index, comment);
            }

            @Override
            public void onSuccess2(NetBooleanResponse result) {
                postMessage(ResourceUtils.getString(R.string.ng_setting_delete_success));
                postFinish();
            }
        });
    }

    public void editComment(final String comment, String newComment) {
        final String newContent = StringUtils.trimToEmpty(newComment);

        if (ClickGuard.isFastClick()) return;

        // 输入为空则报警告提示
        if(StringUtils.isEmpty(newContent)) {
            postMessage(ResourceUtils.getString(R.string.ng_comment_empty_check));
            return;
        }

        // 相同内容不必提交
        if(StringUtils.contentEquals(comment, newContent)) {
            postMessage(ResourceUtils.getString(R.string.ng_setting_save_success));
            postFinish();
            return;
        }

        // 当前列表中不包含此comment，发生异常
        if(!containsComment(comment, newContent)) {
            ELog.error(logTag, "编辑发生错误");
            addComment(newContent);
            return;
        }

        final int index = this.comment.getComments().indexOf(comment);

        this.comment.getComments().remove(index);
        this.comment.getComments().add(index, newContent);

        RequestBody requestBody = new RequestBody();
        requestBody.setOperationComment(this.comment);
        commentApi.saveRequest(requestBody, new BaseCallback<NetBooleanResponse>(this) {
            @Override
            public void showError(int errorCode, String errorMsg) {
                postMessage(errorMsg);
                CommentEditViewModel.this.comment.getComments().remove(index);
                CommentEditViewModel.this.comment.getComments().add(index, comment);
            }

            @Override
            public void onSuccess2(NetBooleanResponse result) {
                postMessage(ResourceUtils.getString(R.string.ng_setting_save_success));
                postFinish();
            }
        });
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }
}
