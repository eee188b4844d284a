/*
 * Lets the user pick one sales dish tag from a selectable list, hands it to a caller-supplied
 * callback and closes the page. Callers set the callback and an optional pre-selected tag. Tags
 * are fetched when the fragment is added and arrive through the ViewModel's tags LiveData in
 * onTagsLoaded, which fills the adapter. An empty result switches the page to status 4. In that
 * status the notice button opens the add-tag page; in any other status it refetches.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DataSourceType;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DishTagType;

import android.arch.lifecycle.ViewModelProviders;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UpdateTagViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTagTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishTagHandleTO;
import com.sankuai.ngboss.ui.select.NGSelectView;

import java.util.List;

public class TagSelectFragment extends BaseStateFragment<UpdateTagViewModel> {

    /**
     * Holds the loaded tags and the selection state that tagSelectView renders.
     */
    private CommandCallback<DishTagTO> tagAdapter;
    private ValueConsumer<DishTagTO> tagCallback;
    /**
     * Applied when the view is built and again after each tag load, so the mark is set on freshly
     * loaded data.
     */
    private DishTagTO selectedTag;

    private TagSelectBinding binding;

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = TagSelectBinding.inflate(inflater, container, false);
        // Ties the binding's LiveData observation to this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        setTitle("选择菜品角标");
        setNoticeButtonListener(this::onNoticeButtonClicked);
        tagAdapter = new CommandCallback<>();
        // Only a tag set before the view is built is applied here; one set later takes effect at
        // the next load.
        if (selectedTag != null) {
            tagAdapter.setSelected(selectedTag);
        }
        binding.tagSelectView.setSelectState(tagAdapter);
        binding.tagSelectView.setOnItemClickListener(new NGSelectView.ItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                TagSelectFragment.this.onItemSelected(position);
            }

            @Override
            public void onItemDisabledClick(int position) {
            }

            @Override
            public void onItemBlocked(int position) {
            }

            @Override
            public boolean isInterceptEnabled() {
                return false;
            }
        });
        binding.addButton.setOnClickListener(this::onAddButtonClicked);
        getViewModel().tags.observe(this, this::onTagsLoaded);
    }

    private void onNoticeButtonClicked(View view) {
        // Status 4 is the one set for an empty tag list, so the button offers to create a tag. Any
        // other status fetches sales tags again.
        if (getStatus() == 4) {
            showAddTagPage();
        } else {
            getViewModel().fetchTags(DishTagType.SALES_TAG.getType());
        }
    }

    private void onAddButtonClicked(View view) {
        showAddTagPage();
    }

    private void showAddTagPage() {
        // When the feature switch checked here is off, both the add button and the empty-state
        // button do nothing.
        if (!FeatureSwitch.getInstance().isEnabled(10087)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", "添加菜品角标");
        bundle.putBoolean("right", false);
        bundle.putInt("orgType", ShopType.POI.getCode());
        bundle.putInt("systemDefault", DataSourceType.USER_CREATE.getCode());
        bundle.putBoolean("link_dish", false);
        bundle.putString("action", "add");
        // Opens the tag manager in "add" mode for a user-created, POI-level tag with no dish
        // linking. The created tag is passed to onTagCreated, which does nothing with it, so this
        // list is not reloaded by that path.
        DishTagManagerFragment fragment = (DishTagManagerFragment) startPage(DishTagManagerFragment.class, bundle);
        fragment.setResultCallback(context -> onTagCreated(context));
    }

    private void onTagsLoaded(List<DishTagTO> tags) {
        if (CollectionUtils6.isCollectionEmpty(tags)) {
            // An empty result shows the empty status instead of touching the adapter, so
            // previously loaded data stays in the adapter.
            showStatus(4);
        } else {
            tagAdapter.setData(tags);
            if (selectedTag != null) {
                tagAdapter.setSelected(selectedTag);
            }
            binding.tagSelectView.refreshData();
        }
    }

    private void onItemSelected(int position) {
        if (tagCallback != null) {
            // The clicked position indexes the adapter's current data. The page finishes even when
            // no callback was set.
            tagCallback.accept((DishTagTO) tagAdapter.getData().get(position));
        }
        finishPage();
    }

    @NonNull
    @Override
    protected UpdateTagViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(UpdateTagViewModel.class);
    }

    @Override
    protected String getNoticeButtonText() {
        return "添加菜品角标";
    }

    @Override
    protected String getNoticeText() {
        return "暂未设置菜品角标";
    }

    public void setTagCallback(ValueConsumer<DishTagTO> tagCallback) {
        this.tagCallback = tagCallback;
    }

    public void setSelectedTag(DishTagTO selectedTag) {
        this.selectedTag = selectedTag;
    }

    @Override
    public void onFragmentAdd() {
        // Only the sales tag type is requested, both here and on a notice-button refetch.
        getViewModel().fetchTags(DishTagType.SALES_TAG.getType());
    }

    @Override
    public void onFragmentRemove() {

    }

    private static void onTagCreated(DishTagHandleTO context) {
    }
}
