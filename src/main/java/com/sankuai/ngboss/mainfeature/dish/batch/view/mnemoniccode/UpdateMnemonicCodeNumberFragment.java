/*
 * Screen for setting numeric mnemonic codes on a batch of selected dishes, marking dishes that
 * share a code. initView finds selected dishes whose non-blank numeric code repeats and hands
 * their spu ids to a DishBinder. It then observes two ViewModel LiveData streams. The selected
 * dishes are redrawn as a header plus one MnemonicDishVO row each and checked for codes over five
 * characters. Failure details in the update response open a dialog. Saving reads codes back from
 * the adapter rows. In the dialog, continuing resends them with the other checkRepeat value, and
 * going back re-marks the reported dishes.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.mnemoniccode;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.MnemonicUpdateTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateMnemonicCodeResponseTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateMnemonicCodeTO;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BaseDishBatchFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UploadMnemonicCodeViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.DialogBuilder;
import unnamed.DishBinder;
import kotlin.collections.GroupingKt;
import unnamed.HeaderItemBinder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MnemonicCodeBinding;
import unnamed.MnemonicDishVO;
import me.drakeet.multitype.MultiTypeAdapter;

public final class UpdateMnemonicCodeNumberFragment extends BaseDishBatchFragment<UploadMnemonicCodeViewModel> {
    /**
     * Assigned in onInitBusinessView before initView runs. Every reader throws
     * UninitializedPropertyAccessException if it is still null.
     */
    private MnemonicCodeBinding binding;
    /**
     * Holds the header at position 0 and MnemonicDishVO rows after it. saveMnemonicCodes reads
     * rows from here, and the dialog's row-range refresh relies on this layout.
     */
    @NotNull
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Created in initView with the initial duplicate ids. The dialog's back action reuses it to
     * change which rows are marked, and that action throws if initView has not run.
     */
    private DishBinder dishBinder;

    /**
     * Steps run in this order: submit handler, header binder, then the duplicate scan the
     * DishBinder needs at construction. Next come RecyclerView setup and the two observers.
     * Finally selectedDishes is pushed into the ViewModel to fill the list.
     */
    private final void initView() {
        MnemonicCodeBinding binding = this.binding;
        MnemonicCodeBinding mnemonicCodeBinding = null;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        // The submit button always saves with true, which becomes checkRepeat 0 in
        // saveMnemonicCodes.
        binding.submitButton.setOnClickListener(view -> saveMnemonicCodes(true));
        this.adapter.register(HeaderVO.class, new HeaderItemBinder());
        Iterable selected = (Iterable) this.selectedDishes;
        // Throws if the base fragment's selection is null, so a non-null selection must exist
        // before initView.
        Intrinsics.checkNotNullExpressionValue(selected, "mSelectedDish");
        List codes = new ArrayList(CollectionUtils.collectionSizeOrDefault(selected, 10));
        for (Object item : selected) {
            DishItemVO dish = (DishItemVO) item;
            codes.add(dish.numMnemonicCode);
        }

        Collection nonBlankCodes = new ArrayList();
        for (Object element : codes) {
            String code = (String) element;
            // Null and blank codes are dropped, so dishes without a code are never reported as
            // sharing one.
            if (!(code == null || StringsKt.isBlank(code))) {
                nonBlankCodes.add(element);
            }
        }

        // codes used by more than one dish
        Map map = GroupingKt.eachCount(new MnemonicKeyGrouping(nonBlankCodes));
        Map duplicateCounts = new LinkedHashMap();
        for (Object element : map.entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            // Example: codes "12", "12", "7" give counts {12=2, 7=1}, and only "12" passes the
            // greater-than-one test.
            if (((Number) entry.getValue()).intValue() > 1) {
                duplicateCounts.put(entry.getKey(), entry.getValue());
            }
        }

        Set duplicateCodes = duplicateCounts.keySet();
        Iterable allDishes = (Iterable) this.selectedDishes;
        Intrinsics.checkNotNullExpressionValue(allDishes, "mSelectedDish");
        List duplicateDishes = new ArrayList();
        // A second pass over the full selection keeps every dish whose code is in the duplicate
        // set. In the example above, that is both dishes coded "12".
        for (Object item : allDishes) {
            if (duplicateCodes.contains(((DishItemVO) item).numMnemonicCode)) {
                duplicateDishes.add(item);
            }
        }

        Collection duplicateSpuIds = new ArrayList(CollectionUtils.collectionSizeOrDefault(duplicateDishes, 10));
        for (Object item : duplicateDishes) {
            duplicateSpuIds.add(((DishItemVO) item).spuId);
        }

        // Distinct spu ids of those dishes become the binder's initial selection, so duplicates
        // are marked on first display.
        List selectedIds = CollectionUtils.distinctOf(duplicateSpuIds);
        this.dishBinder = new DishBinder(selectedIds);
        this.adapter.register(MnemonicDishVO.class, this.dishBinder);
        MnemonicCodeBinding binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding1 = null;
        }

        binding1.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MnemonicCodeBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding2 = null;
        }

        binding2.recyclerView.setAdapter(this.adapter);
        MnemonicCodeBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            mnemonicCodeBinding = binding3;
        }

        mnemonicCodeBinding.recyclerView.setHasFixedSize(true);
        ((UploadMnemonicCodeViewModel) this.getViewModel()).selectedDishes().observe(this, dishList -> {
            // Each emission rebuilds the rows: the header, then a MnemonicDishVO copying each
            // dish's name, spu id and both codes. A dish with a null name makes the check below
            // throw.
            List items = new ArrayList();
            items.add(new HeaderVO("数字助记码"));
            if (dishList != null) {
                List dishVOs = new ArrayList(CollectionUtils.collectionSizeOrDefault(dishList, 10));
                for (Object element : dishList) {
                    DishItemVO dish = (DishItemVO) element;
                    String name = dish.name;
                    Intrinsics.checkNotNullExpressionValue(name, "name");
                    MnemonicDishVO dishVO = new MnemonicDishVO(name, dish.spuId, dish.numMnemonicCode, dish.letterMnemonicCode);
                    dishVOs.add(dishVO);
                }

                items.addAll(dishVOs);
            }

            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            // Runs after the adapter is refreshed, so any scroll it triggers targets rows that
            // already exist.
            checkNumMnemonicLength();
        });
        ((UploadMnemonicCodeViewModel) this.getViewModel()).updateResponseLiveData().observe(this, response -> {
            // Collects the id of every ToListBean across all failure details into one list, so ids
            // may repeat. A null response, or one with no failure details, shows no dialog.
            ArrayList<Long> duplicateIds = new ArrayList<>();
            if (response != null) {
                Iterable failDetail = response.getFailDetail();
                if (failDetail != null) {
                    Collection collected = new ArrayList(CollectionUtils.collectionSizeOrDefault(failDetail, 10));
                    for (Object item : failDetail) {
                        UpdateMnemonicCodeResponseTO.FailDetailBean failed = (UpdateMnemonicCodeResponseTO.FailDetailBean) item;
                        Iterable toList = failed.getToList();
                        ArrayList<Long> added;
                        if (toList != null) {
                            for (Object element : toList) {
                                UpdateMnemonicCodeResponseTO.ToListBean bean = (UpdateMnemonicCodeResponseTO.ToListBean) element;
                                duplicateIds.add(bean.getId());
                            }

                            added = duplicateIds;
                        } else {
                            added = null;
                        }

                        collected.add(added);
                    }
                }
            }

            if (!duplicateIds.isEmpty()) {
                showDuplicateDialog(duplicateIds);
            }
        });
        ((UploadMnemonicCodeViewModel) this.getViewModel()).selectedDishes().setValue(this.selectedDishes);
    }

    /**
     * Reads the MnemonicDishVO rows from the adapter, skipping the header. Sends one
     * MnemonicUpdateTO per row with only the numeric code set, wrapped in an UpdateMnemonicCodeTO
     * with leading arguments 1 and 0.
     */
    private final void saveMnemonicCodes(boolean isDuplicateValid) {
        Iterable items = (Iterable) this.adapter.getItems();
        Intrinsics.checkNotNullExpressionValue(items, "getItems(...)");
        ArrayList dishVOs = new ArrayList();
        for (Object item : items) {
            if (item instanceof MnemonicDishVO) {
                dishVOs.add(item);
            }
        }

        List numberCodeTOs = new ArrayList(CollectionUtils.collectionSizeOrDefault(dishVOs, 10));
        for (Object item : dishVOs) {
            MnemonicDishVO dishVO = (MnemonicDishVO) item;
            numberCodeTOs.add(new MnemonicUpdateTO(dishVO.getSpuId(), dishVO.getNumMnemonicCode(), null));
        }

        Collection codes = new ArrayList(CollectionUtils.collectionSizeOrDefault(numberCodeTOs, 10));
        for (Object item : numberCodeTOs) {
            MnemonicUpdateTO update = (MnemonicUpdateTO) item;
            codes.add(update.getNumMnemonicCode());
        }

        UpdateMnemonicCodeTO to = new UpdateMnemonicCodeTO(1, 0, numberCodeTOs);
        // checkRepeat is the inverse of the flag. The submit button's save(true) sends 0, and the
        // dialog's continue button, save(false), sends 1.
        to.setCheckRepeat(isDuplicateValid ^ true ? 1 : 0);
        this.getViewModel().updateMnemonicCodes(to);
    }

    /**
     * Scans selectedDishes rather than the adapter rows and stops at the first dish whose numeric
     * code is longer than five characters. It then shows a toast and scrolls to that dish. A null
     * code counts as length 0, and with no such dish nothing happens.
     */
    private final void checkNumMnemonicLength() {
        Iterable dishes = (Iterable) this.selectedDishes;
        if (dishes != null) {
            int nextIndex = 0;
            Iterator iterator = dishes.iterator();

            while (iterator.hasNext()) {
                Object item = iterator.next();
                int index = nextIndex++;
                // The counter is an int. If it wraps past Integer.MAX_VALUE it turns negative and
                // throwIndexOverflow is called.
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                }

                DishItemVO dish = (DishItemVO) item;
                String mnemonicCode = dish.numMnemonicCode;
                if ((mnemonicCode != null ? mnemonicCode.length() : 0) > 5) {
                    this.showToast("数字助记码不可超过5位");
                    MnemonicCodeBinding binding = this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    }

                    // the header takes the first row
                    binding.recyclerView.scrollToPosition(index + 1);
                    return;
                }
            }
        }

    }

    /**
     * The message count is duplicateIds.size(), which includes any repeated id. Continue dismisses
     * and resaves with false. Go back dismisses, replaces the binder's selection with the distinct
     * reported ids and refreshes the dish rows.
     */
    private final void showDuplicateDialog(List<Long> duplicateIds) {
        DialogBuilder.create().setMessage(duplicateIds.size() + "个菜品的数字助记码重复，请检查")
                .setPositiveText("继续保存")
                .setNegativeText("返回修改")
                .setOnPositiveClickListener(dialog -> {
                    dialog.dismiss();
                    saveMnemonicCodes(false);
                })
                .setOnNegativeClickListener(dialog -> {
                    dialog.dismiss();
                    DishBinder binder = dishBinder;
                    if (binder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mDishBinder");
                        binder = null;
                    }

                    binder.updateSelected(CollectionUtils.distinctOf(duplicateIds));
                    MultiTypeAdapter itemsAdapter = UpdateMnemonicCodeNumberFragment.this.adapter;
                    // Positions 1 through itemCount - 1 are the dish rows, leaving out the header;
                    // a header plus three dishes gives notifyItemRangeChanged(1, 3). The non-null
                    // payload reaches the binder through RecyclerView's payload bind.
                    itemsAdapter.notifyItemRangeChanged(1, itemsAdapter.getItemCount() - 1, new Object());
                })
                .build(this.getContext()).show();
    }

    /**
     * Pairs with the keyboard listener registered for the activity in onInitBusinessView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NgKeyboardUtils.unregisterKeyboardHeightListener(this.getActivity());
    }

    /**
     * Fixed page identifier for this screen, distinct from the letter screen's.
     */
    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_iwv7q0ne";
    }

    /**
     * Same setup as the letter screen, with the binding stored before initView reads it. A
     * keyboard listener is also registered after initView.
     */
    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onInitBusinessView(inflater, container);
        this.setTitle("设置数字助记码");
        MnemonicCodeBinding inflated = MnemonicCodeBinding.inflate(inflater, container, false);
        this.binding = inflated;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            inflated = null;
        }

        inflated.setFragment(this);
        this.initView();
        // drop focus from the input once the keyboard is hidden
        NgKeyboardUtils.registerKeyboardHeightListener(this.getActivity(), height -> {
            // The reported height is not used; visibility is re-queried on each callback. Focus is
            // cleared only if the activity is still attached and some view holds focus.
            if (!NgKeyboardUtils.isKeyboardShowing(UpdateMnemonicCodeNumberFragment.this.getActivity())) {
                Activity activity = UpdateMnemonicCodeNumberFragment.this.getActivity();
                if (activity != null) {
                    View currentFocus = activity.getCurrentFocus();
                    if (currentFocus != null) {
                        currentFocus.clearFocus();
                    }
                }
            }
        });
        MnemonicCodeBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            rootBinding = null;
        }

        View root = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so the instance and both its
     * LiveData streams last for the fragment's lifetime.
     */
    @Override
    @NotNull
    protected UploadMnemonicCodeViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(UploadMnemonicCodeViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (UploadMnemonicCodeViewModel) viewModel;
    }
}
