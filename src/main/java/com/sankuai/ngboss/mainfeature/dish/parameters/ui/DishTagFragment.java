/*
 * Shows the tags of one tag type as a list and sends add, edit and sort actions to other pages.
 * The type comes from the "tag_type" argument and falls back to the sales type; it is read before
 * the view is built because the title and every outgoing bundle use it. Loading starts in
 * onFragmentAdd or from the notice button. The view model's tagList feeds onTagsLoaded, which
 * either fills the adapter and keeps the list for the sort page, or switches to an empty state
 * whose button opens the add page. Add and sort each check a permission id both when their label
 * is built and when they are clicked.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R$layout;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.DishTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.BelongTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DishTagType;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.SystemDefaultEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishTagVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishTagViewModel;

import java.util.ArrayList;

import unnamed.EventTracker;
import unnamed.PageCidResolver;
import unnamed.ParamsActionListener;
import unnamed.ParamsItem;
import unnamed.ParamsListAdapter;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.RelatedBgBinding;

/**
 * 标签列表页
 */

public class DishTagFragment extends BaseStateFragment<DishTagViewModel>
        implements ParamsActionListener, ParamsListAdapter.ItemActionListener {

    private RelatedBgBinding binding;
    /**
     * Holds the last non-empty list received from the view model; the sort page gets this exact
     * list.
     */
    private ArrayList<DishTagVO> tags;
    private ParamsListAdapter adapter;
    /**
     * Tag type code for this page; it stays the sales type unless the arguments override it.
     */
    private int tagType = DishTagType.SALES_TAG.getType();

    /**
     * No arguments, or arguments without the "tag_type" key, both leave the sales type in place.
     */
    private void initArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        this.tagType = args.getInt("tag_type", DishTagType.SALES_TAG.getType());
    }

    /**
     * Needs tagType already set, because the title is built from it. The notice button starts as a
     * retry that reloads tags of this type.
     */
    private void initView() {
        setTitle(DishTagType.Companion.fromType(tagType).getTitle() + "管理");
        setRightVisibility(false);
        adapter = new ParamsListAdapter(getActivity());
        binding.recyclerView.setAdapter(adapter);
        adapter.setItemActionListener(this);
        setNoticeButtonListener(this::reloadTags);

        initData();
    }

    /**
     * Returns silently without permission 10087, the same id getAddText checks before it shows the
     * add label. Opens the editor in add mode for a POI-owned, user-created tag of the current
     * type, with the right button hidden.
     */
    private void openAddPage() {
        if (!PermissionManager.getInstance().hasPermission(10087)) {
            return;
        }
        trackAddClick();
        Bundle bundle = new Bundle();
        bundle.putString("title", "添加" + DishTagType.Companion.fromType(tagType).getTitle());
        bundle.putBoolean("right", false);
        bundle.putString("action", "add");
        bundle.putInt("orgType", BelongTypeEnum.POI.getCode());
        bundle.putInt("systemDefault", SystemDefaultEnum.USER_CREATE.getType());
        bundle.putInt("tag_type", tagType);
        startPage(DishTagManagerFragment.class, bundle);
    }

    /**
     * Null or empty data goes to the empty state and leaves tags and the adapter unchanged, so the
     * previous list stays in memory.
     */
    private void onTagsLoaded(ArrayList<DishTagVO> data) {
        if (data == null || data.size() == 0) {
            showEmptyState();
            return;
        }

        showStatus(1);
        this.tags = data;
        adapter.setData(data);
        showStatus(1);
    }

    /**
     * Replaces the retry listener set in initView, so the notice button now opens the add page,
     * which still checks permission.
     */
    private void showEmptyState() {
        showStatus(4);
        setNoticeText(getString(R.string.ng_dish_label_no_prompt_text));
        setNoticeButtonListener(this::onEmptyAddClick);
    }

    /**
     * Sales tags and all other types report different click event ids.
     */
    private void trackAddClick() {
        if (this.tagType == DishTagType.SALES_TAG.getType()) {
            EventTracker.trackClick("b_eco_ng010415_mc", getPageCid());
        } else {
            EventTracker.trackClick("b_eco_62jsv7kq_mc", getPageCid());
        }
    }

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = RelatedBgBinding.bind(inflater.inflate(R$layout.ng_dish_related_bg, container, false));
        binding.setLifecycleOwner(this);
        binding.setActionListener(this);
        // Arguments are read before initView so that the title uses the requested type and not the
        // default.
        initArguments();
        initView();
        return binding.getRoot();
    }

    @Override
    public String resolvePageCid() {
        return PageCidResolver.resolve(this);
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_dish_add_label_prompt_text);
    }

    /**
     * Needs permission 10092, the id getSortText also checks. The sort page gets the tag code, the
     * list from the last non-empty load and the type, so it sorts this type's tags.
     */
    @Override
    public void onSortClick(View view) {
        if (!PermissionManager.getInstance().hasPermission(10092)) {
            return;
        }
        EventTracker.trackClick("b_eco_ng010417_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putInt("code", DishTypeEnum.DISH_TAG.getCode());
        bundle.putString("title", getSortTitle());
        bundle.putParcelableArrayList("data", this.tags);
        bundle.putInt("tag_type", tagType);
        startPage(DishParamSortFragment.class, bundle);
    }

    private String getSortTitle() {
        return DishTagType.Companion.fromType(tagType).getTitle() + "排序";
    }

    /**
     * Casts the clicked row to DishTagVO and opens the editor in edit mode; the tag id is taken
     * from getParentId.
     */
    @Override
    public void onItemClick(ParamsItem data) {
        EventTracker.trackClick("b_eco_ng010416_mc", getPageCid());
        DishTagVO item = (DishTagVO) data;
        Bundle bundle = new Bundle();
        bundle.putInt("orgType", item.getOrgType());
        bundle.putInt("systemDefault", item.getSystemDefault());
        bundle.putString("title", "编辑" + DishTagType.Companion.fromType(tagType).getTitle());
        bundle.putString("action", "edit");
        bundle.putLong("id", data.getParentId());
        bundle.putString("tag", item.getTagName());
        // The right button is enabled only when both conditions hold. For example, orgType POI
        // with systemDefault USER_CREATE gives true, while a POI-owned system-default tag gives
        // false.
        bundle.putBoolean("right", item.getOrgType() == BelongTypeEnum.POI.getCode() && item.getSystemDefault() == SystemDefaultEnum.USER_CREATE.getType());
        bundle.putInt("tag_type", tagType);
        startPage(DishTagManagerFragment.class, bundle);
    }

    private void initData() {
        // The observer is bound to this fragment's lifecycle, and the result of every loadTags
        // call lands in onTagsLoaded.
        getViewModel().tagList.observe(this, this::onTagsLoaded);
    }

    private void reloadTags(View view) {
        getViewModel().loadTags(tagType);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010147";
    }

    private void onEmptyAddClick(View view) {
        openAddPage();
    }

    @Override
    public void onAddClick(View view) {
        openAddPage();
    }

    @Override
    public String getSortText() {
        // Without the permission, the label is empty text.
        return PermissionManager.getInstance().checkPermission(10092, false) ? getString(R.string.ng_dish_sort_prompt_text) : "";
    }

    @Override
    public String getAddText() {
        return PermissionManager.getInstance().checkPermission(10087, false) ? "添加" + DishTagType.Companion.fromType(tagType).getTitle() : "";
    }

    @Override
    public void onFragmentRemove() {

    }

    /**
     * Each time the fragment is added, the tags for the current type are fetched again.
     */
    @Override
    public void onFragmentAdd() {
        getViewModel().loadTags(tagType);
    }

    @NonNull
    @Override
    protected DishTagViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishTagViewModel.class);
    }
}
