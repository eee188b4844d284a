package unnamed;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;

/**
 * The API callback of {@link BaseCallback2} under the name its callers use: the result goes to
 * {@link #onSuccess} (or an override of onSuccess2), an error to {@link #showError}, which does
 * nothing unless overridden.
 */
public abstract class BaseCallback<T> extends ResponseObserver<T> {

    /** A callback that shows no loading (no view model). */
    public BaseCallback() {
        super();
    }

    /** A callback that shows the view model's loading while the call runs. */
    public BaseCallback(BaseViewModel viewModel) {
        super(viewModel);
    }

    /** Hands the result to {@link #onSuccess}. */
    @Override
    public void onSuccess2(T t) {
        onSuccess(t);
    }

    /** Receives the result of a successful call; does nothing unless overridden. */
    public void onSuccess(T t) {
    }

    /** Receives a failed call's code and message; does nothing unless overridden. */
    @Override
    public void showError(int code, String message) {
    }
}
