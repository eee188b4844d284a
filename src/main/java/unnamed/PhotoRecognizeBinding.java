/*
 * Data-binding class for the dish photo-recognition layout: a LinearLayout root holding two
 * ImageViews. inflate() uses the default binding component, while inflateWithComponent() takes one
 * explicitly. Both inflate the layout through ViewDataBinding.inflateInternal and cast the result.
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
import android.widget.LinearLayout;

public abstract class PhotoRecognizeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final LinearLayout root;

    /**
     * The order of arguments is root layout, first image, second image, and each is stored in the
     * matching field.
     */
    protected PhotoRecognizeBinding(Object obj, View view, int i, LinearLayout linearLayout, ImageView imageView, ImageView imageView2) {
        super(obj, view, i);
        root = linearLayout;
        firstImage = imageView;
        secondImage = imageView2;
    }

    @NonNull
    @Deprecated
    public static PhotoRecognizeBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // When z is true, the inflated view is attached to viewGroup; otherwise viewGroup only
        // supplies layout parameters.
        return (PhotoRecognizeBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutRes4.ng_dish_photo_recognize, viewGroup, z, obj);
    }

    @NonNull
    public static PhotoRecognizeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The default component is looked up on each call, not stored.
        return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
