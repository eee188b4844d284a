/*
 * Base screen for adding or editing a dish parameter category name: arguments set the title, the
 * action, the origin page and the related item, a text watcher enables the save button only while
 * the name is non-empty, and onSaveClick routes to the subclass's onAddSave or onEditSave
 * according to the action. Two view model observers close this page once saving is done: a saved
 * category id either finishes the page or opens DishParamsCategoryDetailActivity for that id, and
 * a category name change opens the detail activity for that name.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.runtime.merchant.MerchantTO;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.BaseDishParameterViewModel;

import unnamed.DishParameterCategoryBinding;
import unnamed.Observer2;
import unnamed.ParamsItem;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public abstract class BaseDishParameterCategoryFragment<T extends BaseDishParameterViewModel>
        extends BaseStateFragment<T> {
    /**
     * Holds "add" or "edit" from the arguments; any other value makes onSaveClick only log an
     * error.
     */
    protected String action;
    public String categoryName;
    /**
     * When it is "from_choose", a successful save simply finishes the page instead of opening the
     * detail screen.
     */
    private String fromPage;
    public ParamsItem dishRelated;
    public String subtitle;
    protected DishParameterCategoryBinding binding;

    protected abstract void initView();

    @Override
    @NonNull
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DishParameterCategoryBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setFragment(this);
        binding.setViewModel((T)getViewModel());
        setupFromArguments();
        return binding.getRoot();
    }

    @Override
    public void onFragmentAdd() {
        // Save starts disabled until the text watcher sees a non-empty name.
        binding.saveButton.setEnabled(false);
    }

    @Override
    public void onFragmentRemove() {

    }

    protected abstract int getCode();

    /**
     * An empty name shows a toast built from categoryName, for example "Size" plus the fixed
     * suffix, and stops before any save.
     */
    public void onSaveClick(View view) {
        if (StringUtils.isEmpty(binding.nameInput.getText())) {
            showToast(categoryName + "不可为空");
            return;
        }
        switch (action) {
            case "add":
                onAddSave();
                break;
            case "edit":
                onEditSave();
                break;
            default:
                ELog.error("BaseDishParameterCategoryFragment", "错误的action");
                break;
        }
    }

    private void observeViewModel() {
        getViewModel().savedCategoryId
                .observe(this, new Observer2<Long>() {
                             @Override
                             public void onChanged(@Nullable Long categoryId) {
                        // A null id is ignored, so only a real saved id moves the user on.
                        if (categoryId != null) {
                                    if ("from_choose".equals(fromPage)) {
                                        postFinishPage();
                                        return;
                                    }
                                    // The new detail activity gets the subclass code, the entered
                                    // name and the saved id, and the current activity finishes
                                    // before it starts.
                                    Intent intent = new Intent(getActivity(), DishParamsCategoryDetailActivity.class);
                                    Bundle data = new Bundle();
                                    data.putInt("code", getCode());
                                    data.putString("name", StringUtils.valueOf(binding.nameInput.getText()));
                                    data.putLong("mId", categoryId);
                                    intent.putExtras(data);
                                    getActivity().finish();
                                    startActivity(intent);
                        }
                             }
                        }
                );
        // Every value posted to categoryName, including null, finishes the current activity and
        // opens the detail activity with that name and the subclass code but without an id.
        getViewModel().categoryName.observe(this, new Observer2<String>() {
            @Override
            public void onChanged(@Nullable String categoryName) {
                Intent intent = new Intent(getActivity(), DishParamsCategoryDetailActivity.class);
                Bundle extras = new Bundle();
                extras.putString("name", categoryName);
                extras.putInt("code", getCode());
                intent.putExtras(extras);
                getActivity().finish();
                startActivity(intent);
            }
        });
    }

    protected abstract void onEditSave();

    protected abstract void onAddSave();

    /**
     * Without arguments nothing else is set up: no title, no text watcher, no initView call and no
     * observers.
     */
    private void setupFromArguments() {
        Bundle data = null;
        if (getArguments() == null) {
            return;
        } else {
            data = getArguments();
        }
        setTitle(data.getString("title"));
        dishRelated = (ParamsItem) data.get("dishRelated");
        action = data.getString("action");
        fromPage = data.getString("from");
        setRightVisibility(false);
        binding.nameInput.addTextWatcher(new NameTextWatcher());
        MerchantTO merchantTO = RuntimeEnv.ins().getCurrentMerchant();
        if (merchantTO != null) {
            getViewModel().isSinglePoi.setValue(merchantTO.isSinglePoi());
        }
        // The merchant's single-store flag is applied first, and the add action then overrides it
        // to true.
        if ("add".equals(action)) {
            getViewModel().isSinglePoi.setValue(true);
        }
        // initView runs before the observers are attached.
        initView();
        observeViewModel();
    }

    class NameTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Re-evaluated on every keystroke, so clearing the field disables Save again.
            if (!StringUtils.isEmpty(binding.nameInput.getText().toString())) {
                binding.saveButton.setEnabled(true);
            } else {
                binding.saveButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
