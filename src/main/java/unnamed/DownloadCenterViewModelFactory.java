package unnamed;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.sankuai.ngboss.mainfeature.downloadcenter.viewmodel.DownloadCenterViewModel;

/**
 * Makes the download center's view model with the application it needs.
 */
public final class DownloadCenterViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public DownloadCenterViewModelFactory(@NonNull Application application) {
        this.application = application;
    }

    /**
     * Returns a new DownloadCenterViewModel; any other class is refused.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(DownloadCenterViewModel.class)) {
            return (T) new DownloadCenterViewModel(application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
