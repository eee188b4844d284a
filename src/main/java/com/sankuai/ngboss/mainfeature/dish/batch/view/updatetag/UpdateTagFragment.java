/*
 * Sets tags on the selected dishes, with the tag kind taken from the "tag_type" argument. The kind
 * decides the title, the hint text and the list choice mode. The same test on tagType also decides
 * how checked positions become tag ids, so these branches must stay in step. Tags are fetched when
 * the fragment is added, fetched again from the notice button, and shown in the list. Saving sends
 * the checked ids with selectedSpuIds; when nothing is checked, a confirmation dialog appears
 * first and an empty id list is then saved.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updatetag;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BaseDishBatchFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UpdateTagViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DishTagType;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTagTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DialogBuilder;
import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener;
import unnamed.TagListAdapter;
import unnamed.UpdateTagBinding;

/**
 * 批量设置菜品标签
 */
public class UpdateTagFragment extends BaseDishBatchFragment<UpdateTagViewModel> {
    private UpdateTagBinding binding;
    private TagListAdapter adapter;

    /**
     * This default is kept when there are no arguments or the arguments lack "tag_type".
     */
    private int tagType = DishTagType.SALES_TAG.getType();

    @Override
    protected String getPageCid() {
        return "c_eco_ng010133";
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        binding = UpdateTagBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        initArguments();
        initView();
        return binding.getRoot();
    }

    private void initArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        tagType = args.getInt("tag_type", DishTagType.SALES_TAG.getType());
    }

    @NonNull
    @Override
    protected UpdateTagViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(UpdateTagViewModel.class);
    }

    // 销售标签，单选；统计标签，多选

    private void initView() {
        DishTagType type = DishTagType.Companion.findByType(tagType);
        setTitle("选择" + type.getTitle());
        setNoticeButtonListener(v -> loadTags(v));

        updateHintText();

        adapter = new TagListAdapter(getContext());

        // The list's choice mode follows tagType, and getCheckedTagIds and hasCheckedTag read the
        // list in the matching way.
        int choiceMode = tagType == DishTagType.SALES_TAG.getType() ? ListView.CHOICE_MODE_SINGLE :
                ListView.CHOICE_MODE_MULTIPLE;
        binding.tagListView.setChoiceMode(choiceMode);
        binding.tagListView.setAdapter(adapter);
        binding.saveButton.setOnClickListener(v -> onSaveClick(v));

        getViewModel().tags.observe(this, tags -> showTags(tags));
    }

    /**
     * Returns 0L when the adapter has no item at the position, so a missing tag is sent as id 0
     * rather than skipped.
     */
    private Long getTagIdAt(int position) {
        DishTagTO tag = adapter.getItem(position);
        if (tag == null) {
            return 0L;
        }
        return tag.getId();
    }

    private List<Long> getCheckedTagIds() {
        if (tagType == DishTagType.SALES_TAG.getType()) {
            // In single-choice mode, INVALID_POSITION means nothing is checked and yields an empty
            // list.
            int pos = binding.tagListView.getCheckedItemPosition();
            if (pos == ListView.INVALID_POSITION) {
                return Collections.emptyList();
            } else {
                return Collections.singletonList(getTagIdAt(pos));
            }
        } else {
            List<Long> ids = new ArrayList<>();
            SparseBooleanArray checkedPositions = binding.tagListView.getCheckedItemPositions();
            // Only true entries count. Checking rows 0 and 2 and then unchecking 0 leaves
            // {0:false, 2:true}, which yields only the id at row 2.
            for (int i = 0; i < checkedPositions.size(); ++i) {
                // 取消勾选的位置仍以 false 保留在数组中
                if (checkedPositions.valueAt(i)) {
                    ids.add(getTagIdAt(checkedPositions.keyAt(i)));
                }
            }
            return ids;
        }
    }

    private boolean hasCheckedTag() {
        if (tagType == DishTagType.SALES_TAG.getType()) {
            // 销售标签是单选
            if (binding.tagListView.getCheckedItemPosition() == ListView.INVALID_POSITION) {
                return false;
            }
        } else {
            // Guards against a null array before building the id list; an empty id list also
            // counts as no tag.
            if (binding.tagListView.getCheckedItemPositions() == null || getCheckedTagIds().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private void updateHintText() {
        if (tagType == DishTagType.SALES_TAG.getType()) {
            binding.hintText.setText("菜品角标仅在手机点餐页面中使用");
        } else {
            binding.hintText.setText("统计标签后续将用于菜品报表统计筛选");
        }
    }

    private void onSaveClick(View v) {
        // Both paths end in saveTags; the dialog only adds a confirmation when the checked list
        // would be empty.
        if (hasCheckedTag()) {
            saveTags();
        } else {
            showRemoveTagDialog();
        }
    }

    private void showTags(List<DishTagTO> tags) {
        // An empty or null result shows status 3 and leaves the current list items as they were.
        if (CollectionUtils2.isEmpty(tags)) {
            showStatus(3);
        } else {
            // Per-change notifications are off so that clear and addAll lead to a single refresh
            // at the end.
            adapter.setNotifyOnChange(false);
            adapter.clear();
            adapter.addAll(tags);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        // First load when the fragment is added; loadTags repeats the same fetch from the notice
        // button.
        getViewModel().fetchTags(tagType);
    }

    private void loadTags(View v) {
        getViewModel().fetchTags(tagType);
    }

    @SuppressLint("CheckResult")
    private void saveTags() {
        getViewModel().saveTags(tagType, getCheckedTagIds(), selectedSpuIds);
    }

    private void showRemoveTagDialog() {
        DialogBuilder.create()
                .setTitle(getString(R.string.ng_dish_batch_method_remove_tag_tip))
                .setNegativeText(getString(R.string.ng_cancel))
                .setPositiveText(getString(R.string.ng_confirm))
                .setNegativeListener(new DialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dlg) {
                        dlg.dismiss();
                    }
                })
                .setPositiveListener(new DialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dlg) {
                        dlg.dismiss();
                        // Saves with getCheckedTagIds() as it is at this moment, which is empty
                        // when this dialog was opened from onSaveClick.
                        saveTags();
                    }
                }).setActivity(getActivity())
                .show();
    }
}
