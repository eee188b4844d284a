/*
 * Data-binding class for the ng_qr_code_dialog layout that exposes the layout's QR-code and logo
 * ImageViews as fields. Being abstract, its instances are concrete subclasses that the binding
 * framework returns from inflateInternal.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public abstract class QrCodeDialogBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView qrCodeImage;
    @NonNull
    public final ImageView logoImage;
    /**
     * Receives the two views already looked up and passes localFieldCount straight through to
     * ViewDataBinding.
     */
    protected QrCodeDialogBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView qrCodeImage, ImageView logoImage) {
        super(bindingComponent, root, localFieldCount);
        this.qrCodeImage = qrCodeImage;
        this.logoImage = logoImage;
    }
    @NonNull
    public static QrCodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated()
    public static QrCodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; the cast relies on this
        // layout mapping to this binding type.
        return (QrCodeDialogBinding)inflateInternal(inflater, R.layout.ng_qr_code_dialog, root, attachToRoot, bindingComponent);
    }

}
