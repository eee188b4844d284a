/*
 * First step of the photo flow: a titled intro screen whose start button asks the navigator to
 * show category choice. It uses a plain BaseViewModel and does nothing on add or remove.
 */
package com.sankuai.ngboss.mainfeature.dish.photo.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseTitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;

import unnamed.RecognizeIntroductionBinding;
import unnamed.RecognizeNavigator;

public class RecognizeIntroductionFragment extends BaseTitleBarFragment {

    private RecognizeNavigator listener;

    @Override
    public void onFragmentAdd() {

    }

    @Override
    public void onFragmentRemove() {

    }

    @NonNull
    @Override
    protected BaseViewModel obtainViewModel() {
        return new BaseViewModel();
    }

    @Override
    protected View onInitContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        RecognizeIntroductionBinding binding = RecognizeIntroductionBinding.inflate(inflater, container, false);

        binding.startButton.setOnClickListener(v -> onStartClicked(v));

        setTitle(getString(R.string.ng_dish_photo_introduction_title));

        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * Passes false, so back on the category screen falls through to the default back handling
     * instead of opening the dish menu.
     */
    private void onStartClicked(View v) {
        if (listener != null) {
            listener.showCategoryChoose(false);
        }
    }

    /**
     * Must be set before the button is pressed; otherwise the tap does nothing.
     */
    public void setListener(RecognizeNavigator listener) {
        this.listener = listener;
    }
}
