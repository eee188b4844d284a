/*
 * Data-binding class for the ng_dish_photo_introduction layout, exposing its single TextView. Both
 * inflate methods end in ViewDataBinding.inflateInternal; the short form supplies
 * DataBindingUtil's default binding component.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

abstract public class DishPhotoIntroBinding extends ViewDataBinding {

    @NonNull
    public final TextView introText;

    /**
     * Arguments are the binding component, the root view and the count of observed local fields,
     * passed straight to ViewDataBinding.
     */
    protected DishPhotoIntroBinding(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        this.introText = textView;
    }

    @NonNull
    public static DishPhotoIntroBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DishPhotoIntroBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (DishPhotoIntroBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.ng_dish_photo_introduction, viewGroup, z, obj);
    }
}
