/*
 * Screen for setting letter mnemonic codes on a batch of selected dishes. onInitBusinessView
 * inflates the layout, stores the binding and calls initView. initView registers the row binders,
 * wires the submit button and observes the ViewModel's selected-dish LiveData, redrawing each
 * value as a header row followed by the dishes. Submitting reads that same LiveData, turns each
 * dish into an update carrying only its letter code, and hands the batch to the ViewModel.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.mnemoniccode;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.MnemonicUpdateTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateMnemonicCodeTO;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BaseDishBatchFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UploadMnemonicCodeViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.DishItemBinder;
import unnamed.HeaderItemBinder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MnemonicCodeBinding;
import me.drakeet.multitype.MultiTypeAdapter;

public final class UpdateMnemonicCodeLetterFragment extends BaseDishBatchFragment<UploadMnemonicCodeViewModel> {

    /**
     * Set only in onInitBusinessView. Every read goes through a null check that throws kotlin's
     * UninitializedPropertyAccessException if it runs before the binding is stored.
     */
    private MnemonicCodeBinding binding;
    /**
     * Shared by the RecyclerView and the selected-dish observer. Its items are the header at
     * position 0, then DishItemVO rows.
     */
    @NotNull
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    /**
     * Must run after binding is assigned. Binders for both row types are registered before the
     * adapter is attached. The observer is added before the fragment's selected dishes are pushed
     * into the ViewModel, and that push is what fills the list.
     */
    private final void initView() {
        MnemonicCodeBinding binding = this.binding;
        MnemonicCodeBinding mnemonicCodeBinding = null;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        // Submit reads the dish list straight from the ViewModel rather than from the rows; see
        // submitLetterCodes.
        binding.submitButton.setOnClickListener(view -> submitLetterCodes());
        this.adapter.register(DishItemVO.class, new DishItemBinder());
        this.adapter.register(HeaderVO.class, new HeaderItemBinder());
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
        ((UploadMnemonicCodeViewModel) this.getViewModel()).selectedDishes().observe(this, dishes -> {
            // A fresh list is built on every emission with the header first. A null dish list
            // leaves only the header.
            List list = new ArrayList();
            list.add(new HeaderVO("拼音助记码"));
            if (dishes != null) {
                list.addAll(dishes);
            }

            // setItems replaces the whole list and notifyDataSetChanged redraws every row, since
            // no diff is computed.
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
        });
        ((UploadMnemonicCodeViewModel) this.getViewModel()).selectedDishes().setValue(this.selectedDishes);
    }

    /**
     * Builds one MnemonicUpdateTO per dish in the ViewModel's current list, with the numeric code
     * slot null and the letter code filled. They are sent as one UpdateMnemonicCodeTO with leading
     * arguments 2 and 0; the number screen passes 1. Three dishes give three entries. A null
     * LiveData value sends nothing, while an empty list still sends an empty batch.
     */
    private final void submitLetterCodes() {
        UpdateMnemonicCodeTO to = null;
        Iterable dishes = (Iterable) ((List) ((UploadMnemonicCodeViewModel) this.getViewModel()).selectedDishes().getValue());
        if (dishes != null) {
            Collection updates = new ArrayList(CollectionUtils.collectionSizeOrDefault(dishes, 10));

            for (Object item : dishes) {
                DishItemVO dish = (DishItemVO) item;
                MnemonicUpdateTO update = new MnemonicUpdateTO(dish.spuId, null, dish.letterMnemonicCode);
                updates.add(update);
            }

            List<MnemonicUpdateTO> letterCodeTOs = (List) updates;
            to = new UpdateMnemonicCodeTO(2, 0, letterCodeTOs);
        }

        if (to != null) {
            this.getViewModel().updateMnemonicCodes(to);
        }
    }

    /**
     * Fixed page identifier handed to the base fragment; the number screen returns a different
     * one.
     */
    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_pahrxm5l";
    }

    /**
     * Calls the base implementation first, then inflates without attaching to container, because
     * the caller attaches the returned root. The binding is stored before initView, which reads
     * this.binding and would otherwise throw.
     */
    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onInitBusinessView(inflater, container);
        this.setTitle("设置拼音助记码");
        MnemonicCodeBinding inflated = MnemonicCodeBinding.inflate(inflater, container, false);
        this.binding = inflated;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            inflated = null;
        }

        inflated.setFragment(this);
        this.initView();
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
     * ViewModelProviders.of(this) scopes the instance to this fragment, so the same ViewModel is
     * returned for the fragment's lifetime, including across configuration changes.
     */
    @Override
    @NotNull
    protected UploadMnemonicCodeViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(UploadMnemonicCodeViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (UploadMnemonicCodeViewModel) viewModel;
    }
}
