/*
 * Intro screen for dish photo entry: it sets the title and, on confirm, asks the navigator to show
 * category selection. It keeps no state beyond a plain BaseViewModel.
 */
package com.sankuai.ngboss.mainfeature.dish.photo.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.databinding.PhotoIntroBinding;
import com.sankuai.ngboss.mainfeature.dish.photo.DishPhotoNavigator;

public class PhotoIntroFragment extends TitleBarFragment {
    private DishPhotoNavigator listener;

    @Override
    protected View onInitContentView(LayoutInflater inflater, ViewGroup container) {
        PhotoIntroBinding binding = PhotoIntroBinding.inflate(inflater, container, false);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        setTitle(getString(R.string.ng_dish_photo_introduction_title));
        binding.a(this);
        return binding.f();
    }
    private void onConfirmClick(View view){
        // Confirm does nothing unless setListener was called first.
        if (listener != null)
            listener.showCategorySelection(false);
    }

    @Override
    protected BaseViewModel obtainViewModel() {
        return new BaseViewModel();
    }

    @Override
    public void onFragmentAdd() {

    }

    @Override
    public void onFragmentRemove() {

    }

    /**
     * Set by the owner of the flow; the field is null until then.
     */
    public void setListener(DishPhotoNavigator listener) {
        this.listener = listener;
    }


}
