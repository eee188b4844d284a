/*
 * Shows a selectable list of lunch boxes loaded through a view model, hands the tapped item to a
 * registered listener, then closes the page. onCreate reads whether adding is allowed,
 * onInitBusinessView inflates the layout and wires the list, and onFragmentAdd starts a fetch.
 * Loaded data reaches the adapter through the observer set up in initView. A null or empty result
 * switches the page to a status screen whose notice button either opens the add page or retries. A
 * preselected box, set directly or created from a name, is reapplied to the adapter after each
 * load.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UpdateBoxViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxListTO;
import com.sankuai.ngboss.ui.select.NGSelectView;
import android.arch.lifecycle.ViewModelProviders;

public class LunchBoxSelectFragment extends BaseStateFragment<UpdateBoxViewModel>
{
    /**
     * Created anew in initView; onLunchBoxesLoaded writes into it, so initView must have run
     * before the first load arrives.
     */
    private CommandCallback<LunchBoxItem> adapter;

    private LunchBoxBinding binding;

    /**
     * Pending selection, applied to the adapter in initView and again after each successful load.
     */
    private LunchBoxItem selectedBox;

    private ValueConsumer<LunchBoxItem> boxSelectListener;

    /**
     * Defaults to true and is overwritten from the can_add argument in onCreate; it controls both
     * the add row's visibility and which empty status is shown.
     */
    private boolean canAdd = true;

    private void initView() {
        setTitle(getResources().getString(StringRes3.ng_dish_batch_select_box_title));

        setNoticeButtonListener(this::onNoticeButtonClick);

        adapter = new CommandCallback<>();
        if (selectedBox != null) {
            adapter.setSelected(selectedBox);
        }
        binding.selectView.setSelectState(adapter);
        binding.selectView.setOnItemClickListener(
            new NGSelectView.ItemClickListener()
            {
                @Override
                public void onItemSelected(int pos) {
                    // The listener is optional; the page closes after a tap whether or not one is
                    // set.
                    if (boxSelectListener != null) {
                        boxSelectListener.accept(adapter.getData().get(pos));
                    }
                    finishPage();
                }

                @Override
                public void onItemDisabledClick(final int pos) {
                    SelectViewHelper.bindItem(this, pos);
                }

                @Override
                public void onItemBlocked(final int pos) {
                    SelectViewHelper.updateItem(this, pos);
                }

                @Override
                public boolean isInterceptEnabled() {
                    return SelectViewHelper.isItemDisabled(this);
                }
            }
        );

        binding.addButton.setOnClickListener(
            new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    openAddLunchBox();
                }
            }
        );

        binding.addLayout.setVisibility(canAdd ? View.VISIBLE : View.GONE);

        // Observing with the fragment as owner ties updates to its lifecycle; each new list value
        // goes to onLunchBoxesLoaded.
        getViewModel().lunchBoxes.observe(this, this::onLunchBoxesLoaded);

    }

    /**
     * Status 4 is what an empty result shows when adding is allowed, so the button opens the add
     * page; status 2 forces a refetch; any other status does nothing.
     */
    private void onNoticeButtonClick(View view) {
        if (getStatus() == 4) {
            openAddLunchBox();
        } else if (getStatus() == 2) {
            getViewModel().fetchLunchBoxes(true);
        }
    }

    private void onLunchBoxesLoaded(LunchBoxListTO boxListTO) {
        // Null and empty results are treated alike: the adapter keeps its previous data and the
        // page shows status 4 if adding is allowed, otherwise 3.
        if (boxListTO == null || CollectionUtils6.isCollectionEmpty(boxListTO.getItems())) {
            showStatus(canAdd ? 4 : 3);
            return;
        }
        adapter.setData(boxListTO.getItems());
        if (selectedBox != null) {
            adapter.setSelected(selectedBox);
        }
        binding.selectView.refreshData();
    }

    private void openAddLunchBox() {
        // With feature flag 10118 off, the add page never opens, whether from the add button or
        // the notice button.
        if (!FeatureSwitch.getInstance().isEnabled(10118)) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("title", getString(StringRes3.ng_dish_add_lunch_box_text));
        params.putBoolean("right", false);
        params.putBoolean("link_dish", false);
        params.putString("action", "add");
        startPage(DishLunchBoxManagerFragment.class, params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取传递的参数
        if (getArguments() != null) {
            canAdd = getArguments().getBoolean("can_add", true);
        }
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding and its lifecycle owner must exist before initView, which reads binding
        // views and registers the observer.
        binding = LunchBoxBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);

        initView();
        return binding.getRoot();
    }

    /**
     * Blank names are ignored. Otherwise builds an item with id 0 and the given name as the
     * pending selection; the adapter sees it only at the next initView or load.
     */
    public void createBoxByName(String value) {
        if (StringUtils2.isBlank(value)) {
            return;
        }

        LunchBoxItem itemTO = new LunchBoxItem(0L);
        itemTO.setName(value);
        selectedBox = itemTO;
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(StringRes3.ng_dish_add_lunch_box_text);
    }

    @Override
    protected String getNoticeText() {
        return getString(StringRes3.ng_dish_no_lunch_box_prompt_text);
    }

    @Override
    public void onFragmentAdd() {
        // Passes true, as the retry path does, so the list is requested again each time the
        // fragment is added.
        getViewModel().fetchLunchBoxes(true);
    }

    @Override
    public void onFragmentRemove() {
    }

    @NonNull
    @Override
    protected UpdateBoxViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(UpdateBoxViewModel.class);
    }

    public void setBoxSelectListener(ValueConsumer<LunchBoxItem> boxSelectListener) {
        this.boxSelectListener = boxSelectListener;
    }
}
