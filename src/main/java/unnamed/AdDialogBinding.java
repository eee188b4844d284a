package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.ngboss.R;

/**
 * Binding for the ng_home_ad_dialog layout of AdDialog: the ad image and its close button.
 */
public abstract class AdDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView adImage;
    @NonNull
    public final ImageView closeButton;

    protected AdDialogBinding(Object bindingComponent, View root, int localFieldCount, ImageView adImage, ImageView closeButton) {
        super(bindingComponent, root, localFieldCount);
        this.adImage = adImage;
        this.closeButton = closeButton;
    }

    /**
     * Inflates the layout with no parent and the default binding component.
     */
    @NonNull
    public static AdDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with no parent, not attached, through the given binding component.
     */
    @NonNull
    public static AdDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (AdDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_home_ad_dialog, (ViewGroup) null, false, component);
    }
}
