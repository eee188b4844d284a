/*
 * Lets the user pick one dish category of one of two kinds, chosen by the "from" argument:
 * "from_side" for side categories or "from_method" for method categories. onInitBusinessView
 * inflates the binding and then reads the arguments, which sets up the view and subscribes to the
 * view model's category list. onFragmentAdd asks the view model to load the list. The observer
 * then fills selectedItems and marks the entry whose id matches categoryId. The notice button
 * either opens the add page or reloads, depending on the last status shown.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.QueryDishMethodTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.ChooseParamsCategoryViewModel;

import java.util.ArrayList;
import android.arch.lifecycle.ViewModelProviders;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishSideCategoryEditFragment;

/**
 * 选择做法分类或加料分类
 */
public class ChooseParamsCategoryFragment extends BaseStateFragment<ChooseParamsCategoryViewModel> {

    /**
     * Must exist before readArguments runs, because initView writes to its title button and select
     * view.
     */
    private ChooseParamsCategoryBinding binding;
    /**
     * Id of the category to preselect, read from the "category_id" argument.
     */
    private long categoryId;
    /**
     * Mode key that every switch in this class branches on; it stays unset if the arguments bundle
     * is missing.
     */
    private String from;

    private SelectListener listener;
    /**
     * Holds both the loaded options and the current selection; the select view and notifyListener
     * share this one object.
     */
    private CommandCallback<DishParams> selectedItems = new CommandCallback<>();
    /**
     * Last value passed to showStatus, kept so the notice button can tell the empty state from
     * other states.
     */
    private int status;

    @NonNull
    @Override
    protected ChooseParamsCategoryViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(ChooseParamsCategoryViewModel.class);
    }

    @Override
    protected String getNoticeText() {
        // Any "from" value other than the two known keys yields an empty notice.
        String noticeText = "";
        switch (from) {
            case "from_side":
                noticeText = getString(R.string.ng_dish_supplement_category_no_prompt_text);
                break;
            case "from_method":
                noticeText = getString(R.string.ng_dish_practice_category_no_prompt_text);
                break;
        }
        return noticeText;
    }

    @Override
    protected String getNoticeButtonText() {
        String noticeButtonText = "";
        switch (from) {
            case "from_side":
                noticeButtonText = getString(R.string.ng_dish_add_supplement_category_prompt_text);
                break;
            case "from_method":
                noticeButtonText = getString(R.string.ng_dish_add_practice_category_prompt_text);
                break;
        }
        return noticeButtonText;
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = ChooseParamsCategoryBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setModel(this);
        // Called after the binding is created, since readArguments calls initView, which uses the
        // binding.
        readArguments();
        return binding.getRoot();
    }

    private void initView() {
        switch (from) {
            case "from_side":
                setTitle(getString(R.string.ng_choose_side_category_prompt_text));
                binding.confirmButton.setText(getString(R.string.ng_dish_add_supplement_category_prompt_text));
                break;
            case "from_method":
                setTitle(getString(R.string.ng_choose_method_category_prompt_text));
                binding.confirmButton.setText(getString(R.string.ng_dish_add_practice_category_prompt_text));
                break;
        }

        binding.selectView.setOnItemClickListener(new OwnerSelectListener(this));
        setNoticeButtonListener(this::onNoticeButtonClick);
        initData();
    }

    @Override
    public void onFragmentAdd() {
        switch (from) {
            case "from_side":
                getViewModel().loadSideCategories();
                break;
            case "from_method":
                // Loads method categories with a freshly built query object that has no fields
                // set.
                QueryDishMethodTO queryDishMethodTO = new QueryDishMethodTO();
                getViewModel().loadMethodCategories(queryDishMethodTO);
                break;
        }
    }

    @Override
    public void onFragmentRemove() {

    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            ELog.error("ChooseParamsCategoryFragment", "bundle 为空");
            return;
        }

        // Read before initView, whose switch needs this value.
        from = bundle.getString("from");
        categoryId = bundle.getLong("category_id");

        initView();
    }

    static void notifyListenerFrom(ChooseParamsCategoryFragment owner, int index) {
        owner.notifyListener(index);
    }

    private void notifyListener(int index) {
        if (listener != null) {
            // Reports the shared current selection rather than looking up the item at the clicked
            // position.
            DishParams categoryTO = selectedItems.getSelected();
            listener.onSelected(categoryTO);
        }
    }

    private void onNoticeButtonClick(View view) {
        // 4 is the empty state shown when no categories were loaded
        if (status == 4) {
            openAddPage(view);
        } else {
            // In any other status the notice button retries the load, as on first add.
            onFragmentAdd();
        }
    }

    @Override
    public void showStatus(int status) {
        super.showStatus(status);
        // Recorded after the base class has handled the status, so onNoticeButtonClick sees the
        // latest value.
        this.status = status;
    }

    public void openAddPage(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "add");
        bundle.putString("from", "from_choose");
        // For any other "from" value no page is started.
        switch (from) {
            case "from_side":
                bundle.putString("title", getString(R.string.ng_dish_side_category_add_prompt_text));
                startPage(DishSideCategoryEditFragment.class, bundle);
                break;
            case "from_method":
                bundle.putString("title", getString(R.string.ng_dish_method_category_add_prompt_text));
                startPage(DishMethodDetailFragment.class, bundle);
                break;
            default:
                break;
        }
    }

    private void initData() {
        getViewModel().categoryLiveData.observe(this,
                new DataObserver<ArrayList<DishParams>>() {
                    @Override
                    public void onChanged(@Nullable ArrayList<DishParams> parametersTOS) {
                        // A null or empty list shows status 4 and returns before the options or
                        // selection are changed.
                        if (CollectionUtils6.isCollectionEmpty(parametersTOS)) {
                            showStatus(4);
                            return;
                        }

                        showStatus(1);
                        selectedItems.setOptions(parametersTOS);

                        // Only the first matching id is selected. For example, with categoryId 7
                        // and ids [3, 7], the second item is selected. If nothing matches,
                        // setSelected is not called and the earlier selection stays.
                        for (DishParams parametersTO : parametersTOS) {
                            if (parametersTO.getId() == categoryId) {
                                selectedItems.setSelected(parametersTO);
                                break;
                            }
                        }

                        // The select view is given the filled state and then redrawn, so the
                        // marked item appears checked.
                        binding.selectView.setSelectState(selectedItems);
                        binding.selectView.refreshData();
                    }
                });
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void onSelected(DishParams parametersTO);
    }
}
