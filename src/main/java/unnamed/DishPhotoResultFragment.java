/*
 * Shows and edits dishes recognized from a photo. loadRecognizeDishes() must run before the view
 * is built; otherwise onInitBusinessView() shows status 2 and attaches nothing. With data, it
 * fills the list and the count, wires two submit buttons and observes the view model's
 * createSuccess and updateSuccess results. Each button checks every item before asking the view
 * model to save, with or without the photo. A true result tells the listener to show loading or to
 * dismiss, and a success toast follows one second later.
 */
package unnamed;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.photo.model.RecognizeViewModel;
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.RecognizeDishListTO;
import android.arch.lifecycle.ViewModelProviders;

public class DishPhotoResultFragment extends BaseStateFragment<RecognizeViewModel> {
    private RecognizeDishListTO dishList;
    private RecognizeDishCallback listener;
    public DishPhotoResultBinding binding;

    /**
     * Ignores null or false results and does nothing when no listener was set.
     */
    private void onDismissSaveDialog(Boolean saved) {
        if (saved != null && saved) {
            if (listener != null) {
                listener.dismiss();
                final DishPhotoResultFragment self = this;
                // The toast is shown 1000 ms after dismiss(); until then the Runnable keeps a
                // reference to this fragment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        self.showSaveSuccessAfterDismiss();
                    }
                }, 1000);
            }
        }
    }

    private void submitDishes(View view) {
        Analytics3.logEvent("b_eco_ng010352_mc", getPageCid());
        // A null spu list skips the check and saves as is; the first item whose description is not
        // OK aborts with a question toast, and nothing is saved.
        if (dishList.getMenuSpuList() != null) {
            for (RecognizeDishListTO.RecognizeItemTO itemTO : dishList.getMenuSpuList()) {
                if (!itemTO.getDescrpitionBean().isOK()) {
                    showToast(getString(StringRes3.ng_dish_photo_result_question));
                    return;
                }
            }
        }
        // false selects saving without the photo.
        getViewModel().saveRecognizedDishes(dishList, false);
    }

    /**
     * Runs the same check as submitDishes() and differs only in passing true to the save call.
     */
    private void submitDishesWithPhoto(View view) {
        Analytics3.logEvent("b_eco_ng010352_mc", getPageCid());
        if (dishList.getMenuSpuList() != null) {
            for (RecognizeDishListTO.RecognizeItemTO itemTO : dishList.getMenuSpuList()) {
                if (!itemTO.getDescrpitionBean().isOK()) {
                    showToast(getString(StringRes3.ng_dish_photo_result_question));
                    return;
                }
            }
        }
        getViewModel().saveRecognizedDishes(dishList, true);
    }

    private void onSaveDialogShown(Boolean saved) {
        if (saved != null && saved) {
            if (listener != null) {
                listener.setLoading(true);
                final DishPhotoResultFragment self = this;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        self.showSaveSuccessAfterShown();
                    }
                }, 1000);
            }
        }
    }

    public void loadRecognizeDishes(String json, long categoryId) {
        // Replaces any earlier list; the category id is stored on the parsed list, which is the
        // object later passed to the view model.
        this.dishList = JsonUtils3.fromJson(json, RecognizeDishListTO.class);
        this.dishList.setCategoryId(categoryId);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DishPhotoResultBinding.inflate(inflater, container, false);
        setTitle("编辑已识别菜品");
        // Returns before the adapter, buttons and observers are set up, so an empty screen has no
        // handlers.
        if (dishList == null) {
            showStatus(2);
            return binding.getRoot();
        }
        // The count is 0 when the spu list is null; three recognized spus give 3 in the result
        // text.
        int size = 0;
        if (dishList.getMenuSpuList() != null) {
            size = dishList.getMenuSpuList().size();
        }
        binding.resultCountText.setText(getString(StringRes3.ng_dish_photo_result, size));

        binding.dishRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DishRecognizeResultAdapter adapter = new DishRecognizeResultAdapter(getContext(), binding.dishRecyclerView);
        adapter.setData(dishList);
        // Ignores the emitted value and recounts dishList's spu list on each change.
        adapter.countObservable.observe(this, new DataObserver<Integer>() {
            @Override
            public void onChanged(@Nullable Integer value) {
                int s = 0;
                if (dishList.getMenuSpuList() != null) {
                    s = dishList.getMenuSpuList().size();
                }
                binding.resultCountText.setText(getString(StringRes3.ng_dish_photo_result, s));
            }
        });
        binding.dishRecyclerView.setAdapter(adapter);

        final DishPhotoResultFragment self = this;
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                self.submitDishes(v);
            }
        });
        binding.submitWithPhotoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                self.submitDishesWithPhoto(v);
            }
        });

        // createSuccess leads to setLoading(true) and updateSuccess to dismiss(); both then show
        // the same delayed toast.
        getViewModel().createSuccess.observe(this, new DataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                self.onSaveDialogShown(value);
            }
        });

        getViewModel().updateSuccess.observe(this, new DataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                self.onDismissSaveDialog(value);
            }
        });

        // Lets LiveData used in the layout follow this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    private void showSaveSuccessAfterDismiss() {
        showToast(ResourceUtils3.getString3(StringRes3.ng_dish_photo_save_success));
    }

    private void showSaveSuccessAfterShown() {
        showToast(ResourceUtils3.getString3(StringRes3.ng_dish_photo_save_success));
    }

    @Override
    public void onFragmentAdd() {

    }

    @Override
    public void onFragmentRemove() {

    }

    @NonNull
    @Override
    protected RecognizeViewModel obtainViewModel() {
        // Scoped to this fragment, so the view model lives as long as the fragment does.
        return ViewModelProviders.of(this).get(RecognizeViewModel.class);
    }

    /**
     * Optional; without a listener, save results produce no loading, dismissal or toast.
     */
    public void setListener(RecognizeDishCallback listener) {
        this.listener = listener;
    }
}
