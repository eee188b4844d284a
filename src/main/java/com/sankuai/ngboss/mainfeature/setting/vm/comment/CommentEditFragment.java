/*
 * Screen for adding or editing one remark. The OPERATION_TYPE argument selects the title, whether
 * a delete action appears, and whether saving calls addComment or updateComment on the
 * fragment-scoped CommentEditViewModel. setComment and setCommentName must be called before the
 * view is created, because bindViews reads both. Adding and deleting first check a permission code
 * and return silently without it.
 */
package com.sankuai.ngboss.mainfeature.setting.vm.comment;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseTitleBarFragment;
import com.sankuai.ngboss.mainfeature.setting.model.Comment;

import unnamed.CommentEditBinding;
import unnamed.DialogBuilder;
import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener;
import unnamed.EventTracker;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.ViewUtils2;

/**
 * 编辑备注页面
 *
 */
public class CommentEditFragment extends BaseTitleBarFragment<CommentEditViewModel> {

    private CommentEditBinding binding;
    /**
     * Must be set before onInitContentView; otherwise comment.getName() in bindViews throws
     * NullPointerException.
     */
    private Comment comment;
    // 1：添加，0：编辑
    private int operationType;
    /**
     * The existing name, used as the key for update and delete and prefilled in edit mode.
     */
    private String commentName;

    @Override
    protected View onInitContentView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container) {

        String addTitle = getString(R.string.ng_comment_add);
        String editTitle = getString(R.string.ng_comment_edit);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key defaults to 1 (add), but a missing bundle leaves the field at its int
            // default of 0, which is edit mode.
            operationType = bundle
                    .getInt("OPERATION_TYPE", 1);
        }
        setTitle(operationType == 1 ? addTitle : editTitle);

        binding = CommentEditBinding.inflate(inflater, container, false);
        // Lets the layout's bindings observe LiveData for this fragment's lifecycle.
        binding.setLifecycleOwner(this);

        bindViews();

        return binding.getRoot();
    }

    private void showDeleteConfirmDialog() {
        // Without permission code 10094 no dialog appears at all.
        if (!PermissionManager.getInstance().hasPermission(10094)) {
            return;
        }
        DialogBuilder.create()
                          .setContent("确认将“" + commentName + "”项备注内容删除吗？")
                          .setNegativeText(getString(R.string.ng_cancel))
                          .setPositiveText(getString(R.string.ng_confirm))
                          .setNegativeListener(new DialogClickListener() {
                              @Override
                              public void onClick(Dialog dialog) {
                                  dialog.dismiss();
                              }
                          })
                          .setPositiveListener(new DialogClickListener() {
                              @Override
                              public void onClick(Dialog dialog) {
                                  dialog.dismiss();
                                  // The dialog is dismissed first, then deletion is delegated by
                                  // name to the ViewModel.
                                  getViewModel().deleteComment(commentName);
                              }
                          }).build(getContext()).show();
    }

    private void bindViews() {

        // 传递评论实体给ViewModel
        getViewModel().setComment(comment);

        // 设置EditText的最大输入限制
        ViewUtils2.setMaxLength(binding.commentInput, 40);
        ViewUtils2.requestInputFocus(binding.commentInput);

        // Edit mode prefills the input and adds a right-hand title bar action labelled "删除" that
        // leads to the delete confirmation.
        if (operationType == 0) {
            binding.commentInput.setText(commentName);
            setRightText("删除");
            setRightClickListener(this::onDeleteClick);
        }
        // The label shows the entity's name, separate from the editable input.
        binding.nameText.setText(comment.getName());
        binding.saveButton.setOnClickListener(this::onSaveClick);
    }

    private void onDeleteClick(View view){
        // Tracked before the permission check in showDeleteConfirmDialog, so denied attempts are
        // still logged.
        EventTracker.trackClick("b_eco_ng010169_mc",getPageCid());
        showDeleteConfirmDialog();
    }

    /**
     * Any operationType other than 0 or 1 makes saving a no-op. The input text is passed as typed,
     * capped at 40 characters by the input limit.
     */
    private void onSaveClick(View view) {
        if (operationType == 1) {
            if (!PermissionManager.getInstance().hasPermission(10093)) {
                return;
            }
            getViewModel().addComment(binding.commentInput.getText().toString());
        } else if (operationType == 0) {
            getViewModel().updateComment(commentName,binding.commentInput.getText().toString());
        }
    }

    @Override
    @NonNull
    protected CommentEditViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(CommentEditViewModel.class);
    }

    @Override
    protected String getPageCid() {
        // Edit mode reports a fixed page id; add mode falls back to the base class.
        if (operationType == 0) {
            return "c_eco_uvtks9zz";
        } else
            return super.getPageCid();
    }

    @Override
    public void onFragmentAdd() {

    }

    @Override
    public void onFragmentRemove() {

    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }
}
