/*
 * An abstract base for login screens that holds a view model, a LoginApi presenter and an
 * ActionCallback3 navigator, all handed in from outside through setters. Subclasses and callers
 * read them back through the getters. Each field starts null, so the matching setter has to run
 * before its getter is used, @NonNull annotations included.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;

public abstract class BaseLoginFragment extends BaseFragment {
    /**
     * Protected and non-final, so a subclass can assign its own value.
     */
    protected int requestCode = 0x56;
    private LoginViewModel viewModel;
    private LoginApi presenter;
    private ActionCallback3 navigator;

    protected LoginApi getPresenter() {
        return presenter;
    }

    protected ActionCallback3 getNavigator() {
        return navigator;
    }

    @NonNull
    @Override
    public LoginViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Returns the same injected instance as getViewModel and does not create one.
     */
    @NonNull
    @Override
    protected LoginViewModel obtainViewModel() {
        return viewModel;
    }

    public void setPresenter(@NonNull LoginApi presenter) {
        this.presenter = presenter;
    }

    public void setNavigator(@NonNull ActionCallback3 listener) {
        navigator = listener;
    }

    public void setViewModel(@NonNull LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
