/*
 * Lets the user pick one practice or supplement category from a list and report the choice to a
 * listener. onInitBusinessView inflates the layout, then reads the "from" source and the
 * preselected category_id from the arguments. It then sets up the title, click handling and an
 * observer on the view model's category list. onFragmentAdd sends the query that matches the
 * source. The observer shows either the empty state (4) or the list (1), preselecting the item
 * whose id matches category_id. A row click reaches dispatchSelection, which passes the item held
 * by selectState to the registered listener.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.QueryDishMethodTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.ChooseParamsCategoryViewModel;

import java.util.ArrayList;

import unnamed.CategoryItemClickListener;
import unnamed.ChooseParamsCategoryBinding;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.Observer2;
import unnamed.ParamsCategoryItem;
import unnamed.SelectState;

public class ChooseParamsCategoryFragment extends BaseStateFragment<ChooseParamsCategoryViewModel> {
    private ChooseParamsCategoryBinding binding;

    /**
     * Created in the constructor, so it exists before any arguments or data arrive.
     */
    private SelectState<ParamsCategoryItem> selectState;

    private String fromSource;
    /**
     * Bundle.getLong returns 0 when the key is absent; the observer preselects the item with this
     * id.
     */
    private long categoryId;

    /**
     * Holds the last status passed to showStatus; 4 means the empty state set by the observer.
     */
    private int loadStatus;

    private OnCategoryChosenListener chooseListener;

    public ChooseParamsCategoryFragment() {
        super();

        selectState = new SelectState<>();
    }

    private void initView() {
        // Only "from_method" and "from_side" change the title and button text; any other source
        // keeps the defaults.
        switch (fromSource) {
            case "from_method":
                setTitle(getString(R.string.ng_choose_method_category_prompt_text));
                binding.addCategoryButton.setText(getString(R.string.ng_dish_add_practice_category_prompt_text));
                break;
            case "from_side":
                setTitle(getString(R.string.ng_choose_side_category_prompt_text));
                binding.addCategoryButton.setText(getString(R.string.ng_dish_add_supplement_category_prompt_text));
                break;
            default:
                break;
        }

        binding.categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));

        setNoticeButtonListener(this::onNoticeButtonClick);

        // The category list observer is registered only here, so no list is shown unless the
        // arguments were present.
        initData();
    }

    private void loadArguments() {
        Bundle arguments = getArguments();
        // With no arguments, initView is never run: no title, no click listener and no observer
        // are set up.
        if (arguments == null) {
            ELog.error("ChooseParamsCategoryFragment", "bundle 为空");
            return;
        }

        fromSource = arguments.getString("from");
        categoryId = arguments.getLong("category_id");

        initView();
    }

    private void notifyListener(int position) {
        // Nothing is reported without a listener. Otherwise the item currently held by selectState
        // is sent, whatever position was clicked.
        if (chooseListener != null) {
            ParamsCategoryItem item = selectState.getSelected();
            chooseListener.onCategoryChosen(item);
        }
    }

    private void onNoticeButtonClick(View view) {
        // In the empty state the notice button opens the add page; in any other state it queries
        // the categories again.
        if (loadStatus == 4) {
            openAddPage(view);
        } else {
            onFragmentAdd();
        }
    }

    @Override
    protected String getNoticeButtonText() {
        // Button text follows the source; an unknown source gives an empty string.
        switch (fromSource) {
            case "from_method":
                return getString(R.string.ng_dish_add_practice_category_prompt_text);
            case "from_side":
                return getString(R.string.ng_dish_add_supplement_category_prompt_text);
            default:
                return "";
        }
    }

    @Override
    protected String getNoticeText() {
        switch (fromSource) {
            case "from_method":
                return getString(R.string.ng_dish_practice_category_no_prompt_text);
            case "from_side":
                return getString(R.string.ng_dish_supplement_category_no_prompt_text);
            default:
                return "";
        }
    }

    @Override
    public void onFragmentAdd() {
        switch (fromSource) {
            case "from_method":
                // Practice categories are queried with a new request object whose fields are left
                // unset here.
                QueryDishMethodTO to = new QueryDishMethodTO();
                getViewModel().queryMethodCategories(to);
                break;
            case "from_side":
                getViewModel().querySideCategories();
                break;
            default:
                break;
        }
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = ChooseParamsCategoryBinding.inflate(inflater, container,false);
        binding.Z(this);
        binding.setFragment(this);

        // Must follow inflation, since loadArguments goes on to initView, which uses binding.
        loadArguments();

        return binding.getRoot();
    }

    @Override
    public void showStatus(int status) {
        super.showStatus(status);

        // Recorded after the base class updates the view, so the notice button can decide by the
        // current status.
        loadStatus = status;
    }

    @Override
    public void onFragmentRemove() {

    }

    @NonNull
    @Override
    protected ChooseParamsCategoryViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(ChooseParamsCategoryViewModel.class);
    }

    /**
     * Both add pages are started in add mode with "from_choose" as their source. Practice
     * categories go to the practice category manager and supplement categories to the side
     * category editor; any other source opens nothing.
     */
    public void openAddPage(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "add");
        bundle.putString("from", "from_choose");
        switch (fromSource) {
            case "from_method":
                bundle.putString("title", getString(R.string.ng_dish_method_category_add_prompt_text));
                startPage(DishMethodCategoryManagerFragment.class, bundle);
                break;
            case "from_side":
                bundle.putString("title", getString(R.string.ng_dish_side_category_add_prompt_text));
                startPage(DishSideCategoryEditFragment.class, bundle);
                break;
            default:
                break;
        }
    }

    private void initData() {
        getViewModel().categoryList.observe(this, new Observer2<ArrayList<ParamsCategoryItem>>() {
            @Override
            public void onChanged(@Nullable ArrayList<ParamsCategoryItem> items) {
                // A null or empty list shows the empty state and leaves the current selection
                // unchanged.
                if (CollectionUtils2.isEmpty(items)) {
                    showStatus(4);
                } else {
                    showStatus(1);

                    selectState.setItems(items);

                    // Selects the first item whose id equals categoryId. If none matches, no item
                    // is selected in this loop; with categoryId 0, only an item with id 0 would
                    // match.
                    for (ParamsCategoryItem item : items) {
                        if (item.getId() == categoryId) {
                            selectState.select(item);
                            break;
                        }
                    }

                    binding.categoryListView.setSelectState(selectState);
                    binding.categoryListView.refresh();
                }
            }
        });
    }

    /**
     * Static entry point that the row click listener uses to reach this fragment's private
     * notifyListener.
     */
    public static void dispatchSelection(ChooseParamsCategoryFragment categoryFragment, int position) {
        categoryFragment.notifyListener(position);
    }

    public void setOnCategoryChosenListener(OnCategoryChosenListener listener) {
        chooseListener = listener;
    }

    public interface OnCategoryChosenListener {
        void onCategoryChosen(ParamsCategoryItem categoryItem);
    }
}
