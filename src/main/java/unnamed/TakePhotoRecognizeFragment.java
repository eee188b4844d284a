/*
 * Hosts a dish-photo recognition flow in one container view, swapping child fragments as their
 * callbacks arrive, starting from an introduction page. Each transition resets two flags that
 * decide what the back key does: leave through dismiss, ask before discarding recognized dishes,
 * or let default back handling run. Child fragments get this host as their callback, listener or
 * presenter, so their events return here.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.RecognizeDishListTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.arch.lifecycle.ViewModelProviders;

public final class TakePhotoRecognizeFragment extends TitleBarFragment<BaseViewModel> implements RecognizeDishCallback {

    /**
     * When true, back leaves through dismiss; only setLoading can set it, copying its argument.
     */
    private boolean returnToCamera;

    /**
     * When true, back asks for confirmation; only onRecognized sets it, and the dialog's confirm
     * clears it.
     */
    private boolean confirmExitOnBack;

    @Override
    public void setLoading(boolean isLoading) {
        // The flag follows the argument, so setLoading(false) still swaps the page but leaves back
        // to default handling.
        returnToCamera = isLoading;
        confirmExitOnBack = false;

        DishPhotoCategoryFragment fragment = new DishPhotoCategoryFragment();
        fragment.setCallback(this);
        fragment.replaceFragment(R.id.tpr_container, this);
    }

    @Override
    public void dismiss() {
        returnToCamera = false;
        confirmExitOnBack = false;
        // When tryFinishWithResult returns true the method stops here; otherwise
        // DishLibraryFragment replaces the current child.
        if (ActivityRouter.tryFinishWithResult(this, Activity.RESULT_OK)) {
            return;
        }
        new DishLibraryFragment().replaceFragment(R.id.tpr_container, this);
    }

    @Override
    public void onRecognized(@NotNull RecognizeDishListTO to, long createTime) {
        returnToCamera = false;
        confirmExitOnBack = true;

        DishPhotoResultFragment fragment = new DishPhotoResultFragment();
        fragment.setListener(this);
        // The recognized list is serialized to JSON before being handed over along with its
        // creation time.
        fragment.loadRecognizeDishes(GsonUtils.toJson(to), createTime);
        fragment.replaceFragment(R.id.tpr_container, this);
    }

    @Override
    public void restoreState(@NotNull Bundle bundle) {
        returnToCamera = false;
        confirmExitOnBack = false;

        DishPhotoUploadFragment fragment = new DishPhotoUploadFragment();
        fragment.setListener(this);
        // The caller's bundle is passed on as the upload page's arguments.
        fragment.setArguments(bundle);
        fragment.replaceFragment(R.id.tpr_container, this);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the caller the back press was consumed; false leaves it to default
        // handling.
        if (returnToCamera) {
            dismiss();
            return true;
        } else if (confirmExitOnBack) {
            // Ask before discarding the recognized dishes
            DialogBuilder.builder()
                    .setMessage(requireActivity().getText(R.string.ng_dish_photo_give_up).toString())
                    .setConfirmText(requireActivity().getText(R.string.ng_confirm).toString())
                    .setCancelText(requireActivity().getText(R.string.ng_cancel).toString())
                    .setOnCancelListener(Dialog::dismiss)
                    .setOnConfirmListener(dialog -> {
                        // Cleared before finishing so a later back press doesn't raise the dialog
                        // again.
                        confirmExitOnBack = false;
                        dialog.dismiss();
                        finishPage();
                    })
                    .setContext(getContext())
                    .show();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        // Each time the fragment is added, the flow restarts from the introduction page.
        showInitialPage();
    }

    @NotNull
    @Override
    protected View onInitContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        setTitleBarVisibility(false);
        return inflater.inflate(R.layout.ng_take_photo_recognize_fragment, container, false);
    }

    @NotNull
    @Override
    protected BaseViewModel obtainViewModel() {
        return (BaseViewModel) ViewModelProviders.of(this).get(BaseViewModel.class);
    }

    public void showLoadingPage() {
        returnToCamera = false;
        confirmExitOnBack = false;

        DishPhotoIntroductionFragment fragment = new DishPhotoIntroductionFragment();
        fragment.setPresenter(this);
        fragment.replaceFragment(R.id.tpr_container, this);
    }

    private void showInitialPage() {
        showLoadingPage();
    }
}
