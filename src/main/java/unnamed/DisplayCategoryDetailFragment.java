/*
 * Shows one display category with its dishes in a list and lets the user delete the category. When
 * the business view is built, the binding is inflated and the arguments supply the category id and
 * whether a delete action appears. Next the adapter gets one renderer per item type and the view
 * model's detail live data is observed. onFragmentAdd and the notice button then ask the view
 * model to load that id, and each loaded detail replaces the list with the category followed by
 * its dishes. Deletion opens a confirm dialog whose text and removeCategory mode depend on
 * canRelDish.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.SimpleSpuInfo;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DisplayCategoryDetailViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;

/**
 * 陈列分类详情 -> 标题&菜品
 */
public final class DisplayCategoryDetailFragment extends BaseStateFragment<DisplayCategoryDetailViewModel> {
    /**
     * Set in onInitBusinessView. initView and getRoot read it, so they must run after inflation.
     */
    private DisplayCategoryDetailBinding mBinding;
    /**
     * Defaults to 0 when arguments are absent or lack key_id, and that 0 is then passed to
     * loadDetail unchanged.
     */
    private long categoryId;
    /**
     * Created in the constructor so it exists before initView registers item types on it. In this
     * class its items are only ever replaced wholesale through setItems.
     */
    private MultiTypeAdapter adapter;

    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Override
    @NotNull
    protected DisplayCategoryDetailViewModel obtainViewModel() {
        return (DisplayCategoryDetailViewModel) ViewModelProviders.of(this).get(DisplayCategoryDetailViewModel.class);
    }

    public DisplayCategoryDetailFragment() {
        MultiTypeAdapter itemTypeAdapter = new MultiTypeAdapter();
        this.adapter = itemTypeAdapter;
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        this.mBinding = DisplayCategoryDetailBinding.inflate(inflater, container, false);
        // With the fragment as lifecycle owner, LiveData used in the layout's binding expressions
        // updates while the fragment is active.
        this.mBinding.setLifecycleOwner(this);
        // Arguments are read first, so categoryId and the delete action are set up before any load
        // can be triggered.
        initArguments();
        setTitle("查看分类");
        // Each notice-button click reloads the detail for the categoryId current at click time.
        setNoticeButtonListener(v -> onNoticeButtonClick(this, v));
        initView();
        initData();
        View root = this.mBinding.getRoot();
        return root;
    }

    private static final void onNoticeButtonClick(DisplayCategoryDetailFragment displayCategoryDetailFragment, View v) {
        displayCategoryDetailFragment.getViewModel().loadDetail(displayCategoryDetailFragment.categoryId);
    }

    private final void initView() {
        // The list built in onDetailLoaded mixes exactly these two classes. An item of any other
        // class has no renderer registered here.
        this.adapter.register(DisplayCategoryDetailTO.DisplayCategory.class, new DisplayCategoryAdapter());
        this.adapter.register(SimpleSpuInfo.class, new SpuInfoAdapter());
        RecyclerView recyclerView = this.mBinding.recyclerView;
        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    private final void initData() {
        // With the fragment as owner, updates arrive only while it is at least started, and the
        // observer is removed when it is destroyed.
        getViewModel().getDetail().observe(this, detail -> onDetailLoaded(this, detail));
    }

    private static final void onDetailLoaded(DisplayCategoryDetailFragment displayCategoryDetailFragment, DisplayCategoryDetailTO displayCategoryDetailTO) {
        // A null detail leaves the current list as it is rather than clearing it.
        if (displayCategoryDetailTO != null) {
            // Example: a detail with a category and three spus yields four items, with the
            // category at position 0 and the spus after it in their given order. With a null
            // category the list holds only the three spus.
            ArrayList dataSet = new ArrayList();
            DisplayCategoryDetailTO.DisplayCategory category = displayCategoryDetailTO.getCategory();
            if (category != null) {
                dataSet.add(category);
            }
            List<SimpleSpuInfo> spus = displayCategoryDetailTO.getSpus();
            if (spus != null) {
                dataSet.addAll(spus);
            }
            displayCategoryDetailFragment.adapter.setItems(dataSet);
            // The full notify redraws every row against the new list.
            displayCategoryDetailFragment.adapter.notifyDataSetChanged();
        }
    }

    public final void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.categoryId = arguments.getLong("key_id", 0);
            // The delete text and listener are added only when the caller passes key_can_delete as
            // true.
            if (arguments.getBoolean("key_can_delete", false)) {
                setRightText("删除");
                setRightClickListener(v -> onDeleteClick(this, v));
            }
        }
    }

    private static final void onDeleteClick(DisplayCategoryDetailFragment displayCategoryDetailFragment, View v) {
        displayCategoryDetailFragment.showDeleteDialog();
    }

    private final void showDeleteDialog() {
        DisplayCategoryDetailTO.DisplayCategory category;
        // Uses the live data's latest value. Deletion proceeds only after a detail with a category
        // and a non-null id has loaded; otherwise this method does nothing.
        DisplayCategoryDetailTO detail = getViewModel().getDetail().getValue();
        if (!(detail == null || (category = detail.getCategory()) == null)) {
            Number idNumber = category.getCategoryId();
            if (idNumber != null) {
                // The id is captured when the dialog is built, so the confirm callback removes
                // that category even if the detail reloads before the user confirms.
                long id = idNumber.longValue();
                // canRelDish picks both the message and the mode. True shows the plain
                // confirmation and calls removeCategory(id, 0); false shows the second-level
                // message and calls removeCategory(id, 1).
                if (category.canRelDish()) {
                    ConfirmDialog2.builder().setParams(getResources().getString(com.sankuai.ngboss.R.string.ng_dish_category_confirmed_delete)).setCancelText(getResources().getString(com.sankuai.ngboss.R.string.ng_cancel)).setConfirmText(getResources().getString(com.sankuai.ngboss.R.string.ng_confirm)).setConfirmListener(dialog -> onDeleteConfirmed(this, id, dialog)).build(getContext()).show();
                } else {
                    ConfirmDialog2.builder().setParams(getResources().getString(com.sankuai.ngboss.R.string.ng_dish_category_confirmed_delete_second_lever)).setCancelText(getString(com.sankuai.ngboss.R.string.ng_cancel)).setConfirmText(getString(com.sankuai.ngboss.R.string.ng_confirm)).setConfirmListener(dialog -> onSecondLevelDeleteConfirmed(this, id, dialog)).build(getActivity()).show();
                }
            }
        }
    }

    private static final void onDeleteConfirmed(DisplayCategoryDetailFragment displayCategoryDetailFragment, long id, Dialog dialog) {
        // A null dialog skips only the dismiss; the removal still happens.
        if (dialog != null) {
            dialog.dismiss();
        }
        displayCategoryDetailFragment.getViewModel().removeCategory(id, 0);
    }

    private static final void onSecondLevelDeleteConfirmed(DisplayCategoryDetailFragment displayCategoryDetailFragment, long id, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        displayCategoryDetailFragment.getViewModel().removeCategory(id, 1);
    }

    @Override
    public void onFragmentAdd() {
        // Runs the load for the fragment's category; the observer registered in initData fills the
        // list with the result.
        getViewModel().loadDetail(this.categoryId);
    }
}
