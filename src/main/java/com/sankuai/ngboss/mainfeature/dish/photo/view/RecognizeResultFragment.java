/*
 * Editing step for recognized dishes. It lists the dishes in a RecyclerView, keeps the count text
 * in step with adapter changes, and saves through its own RecognizeViewModel. The list must arrive
 * through loadDishList before the view is built. Saving is blocked while any item's description is
 * incomplete. The two save modes report through two LiveData results: one returns to category
 * choice for another photo and the other goes to the dish menu. Each is followed one second later
 * by a success toast.
 */
package com.sankuai.ngboss.mainfeature.dish.photo.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.photo.model.RecognizeViewModel;
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.RecognizeDishListTO;

import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Observer2;
import unnamed.RecognizeNavigator;
import com.sankuai.ngboss.mainfeature.dish.photo.view.RecognizeResultAdapter;
import unnamed.RecognizeResultBinding;
import unnamed.StringUtils2;

public class RecognizeResultFragment extends BaseStateFragment<RecognizeViewModel> {
    private RecognizeDishListTO dishList;
    private RecognizeNavigator listener;
    public RecognizeResultBinding binding;

    @Override
    public void onFragmentAdd() {

    }

    @Override
    public void onFragmentRemove() {

    }

    @NonNull
    @Override
    protected RecognizeViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(RecognizeViewModel.class);
    }

    /**
     * Parses the JSON into this fragment's own copy and then attaches the category id passed by
     * the host.
     */
    public void loadDishList(String dishListJson, long categoryId) {
        this.dishList = JsonUtils.fromJson(dishListJson, RecognizeDishListTO.class);
        this.dishList.setCategoryId(categoryId);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = RecognizeResultBinding.inflate(inflater, container, false);

        setTitle("编辑已识别菜品");

        // Covers the case where loadDishList was never called: the view still inflates, but no
        // list, buttons or save observers are set up.
        if (dishList == null) {
            showStatus(2);
            return binding.getRoot();
        }

        // A null spu list counts as 0 in the result text.
        int size = dishList.getMenuSpuList() != null ? dishList.getMenuSpuList().size() : 0;
        binding.resultCountText.setText(getString(R.string.ng_dish_photo_result, size));

        binding.dishRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        RecognizeResultAdapter adapter = new RecognizeResultAdapter(getContext(), binding.dishRecyclerView);
        adapter.setData(dishList);
        // The event value is not used; the count is re-read from dishList, which the adapter
        // received, each time an item changes.
        adapter.itemChangedEvent.observe(this, new Observer2<Integer>() {
            @Override
            public void onChanged(@Nullable Integer spuId) {
                int size = dishList.getMenuSpuList() != null ? dishList.getMenuSpuList().size() : 0;
                binding.resultCountText.setText(getString(R.string.ng_dish_photo_result, size));
            }
        });
        binding.dishRecyclerView.setAdapter(adapter);

        binding.saveButton.setOnClickListener(v -> onSaveClicked(v));
        binding.submitButton.setOnClickListener(v -> onSubmitClicked(v));

        getViewModel().saveResult.observe(this, s -> onPublishResult(s));
        getViewModel().saveAndExitResult.observe(this, s -> onExitResult(s));
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    private void onSaveClicked(View v) {
        EventTracker.trackClick("b_eco_ng010352_mc", getPageCid());
        // Every item needs a complete description. The first incomplete one shows a toast and
        // stops the save, and a null list skips the check.
        if (dishList.getMenuSpuList() != null)
        for (RecognizeDishListTO.RecognizeItemTO item : dishList.getMenuSpuList()) {
            if (!item.getDescrpitionBean().isComplete()) {
                showToast(getString(R.string.ng_dish_photo_result_question));
                return;
            }
        }

        // This passes false and onSubmitClicked passes true; the flag selects the save mode in the
        // view model.
        getViewModel().saveDishes(dishList, false);
    }

    private void onSubmitClicked(View v) {
        EventTracker.trackClick("b_eco_ng010352_mc", getPageCid());
        if (dishList.getMenuSpuList() != null)
        for (RecognizeDishListTO.RecognizeItemTO item : dishList.getMenuSpuList()) {
            if (!item.getDescrpitionBean().isComplete()) {
                showToast(getString(R.string.ng_dish_photo_result_question));
                return;
            }
        }

        getViewModel().saveDishes(dishList, true);
    }

    /**
     * On success the host switches to category choice with true, so back from there opens the dish
     * menu. The toast is delayed by one second.
     */
    private void onPublishResult(Boolean s) {
        if (s != null && s) {
            if (listener != null) {
                listener.showCategoryChoose(true);

                new Handler().postDelayed(() -> showSaveSuccessAfterPublish(), 1000);
            }
        }
    }

    private void showSaveSuccessAfterPublish() {
        showToast(StringUtils2.getString(R.string.ng_dish_photo_save_success));
    }

    private void showSaveSuccessAfterExit() {
        showToast(StringUtils2.getString(R.string.ng_dish_photo_save_success));
    }

    /**
     * Same as onPublishResult, but ends on the dish menu.
     */
    private void onExitResult(Boolean s) {
        if (s != null && s) {
            if (listener != null) {
                listener.showDishMenu();

                new Handler().postDelayed(() -> showSaveSuccessAfterExit(), 1000);
            }
        }
    }

    /**
     * Set by the host; without it, a successful save shows neither the navigation nor the toast.
     */
    public void setListener(RecognizeNavigator listener) {
        this.listener = listener;
    }
}
