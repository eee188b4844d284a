/*
 * Shows comment groups in a single-choice list and the selected group's comments in a second list,
 * both fed by three LiveValues of CommentSettingViewModel. onFragmentAdd starts the load; the
 * arrival of groupNames fills the group list and picks a group, which makes the view model post
 * that group's comments to commentList; onCommentsLoaded then copies them into the row adapter.
 * Tapping a row opens the edit page with its text, and the footer opens the add page. setupViews
 * must run before initData, because the observer callbacks use the adapters that setupViews
 * creates.
 */
package com.sankuai.ngboss.mainfeature.setting.vm.comment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventTracker;
import unnamed.ClickGuard;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.CommentCellBinding;
import unnamed.CommentEditFragment;
import unnamed.CommentSettingBinding;
import unnamed.LayoutRes;
import unnamed.NgBoxUtils;
import com.sankuai.ngboss.R;
import unnamed.ViewIds;
import android.arch.lifecycle.ViewModelProviders;

public class CommentSettingFragment extends BaseStateFragment<CommentSettingViewModel> {

    private CommentSettingBinding binding;
    // comment的组名适配器
    private ArrayAdapter<String> groupAdapter;
    // 当前分组的评论列表适配器
    private CommentAdapter commentAdapter;
    /**
     * Upper bound checked by openAddPage: a group holding this many comments or more gets a toast
     * instead of the add page.
     */
    private final int commentLimit = 200;

    private LayoutInflater inflater;

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container) {
        setTitle(getString(R.string.ng_comment_setting));
        inflater = layoutInflater;
        binding = CommentSettingBinding.inflate(layoutInflater, container, false);
        binding.setLifecycleOwner(this);

        setupViews();
        initData();
        return binding.getRoot();
    }

    @NonNull
    @Override
    protected CommentSettingViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(CommentSettingViewModel.class);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010040";
    }

    @Override
    public void onFragmentAdd() {
        // The result arrives later through the groupNames observer, not through a return value.
        getViewModel().loadComments();
    }

    @Override
    public void onFragmentRemove() {
        dismissLoading();
    }

    private void setupViews() {
        binding.groupList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        // Each group row is inflated from the group item layout, and its name goes into the view
        // with id item_text.
        groupAdapter = new ArrayAdapter<>(getContext(), LayoutRes.ng_comment_group_item, R.id.item_text);
        binding.groupList.setAdapter(groupAdapter);
        binding.groupList.setOnItemClickListener((parent, view, position, id) -> onGroupSelected(parent, view, position, id));

        commentAdapter = new CommentAdapter();
        binding.commentListView.setAdapter(commentAdapter);
        // The position passed here is the one stored in the clicked row's tag by getView.
        commentAdapter.setListener(position->onCommentClicked(position));

        setNoticeButtonListener(this::onRetryClick);
        // Posts to showFooter: true unless the merchant is a chain store, where feature switch
        // 10093 decides (false by default).
        getViewModel().loadFooterVisibility();
    }

    private void onRetryClick(View view) {
        getViewModel().loadComments();
    }

    private void initData() {
        // 加载组名
        getViewModel().groupNames.observe(this, this::onGroupsLoaded);
        // 加载评论列表
        getViewModel().commentList.observe(this, this::onCommentsLoaded);
        // footer可见性
        getViewModel().showFooter.observe(this, this::updateFooter);
    }

    /**
     * The view model keeps selectedComment across reloads, so after a reload the same group is
     * checked again at its new index. For example, if "B" was selected and the reloaded names are
     * ["A","B"], row 1 is checked. selectGroup then reads "B" from the freshly rebuilt map, so the
     * rows show the reloaded comments.
     */
    private void onGroupsLoaded(List<String> groups) {
        groupAdapter.clear();
        groupAdapter.addAll(groups);
        if(getViewModel().getSelectedComment() == null) {
            binding.groupList.setItemChecked(0, true);
            getViewModel().selectGroup(groups.get(0));
        } else {
            String selectedComment = getViewModel().getSelectedComment().getName();
            int index = groups.indexOf(selectedComment);
            binding.groupList.setItemChecked(index, true);
            getViewModel().selectGroup(selectedComment);
        }
    }

    private void onCommentsLoaded(List<String> comments) {
        // Null is passed when the group is unknown or missing, and the adapter then shows zero
        // rows. The adapter keeps its own copy: the edit page changes the group's list in place,
        // and the rows change only with this call, which tells the list.
        commentAdapter.comments = comments == null ? null : new ArrayList<>(comments);
        commentAdapter.notifyDataSetChanged();
    }

    private void updateFooter(Boolean editable) {
        // A null value counts as editable, and the footer is then added.
        if (NgBoxUtils.booleanOrDefault(editable, true)) {//如果不可编辑，就啥都不做
            TextView footer = (TextView) inflater.inflate(LayoutRes.ng_comment_cell_footer, binding.commentListView, false);
            binding.commentListView.addFooterView(footer);
            footer.setOnClickListener(this::onAddClick);
        }
    }

    private void onGroupSelected(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.trackClick("b_eco_ng010172_mc", getPageCid());

        // Group rows match the order of the groupNames list, so the position gives the name
        // directly.
        String groupName = groupAdapter.getItem(position);
        getViewModel().selectGroup(groupName);
    }

    private void onAddClick(View view) {
        EventTracker.trackClick("b_eco_ng010170_mc", getPageCid());
        openAddPage();
    }

    private void onCommentClicked(int position) {
        // showFooter also serves as the edit permission: when it is false, row taps open nothing.
        if(!getViewModel().showFooter.getValue()) {
            return;
        }
        EventTracker.trackClick("b_eco_ng010171_mc", getPageCid());
        // Read from the adapter's own copy, so the text matches the row that was drawn.
        Object edit = commentAdapter.getItem(position); //设置编辑的文字
        openEditPage(edit.toString());
    }

    public void openAddPage() {
        // The size check runs only when a group is selected and its list is not empty. For
        // example, 199 comments opens the page, and 200 shows the limit toast.
        if (getViewModel().getSelectedComment() != null && CollectionUtils.isCollectionNotEmpty(getViewModel().getSelectedComment().getComments()) && getViewModel().getSelectedComment().getComments().size() >= commentLimit) {
            showToast(getString(R.string.ng_comment_more_than_limit, commentLimit));
        } else {
            Bundle bundle = new Bundle();
            // The add page is started with type 1 and the edit page with type 0; both receive the
            // selected group object itself.
            bundle.putInt("OPERATION_TYPE", 1);
            CommentEditFragment fragment = startPage(CommentEditFragment.class, bundle);
            fragment.setComment(getViewModel().getSelectedComment());
        }
    }

    public void openEditPage(String content) {
        // Ignores a repeated tap that comes too soon, so the edit page is not opened twice.
        if (ClickGuard.isFastClick()) return;
        Bundle bundle = new Bundle();
        bundle.putInt("OPERATION_TYPE", 0);
        CommentEditFragment fragment = startPage(CommentEditFragment.class, bundle);
        fragment.setComment(getViewModel().getSelectedComment());
        fragment.setCommentContent(content);
    }

    /**
     * Row adapter for the selected group's comments; its list is replaced only by
     * onCommentsLoaded.
     */
    private class CommentAdapter extends BaseAdapter {
        private List<String> comments;
        private OnPositionClickListener listener;

        private void setListener(OnPositionClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getCount() {
            // A null list yields zero rows, which is how an unknown group is shown empty.
            return comments == null ? 0 : comments.size();
        }

        @Override
        public Object getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CommentCellBinding binding;
            // A recycled row view is rebound with DataBindingUtil.bind instead of being inflated
            // again.
            if(convertView == null) {
                binding = CommentCellBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            } else {
                binding = DataBindingUtil.bind(convertView);
            }
            binding.setTitle(comments.get(position));
            // Each row's editable state follows the same showFooter value that gates row clicks.
            binding.setEditable(getViewModel().showFooter.getValue());

            // The position goes into the tag because a recycled view may have shown another row;
            // the click reads the tag when it happens.
            binding.lineView.setTag(position);
            binding.lineView.setOnClickListener(v->notifyClick(v));
            binding.setLifecycleOwner(CommentSettingFragment.this);
            // Applies the new title and editable state at once, so a recycled view does not
            // briefly show its old row.
            binding.executePendingBindings();
            return binding.getRoot();
        }

        private void notifyClick(View view) {
            if(listener != null) {
                listener.onPositionClick((int) view.getTag());
            }
        }
    }

    /**
     * Lets the adapter pass the row position back to the fragment without a reference to it.
     */
    interface OnPositionClickListener {
        void onPositionClick(int position);
    }

}
