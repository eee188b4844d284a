/*
 * Lets the user pick one dish spec name from a loaded list, hands the choice to a caller-supplied
 * consumer and closes the page. onFragmentAdd asks the view model to load specs.
 * onInitBusinessView inflates the binding and runs initView, which builds the selection adapter
 * and observes the view model's LiveData. onSpecsLoaded then fills the list, or switches to notice
 * status 4 when the list is empty. A name given to presetSpecName becomes the selection both at
 * init and after each load. The notice button opens the add page in status 4 and reloads in any
 * other status.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DataSourceType;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishSpecsHandleTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishSpecManagerFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishSpecsVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishSpecsViewModel;

import java.util.ArrayList;
import android.arch.lifecycle.ViewModelProviders;

public class DishSpecsFragment extends BaseStateFragment<DishSpecsViewModel> {
    private NgLibSpecsFragmentBinding binding;
    /**
     * Receives the chosen spec. It may stay null, and then picking an item only closes the page.
     */
    private ValueConsumer<DishSpecsVO> selectCallback;
    /**
     * Holds only a name, set by presetSpecName. It is applied again after each setData in
     * onSpecsLoaded as well as in initView, so a preset given before the data arrives still shows.
     */
    private DishSpecsVO selectedSpec;
    private CommandCallback<DishSpecsVO> specAdapter;

    private void initView() {
        setTitle("选择规格名称");
        setNoticeButtonListener(this::onNoticeButtonClick);
        specAdapter = new CommandCallback<>();
        if (selectedSpec != null) {
            specAdapter.setSelected(selectedSpec);
        }
        binding.selectView.setSelectState(specAdapter);
        binding.selectView.setOnItemClickListener(new ProductSelectListener(this));
        binding.button.setOnClickListener(this::onAddButtonClick);
        getViewModel().dishSpecsLiveData.observe(this, this::onSpecsLoaded);
    }

    private void onAddButtonClick(View view) {
        openAddSpecPage();
    }

    // The result of the add page is not used here.
    private static void onSpecHandled(DishSpecsHandleTO specsHandle) {
    }

    private void onNoticeButtonClick(View view) {
        if (getStatus() == 4) {
            openAddSpecPage();
        } else {
            getViewModel().loadSpecs();
        }
    }

    private void openAddSpecPage() {
        // When the feature switch is off, the add page is not opened and the tap does nothing.
        if (!FeatureSwitch.getInstance().isEnabled(10055)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(StringRes3.ng_add_dish_spec));
        bundle.putBoolean("right", false);
        bundle.putInt("orgType", ShopType.POI.getCode());
        bundle.putInt("systemDefault", DataSourceType.USER_CREATE.getCode());
        bundle.putBoolean("link_dish", false);
        bundle.putString("action", "add");
        ((DishSpecManagerFragment) startPage(DishSpecManagerFragment.class, bundle)).setCallback(new ResultCallback<DishSpecsHandleTO>() {
            @Override
            public void onSuccess(DishSpecsHandleTO specsHandle) {
                onSpecHandled(specsHandle);
            }

            @Override
            public void onError(Throwable err) {
            }
        });
    }

    private void onSpecsLoaded(ArrayList<DishSpecsVO> arrayList) {
        // Null and empty lists both lead to status 4, which onNoticeButtonClick checks to choose
        // between adding and reloading.
        if (CollectionUtils6.isCollectionEmpty(arrayList)) {
            showStatus(4);
        } else {
            specAdapter.setData(arrayList);
            if (selectedSpec != null) {
                specAdapter.setSelected(selectedSpec);
            }
            binding.selectView.refreshData();
        }
    }

    @Override
    @NonNull
    protected DishSpecsViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishSpecsViewModel.class);
    }

    @Override
    @NonNull
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = NgLibSpecsFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        initView();
        return binding.getRoot();
    }

    @Override
    protected String getNoticeText() {
        return getString(StringRes3.ng_no_add_spec);
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(StringRes3.ng_add_dish_spec);
    }


    @Override
    public void onFragmentAdd() {
        getViewModel().loadSpecs();
    }

    @Override
    public void onFragmentRemove() {

    }

    /**
     * Static entry point that forwards a tapped row position to the given fragment.
     */
    public static void onItemSelected(DishSpecsFragment fragment, int position) {
        fragment.finishWithSpecAt(position);
    }

    private void finishWithSpecAt(int position) {
        if (selectCallback != null) {
            // position indexes the adapter's current data, so it must come from the list last set
            // in onSpecsLoaded.
            selectCallback.accept((DishSpecsVO) specAdapter.getData().get(position));
        }
        // The page closes even when no callback was set.
        finishPage();
    }

    public void setSelectCallback(ValueConsumer<DishSpecsVO> callback) {
        selectCallback = callback;
    }

    /**
     * 设置默认选中的规格名称
     */
    public void presetSpecName(String specName) {
        DishSpecsVO dishSpecsVO = new DishSpecsVO();
        dishSpecsVO.setName(specName);
        selectedSpec = dishSpecsVO;
    }
}
