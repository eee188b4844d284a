package unnamed;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;

/**
 * The API callback of {@link BaseCallback2} under the name the view models and repositories use:
 * it shows the view model's loading while the call runs, handles log-in and common errors, and
 * hands the result to {@code onSuccess2} or the error to {@code showError}.
 */
public abstract class ResponseObserver<T> extends BaseCallback2<T> {

    /** A callback that shows no loading (no view model). */
    public ResponseObserver() {
        super();
    }

    /** A callback that shows the view model's loading while the call runs. */
    public ResponseObserver(BaseViewModel viewModel) {
        super(viewModel);
    }

    /** A callback that shows the view model's loading only when {@code loadingEnabled}. */
    public ResponseObserver(BaseViewModel viewModel, boolean loadingEnabled) {
        super(viewModel, loadingEnabled);
    }
}
