/*
 * Lists the dish tags of one tag type and sends the user to add, edit and sort pages.
 * onInitBusinessView reads tag_type from the arguments, then sets up the title, the adapter and a
 * LiveData observer. Loading starts from onFragmentAdd or the refresh button, and each result
 * reaches onTagsLoaded, which fills the list or shows an empty notice. Adding is gated by
 * permission 10087 and sorting by 10092, and the same ids decide whether getSubtitle and getTitle
 * return labels.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.ngboss.R;
import android.arch.lifecycle.ViewModelProviders;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishParamSortFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DishTagType;
import com.sankuai.ngboss.mainfeature.dish.DishPageType;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DataSourceType;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishTagVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishTagViewModel;

import java.util.ArrayList;

/**
 * 菜品参数 - 标签管理
 */
public class DishTagFragment extends BaseStateFragment<DishTagViewModel> implements ItemActionHandler, DishRelatedAdapter.OnDishClickListener {

    private DishRelatedAdapter adapter;

    /**
     * Stays the sales tag type when there are no arguments or no tag_type key.
     */
    private int tagType = DishTagType.SALES_TAG.getType();
    private DishRelatedBinding binding;
    /**
     * Last non-empty tag list; it is handed to the sort page, so it is null if sort is opened
     * before any tags load.
     */
    private ArrayList<DishTagVO> tags;

    private void initArguments() {
        Bundle args = getArguments();
        if (args == null) return;
        tagType = args.getInt("tag_type", DishTagType.SALES_TAG.getType());
    }

    private void initView() {
        // Needs tagType, which is why onInitBusinessView calls initArguments before initView.
        setTitle(DishTagType.Companion.fromType(tagType).getTitle() + "\u7ba1\u7406");
        setRightVisibility(false);
        adapter = new DishRelatedAdapter(getActivity());
        binding.relatedList.setAdapter(adapter);
        adapter.setOnDishClickListener(this);
        // The notice button starts as refresh; showEmptyState swaps it to the add action.
        setNoticeButtonListener(this::onRefreshClick);

        initData();
    }

    /**
     * 打开新增页面
     * */
    private void addTag() {
        // Without permission the call returns silently, with no tracking and no navigation.
        if (!PermissionManager.getInstance().hasPermission(10087)) return;

        trackAddClick();

        Bundle bundle = new Bundle();
        bundle.putString("title", "\u6dfb\u52a0" + DishTagType.Companion.fromType(tagType).getTitle());
        bundle.putBoolean("right", false);
        bundle.putString("action", "add");
        // New tags are opened as POI-owned and user-created, the same pair onDishClick requires
        // before it passes right as true.
        bundle.putInt("orgType", ShopType.POI.getCode());
        bundle.putInt("systemDefault", DataSourceType.USER_CREATE.getCode());
        bundle.putInt("tag_type", tagType);
        startPage(DishTagManagerFragment.class, bundle);
    }


    private void onTagsLoaded(ArrayList<DishTagVO> dishTags) {
        // A null list is treated like an empty one.
        if (dishTags == null || dishTags.size() == 0){
            showEmptyState();
        } else {
            showStatus(1);
            this.tags = dishTags;
            adapter.setItems(dishTags);
            showStatus(1);
        }
    }

    private void showEmptyState() {
        showStatus(4);
        setNoticeText(getString(R.string.ng_dish_label_no_prompt_text));
        setNoticeButtonListener(this::onAddClick);
    }

    /**
     * 打点：销售标签与其他标签类型使用不同的埋点
     */
    private void trackAddClick() {
        // Sales tags log one click id, and every other tag type logs the other.
        if (tagType == DishTagType.SALES_TAG.getType()) {
            Analytics3.logClick("b_eco_ng010415_mc", getPageCid());
        } else {
            Analytics3.logClick("b_eco_62jsv7kq_mc", getPageCid());
        }
    }

    @Override
    public void onItemClick(View view) {
        if (!PermissionManager.getInstance().hasPermission(10092)) return;

        Analytics3.logClick("b_eco_ng010417_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putInt("code", DishPageType.DISH_TAG.getCode());
        bundle.putString("title", getSortTitle());
        // Passes the cached list, so the sort page sees the tags from the last non-empty load.
        bundle.putParcelableArrayList("data", tags);
        bundle.putInt("tag_type", tagType);
        startPage(DishParamSortFragment.class, bundle);
    }



    @Override
    public void onDishClick(FieldLabelInfo labelEntity) {
        Analytics3.logClick("b_eco_ng010416_mc", getPageCid());
        // The adapter is only filled with DishTagVO items from onTagsLoaded, so the cast holds for
        // its clicks.
        DishTagVO tag = (DishTagVO) labelEntity;
        Bundle bundle = new Bundle();
        bundle.putInt("orgType", tag.getOrgType());
        bundle.putInt("systemDefault", tag.getSystemTag());
        bundle.putString("title", "\u7f16\u8f91" + DishTagType.Companion.fromType(tagType).getTitle());
        bundle.putString("action", "edit");
        bundle.putLong("id", labelEntity.getParentId());
        bundle.putString("tag", tag.getName());
        final int orgType = tag.getOrgType();
        // For example, a POI-owned, user-created tag gives right true, while a system tag or any
        // other org type gives false.
        boolean isRight = ShopType.POI.getCode() == orgType && tag.getSystemTag() == DataSourceType.USER_CREATE.getCode();
        bundle.putBoolean("right", isRight);
        bundle.putInt("tag_type", tagType);

        startPage(DishTagManagerFragment.class, bundle);
    }

    @NonNull
    @Override
    protected DishTagViewModel obtainViewModel() {
        // Scoped to this fragment, so the same view model survives configuration changes.
        return ViewModelProviders.of(this).get(DishTagViewModel.class);
    }

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container) {
        View view = layoutInflater.inflate(LayoutRes4.ng_dish_related_bg, container, false);
        binding = DishRelatedBinding.bind(view);
        binding.setLifecycleOwner(this);
        binding.setViewModel(this);
        initArguments();
        initView();

        return binding.getRoot();
    }

    /**
     * Observes with this fragment as lifecycle owner, so updates stop when it is destroyed.
     */
    private void initData() {
        ((DishTagViewModel)getViewModel()).dishTagsLiveData.observe(this, this::onTagsLoaded);
    }

    private String getSortTitle() {
        return DishTagType.Companion.fromType(tagType).getTitle() + "\u6392\u5e8f";
    }

    /**
     * Reloads the current tag type; the result arrives through dishTagsLiveData.
     */
    private void onRefreshClick(View view) {
        getViewModel().loadTags(tagType);
    }

    private void onAddClick(View view) {
        addTag();
    }

    @Override
    public String getTitle() {
        // Returns an empty label when permission 10092 is missing, matching the check in
        // onItemClick.
        return PermissionManager.getInstance().checkPermission(10092, false) ? getString(R.string.ng_dish_sort_prompt_text) : "";
    }

    @Override
    public String getSubtitle() {
        // Same pattern with 10087, the permission addTag checks.
        return PermissionManager.getInstance().checkPermission(10087, false) ? "\u6dfb\u52a0" + DishTagType.Companion.fromType(tagType).getTitle() : "";
    }

    @Override
    public String getActionLabel() {
        return ViewHelper.getLabel(this);
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_dish_add_label_prompt_text);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010147";
    }

    @Override
    public void onItemLongClick(View view) {
        // A long click goes to the same permission-gated add flow as the empty-state button.
        addTag();
    }

    @Override
    public void onFragmentAdd() {
        // Triggers the first load; results arrive through the observer set in initData.
        getViewModel().loadTags(tagType);
    }

    @Override
    public void onFragmentRemove() {
    }
}
