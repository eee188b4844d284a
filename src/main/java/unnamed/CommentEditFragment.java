/*
 * Screen for adding or editing one remark entry. The caller must call setComment, and for edit
 * mode also setCommentContent, before the view is created, because onInitContentView runs
 * bindViews, which reads both at once. The OPERATION_TYPE argument picks the mode (1 add, 0 edit)
 * and drives the title, whether a delete action appears, what the submit button calls and which
 * page id is reported. All changes go to CommentEditViewModel, which also receives the Comment
 * before any user action.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment;
import com.sankuai.ngboss.mainfeature.setting.model.Comment;
import com.sankuai.ngboss.mainfeature.setting.vm.comment.CommentEditViewModel;
import android.arch.lifecycle.ViewModelProviders;

/**
 * 备注编辑页面
 */
public class CommentEditFragment extends TitleBarFragment<CommentEditViewModel> {
    private CommentEditFragmentBinding binding;
    /**
     * 1 means add and 0 means edit; any other value shows the edit title but adds no delete action
     * and makes submit do nothing.
     */
    private int operationType = 1;
    /**
     * Must be non-null when the view is built: bindViews passes it to the view model and uses its
     * name as the hint text.
     */
    private Comment comment;
    /**
     * The existing remark text in edit mode; it pre-fills the input, appears in the delete prompt
     * and identifies the entry for editComment and deleteComment.
     */
    private String commentContent;

    @Override
    protected View onInitContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        String addTitle = getString(StringRes3.ng_comment_add);
        String editTitle = getString(StringRes3.ng_comment_edit);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key keeps add mode, since the default is 1.
            operationType = arguments.getInt("OPERATION_TYPE", 1);
        }
        setTitle(operationType == 1 ? addTitle : editTitle);
        binding = CommentEditFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        bindViews();
        return binding.getRoot();
    }

    /**
     * Returns without any feedback when permission 10094 is missing; otherwise deletion only
     * happens after the user confirms, and the dialog is dismissed before the view model is
     * called.
     */
    private void showDeleteConfirm() {
        if (!FeatureSwitch.getInstance().hasPermission(10094)) {
            return;
        }
        ConfirmDialog2.builder()
                .setMessage(new SpannableStringBuilder("确认将“" + commentContent + "”项备注内容删除吗？"))
                .setCancelText(getString(StringRes3.ng_cancel))
                .setConfirmText(getString(StringRes3.ng_confirm))
                .setCancelListener(new DialogCallback() {
                    @Override
                    public void onDialog(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setConfirmListener(new DialogCallback() {
                    @Override
                    public void onDialog(Dialog dialog) {
                        dialog.dismiss();
                        getViewModel().deleteComment(commentContent);
                    }
                }).build(getContext()).show();
    }

    /**
     * The view model receives the Comment first, so it is set before any click can start an add,
     * edit or delete.
     */
    private void bindViews() {
        getViewModel().setComment(comment);
        // Input is capped at 40 characters and emoji are filtered; both apply in either mode,
        // including text pre-filled in edit mode.
        EditTextInputUtils.setMaxLength(binding.commentEdit, 40);
        EditTextInputUtils.addEmojiFilter(binding.commentEdit);
        //编辑模式下才显示 显示删除操作
        if (operationType == 0) {
            binding.commentEdit.setText(commentContent);
            setRightText("删除");
            setRightClickListener(view -> {
                EventTracker.trackClick("b_eco_ng010169_mc", getPageCid());
                showDeleteConfirm();
            });
        }
        // Fails with a NullPointerException if setComment was not called before the view was
        // created.
        binding.hintText.setText(comment.getName());
        binding.submitButton.setOnClickListener(view -> {
            // Adding requires permission 10093; without it the click is dropped with no message.
            if (operationType == 1) { //新增操作
                if (!FeatureSwitch.getInstance().hasPermission(10093)) {
                    return;
                }
                getViewModel().addComment(binding.commentEdit.getText().toString());
            } else if (operationType == 0) { //编辑操作
                // Passes the original text and the edited text, so the view model can find the
                // entry by its old content.
                getViewModel().editComment(commentContent, binding.commentEdit.getText().toString());
            }
        });
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    /**
     * Edit mode reports its own fixed page id, which is also sent with the delete click event; add
     * mode uses the parent's id.
     */
    @Override
    protected String getPageCid() {
        if (operationType == 0) {
            return "c_eco_uvtks9zz";
        }
        return super.getPageCid();
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    @NonNull
    @Override
    protected CommentEditViewModel obtainViewModel() {
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // but is not shared with other fragments.
        return ViewModelProviders.of(this).get(CommentEditViewModel.class);
    }

    @Override
    public void onFragmentAdd() {
    }

    @Override
    public void onFragmentRemove() {
    }


}
