/*
 * Runs the photo-recognition flow inside one container (tpr_container) and swaps in a child
 * fragment for each step: introduction, category choice, recognition, result editing and the dish
 * menu. Each child receives this fragment as its RecognizeNavigator and calls back to move on, so
 * every step change goes through one of the start or show methods here. Those methods also set two
 * flags that back handling reads: whether the category screen was opened after a save, and whether
 * an edited result is still unsaved. The flow starts from the introduction when the fragment is
 * added.
 */
package com.sankuai.ngboss.mainfeature.dish.photo;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseTitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.RecognizeDishListTO;
import com.sankuai.ngboss.mainfeature.dish.photo.view.NgPhotoCategoryChooseFragment;
import com.sankuai.ngboss.mainfeature.dish.photo.view.RecognizeFragment;
import com.sankuai.ngboss.mainfeature.dish.photo.view.RecognizeIntroductionFragment;
import com.sankuai.ngboss.mainfeature.dish.photo.view.RecognizeResultFragment;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.DishMenuFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FragmentNavigator;
import unnamed.NgDialog;
import unnamed.RecognizeNavigator;

public final class TakePhotoRecognizeFragment extends BaseTitleBarFragment<BaseViewModel> implements RecognizeNavigator {
    /**
     * True only when showCategoryChoose was called with true, which happens after a save; back
     * then goes to the dish menu instead of leaving the page.
     */
    private boolean inCategoryChoose;
    /**
     * Set only while the result editor is shown, so back asks before discarding edits; every other
     * step clears it.
     */
    private boolean hasUnsavedResult;

    @Override
    @NotNull
    protected BaseViewModel obtainViewModel() {
        BaseViewModel baseViewModel = (BaseViewModel) ViewModelProviders.of(this).get(BaseViewModel.class);
        return baseViewModel;
    }

    @Override
    @NotNull
    protected View onInitContentView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        setTitleBarVisibility(false);
        View inflate = layoutInflater.inflate(R.layout.ng_take_photo_recognize_fragment, viewGroup, false);
        return inflate;
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        showIntroductionOnAdd();
    }

    @Override
    public boolean onBackPressed() {
        TakePhotoRecognizeFragment takePhotoRecognizeFragment = this;
        // Returning true consumes the back press and false leaves it to the default handling. The
        // post-save category check comes first because on that screen hasUnsavedResult is false,
        // and the fall-through would otherwise let the page close.
        if (inCategoryChoose) {
            showDishMenu();
            return true;
        } else if (!hasUnsavedResult) {
            return false;
        } else {
            // Cancel only dismisses the dialog; confirm runs onGiveUpConfirmed.
            NgDialog.builder().setMessage(requireActivity().getText(R.string.ng_dish_photo_give_up).toString()).setConfirmText(requireActivity().getText(R.string.ng_confirm).toString()).setCancelText(requireActivity().getText(R.string.ng_cancel).toString()).setOnCancelListener(dialog -> dismissDialog(dialog)).setOnConfirmListener(dialog -> onGiveUpConfirmed(takePhotoRecognizeFragment, dialog)).build(getContext()).show();
            return true;
        }
    }

    private static final void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Clears the flag before finishing so the page no longer counts as holding unsaved edits while
     * it closes.
     */
    private static final void onGiveUpConfirmed(TakePhotoRecognizeFragment takePhotoRecognizeFragment, Dialog dialog) {
        takePhotoRecognizeFragment.hasUnsavedResult = false;
        dialog.dismiss();
        takePhotoRecognizeFragment.finishPage();
    }

    private final void showIntroductionOnAdd() {
        showIntroduction();
    }

    /**
     * Called by the category step with a bundle that holds "uri" and "categoryId"; the recognition
     * fragment reads both from its arguments.
     */
    @Override
    public void startRecognize(@NotNull Bundle bundle) {
        inCategoryChoose = false;
        hasUnsavedResult = false;
        RecognizeFragment recognizeFragment = new RecognizeFragment();
        recognizeFragment.setListener(this);
        recognizeFragment.setArguments(bundle);
        recognizeFragment.replaceFragment(R.id.tpr_container, this);
    }

    @Override
    public void showRecognizeResult(@NotNull RecognizeDishListTO recognizeDishListTO, long j) {
        inCategoryChoose = false;
        hasUnsavedResult = true;
        RecognizeResultFragment recognizeResultFragment = new RecognizeResultFragment();
        recognizeResultFragment.setListener(this);
        recognizeResultFragment.loadDishList(GsonUtils.toJson(recognizeDishListTO), j);
        recognizeResultFragment.replaceFragment(R.id.tpr_container, this);
    }

    /**
     * z is true only after a successful save in the result editor; the introduction and a failed
     * recognition pass false.
     */
    @Override
    public void showCategoryChoose(boolean z) {
        inCategoryChoose = z;
        hasUnsavedResult = false;
        NgPhotoCategoryChooseFragment ngPhotoCategoryChooseFragment = new NgPhotoCategoryChooseFragment();
        ngPhotoCategoryChooseFragment.setCallback(this);
        ngPhotoCategoryChooseFragment.replaceFragment(R.id.tpr_container, this);
    }

    @Override
    public void showDishMenu() {
        inCategoryChoose = false;
        hasUnsavedResult = false;
        // Goes back in the navigation stack first, and places a new dish menu in the container
        // only when that does not succeed.
        if (FragmentNavigator.navigateBack(this, -1)) {
            return;
        }
        new DishMenuFragment().replaceFragment(R.id.tpr_container, this);
    }

    /**
     * Entry step, shown from onFragmentAdd; clears both flags.
     */
    public void showIntroduction() {
        inCategoryChoose = false;
        hasUnsavedResult = false;
        RecognizeIntroductionFragment recognizeIntroductionFragment = new RecognizeIntroductionFragment();
        recognizeIntroductionFragment.setListener(this);
        recognizeIntroductionFragment.replaceFragment(R.id.tpr_container, this);
    }
}
