/*
 * Lets the user pick a lunch box from a list loaded when the fragment is added. The boxes are
 * shown in an NGSelectView backed by a LunchBoxSelectState, with selectedItem marked as selected
 * when the view is built and again after each load. A tap passes the chosen box to the callback
 * and closes the page. The "can_add" argument, which defaults to true, controls whether the add
 * area is shown and which status an empty list shows. Adding opens the lunch box manager in add
 * mode, but only with permission 10118.
 */
package com.sankuai.ngboss.mainfeature.dish.update.lib;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UpdateBoxViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxListTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishLunchBoxManagerFragment;
import com.sankuai.ngboss.ui.select.NGSelectView;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DishBoxBinding;
import unnamed.LunchBoxSelectState;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.xm.base.callback.ResultCallback;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/**
 * 选择餐盒
 */
public class LibDishBoxFragment extends BaseStateFragment<UpdateBoxViewModel> {

    private ResultCallback<LunchBoxItem> callback;
    private DishBoxBinding binding;
    private LunchBoxSelectState<LunchBoxItem> selectAdapter;


    private LunchBoxItem selectedItem;
    private boolean canAdd = true;

    /**
     * An empty name is ignored. Otherwise a new box with id 0 and the given name becomes the
     * selection. It is not sent to the callback, and it only shows as selected when initView runs
     * or the list loads next.
     */
    public void onNewBoxNameEntered(String name) {
        if (StringUtils.isEmpty(name)) {
            return;
        }
        LunchBoxItem boxItem = new LunchBoxItem(0L);
        boxItem.setName(name);
        this.selectedItem = boxItem;
    }

    private void initView() {
        setTitle(getResources().getString(R.string.ng_dish_batch_select_box_title));
        setNoticeButtonListener(this::onNoticeButtonClick);
        selectAdapter = new LunchBoxSelectState<>();
        // The selection is set before any data exists and is applied again in onBoxListLoaded
        // after setData.
        if(selectedItem != null){
            selectAdapter.setSelected(this.selectedItem);
        }
        binding.selectView.setSelectState(selectAdapter);
        binding.selectView.setOnItemClickListener(new NGSelectView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (callback != null) {
                    // The position indexes the adapter's data. The page closes after the tap even
                    // when no callback was set.
                    callback.onResult((LunchBoxItem) selectAdapter.getData().get(position));
                }
                finishPage();
            }

        });

        binding.addButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddLunchBox();
            }

        });

        binding.addLayout.setVisibility(canAdd ? View.VISIBLE : View.GONE);
        getViewModel().lunchBoxList.observe(this, this::onBoxListLoaded);
    }

    private void onNoticeButtonClick(View v) {
        if (getStatus() == 4) {
            openAddLunchBox();
        } else if (getStatus() == 2) {
            getViewModel().loadLunchBoxes(true);
        }

    }

    private void onBoxListLoaded(LunchBoxListTO result) {

        // A null result or an empty list shows status 4 when adding is allowed and status 3
        // otherwise, so the add shortcut is offered only when canAdd is true.
        if (result == null || CollectionUtils2.isEmpty(result.getItems())) {
            showStatus(canAdd ? 4 : 3);
            return;
        }

        selectAdapter.setData(result.getItems());
        // setData replaces the items, so the selection is set again before the view refreshes.
        if (selectedItem != null) {
            selectAdapter.setSelected(this.selectedItem);
        }
        binding.selectView.refresh();
    }

    private void openAddLunchBox() {

        boolean value = PermissionManager.getInstance().hasPermission(10118);
        if (!value) {
            return;
        }

        Bundle bundle = new Bundle();
        // These arguments open the manager page in add mode with the given title and with "right"
        // and "link_dish" set to false.
        bundle.putString("title", this.getString(R.string.ng_dish_add_lunch_box_text));
        bundle.putBoolean("right", false);
        bundle.putBoolean("link_dish", false);
        bundle.putString("action", "add");
        this.startPage(DishLunchBoxManagerFragment.class, bundle);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // canAdd is read in onCreate, which runs before onInitBusinessView uses it for the add
        // area.
        if (getArguments() != null) {
            canAdd = getArguments().getBoolean(CanAdd, true);
        }
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        DishBoxBinding binding = DishBoxBinding.inflate(inflater, container, false);
        this.binding = binding;
        // Setting the lifecycle owner lets the binding's LiveData expressions update with this
        // fragment's lifecycle.
        binding.setLifecycleOwner(this);
        initView();

        return binding.getRoot();
    }

    private static final String CanAdd = "can_add";

    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_dish_add_lunch_box_text);
    }

    @Override
    protected String getNoticeText() {
        return getString(R.string.ng_dish_no_lunch_box_prompt_text);
    }

    @Override
    public void onFragmentAdd() {
        getViewModel().loadLunchBoxes(true);
    }

    @Override
    public void onFragmentRemove() {

    }

    @NonNull
    @Override
    protected UpdateBoxViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(UpdateBoxViewModel.class);
    }

    public void setCallback(ResultCallback<LunchBoxItem> callback) {
        this.callback = callback;
    }
}
