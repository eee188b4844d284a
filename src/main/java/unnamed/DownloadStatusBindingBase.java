package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Binding for include_dc_progress: the views and variables that DownloadStatusBinding fills.
 */
public abstract class DownloadStatusBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView statusText;

    @Bindable
    protected DownloadFile downloadFile;

    protected DownloadStatusBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout progressLayout, ProgressBar progressBar, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    /**
     * Sets the layout variable status.
     */
    public abstract void setStatus(@Nullable DownloadFile status);
}
