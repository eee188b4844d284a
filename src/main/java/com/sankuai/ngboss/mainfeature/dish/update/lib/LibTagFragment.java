/*
 * Presents sales-type dish tags in a single-choice list and returns the tapped tag to the caller.
 * onFragmentAdd calls loadTags on UpdateTagViewModel. The tagList observer then shows the empty
 * state or fills the SingleSelectAdapter and marks selectedTag, which the caller provides through
 * setSelectedTag. The static handleItemClick is the entry to the private selectTagAt, which passes
 * the tag at that position to the listener and closes the page. Adding a tag goes through
 * openAddTagPage, behind a permission check.
 */
package com.sankuai.ngboss.mainfeature.dish.update.lib;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UpdateTagViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.BelongTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DishTagType;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.SystemDefaultEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTagTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishTagHandleTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishTagManagerFragment;

import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.LibTagBinding;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.xm.base.callback.ResultCallback;
import unnamed.SingleSelectAdapter;
import unnamed.TagItemClickListener;

public class LibTagFragment extends BaseStateFragment<UpdateTagViewModel> {

    private LibTagBinding binding;
    private SingleSelectAdapter<DishTagTO> adapter;
    private ResultCallback<DishTagTO> listener;

    /**
     * Applied both in initView and after each load, so setting it after the view exists still
     * takes effect on the next load.
     */
    private DishTagTO selectedTag;

    @Override
    protected String getNoticeButtonText() {
        return "\u6dfb\u52a0\u83dc\u54c1\u89d2\u6807";
    }

    @Override
    protected String getNoticeText() {
        return "\u6682\u672a\u8bbe\u7f6e\u83dc\u54c1\u89d2\u6807";
    }

    @Override
    public void onFragmentAdd() {
        // Requests sales-type tags only; the retry in onNoticeButtonClick uses the same type.
        getViewModel().loadTags(DishTagType.SALES_TAG.getType());
    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    protected @NonNull UpdateTagViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(UpdateTagViewModel.class);
    }

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup container) {
        binding = LibTagBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        setTitle("\u9009\u62e9\u83dc\u54c1\u89d2\u6807");
        setNoticeButtonListener(this::onNoticeButtonClick);
        adapter = new SingleSelectAdapter<>();
        if (selectedTag != null) {
            adapter.select(selectedTag);
        }
        binding.selectView.setSelectState(adapter);
        // TagItemClickListener receives this fragment; handleItemClick below is the public route
        // to the private selectTagAt.
        binding.selectView.setOnItemClickListener(new TagItemClickListener(this));
        binding.addButton.setOnClickListener(this::onAddButtonClick);
        // The observer is lifecycle-bound, so each load or retry runs onTagsLoaded.
        getViewModel().tagList.observe(this, this::onTagsLoaded);
    }

    public void setSelectedTag(DishTagTO tag) {
        this.selectedTag = tag;
    }

    /**
     * In the empty state the button adds a tag; in any other state it retries the load.
     */
    private void onNoticeButtonClick(View ignore) {
        // status 4 is the empty state
        if (getStatus() == 4) {
            openAddTagPage();
        } else {
            getViewModel().loadTags(DishTagType.SALES_TAG.getType());
        }
    }

    private void onAddButtonClick(View ignore) {
        openAddTagPage();
    }

    /**
     * 选中标签
     *
     * @param adapterPosition 列表位置
     */
    private void selectTagAt(int adapterPosition) {
        if (listener != null) {
            // adapterPosition indexes the loaded list and must be in range; the page closes even
            // without a listener.
            listener.onResult(adapter.getData().get(adapterPosition));
        }
        finishPage();
    }

    private void onTagsLoaded(List<DishTagTO> list) {
        // On an empty list the adapter keeps its previous data and only the empty state appears.
        if (CollectionUtils2.isEmpty(list)) {
            showStatus(4);
        } else {
            adapter.setData(list);
            if (selectedTag != null) {
                adapter.select(selectedTag);
            }
            binding.selectView.refresh();
        }
    }

    private void openAddTagPage() {
        // Uses the same permission code, 10087, as the statistic tag picker; without it the add
        // page does not open.
        if (!PermissionManager.getInstance().hasPermission(10087)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", "\u6dfb\u52a0\u83dc\u54c1\u89d2\u6807");
        bundle.putBoolean("right", false);
        bundle.putInt("orgType", BelongTypeEnum.POI.getCode());
        bundle.putInt("systemDefault", SystemDefaultEnum.USER_CREATE.getType());
        bundle.putBoolean("link_dish", false);
        bundle.putString("action", "add");
        // The cast lets a callback be attached to the started DishTagManagerFragment.
        DishTagManagerFragment fragment = (DishTagManagerFragment) startPage(DishTagManagerFragment.class,
                bundle);
        fragment.setCallback((DishTagHandleTO to) -> {
        });
    }

    public void setListener(ResultCallback<DishTagTO> listener) {
        this.listener = listener;
    }

    public static void handleItemClick(LibTagFragment fragment, int adapterPosition) {
        fragment.selectTagAt(adapterPosition);
    }
}
