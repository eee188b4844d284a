package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.sankuai.ngboss.R;

/**
 * Binding for ng_dish_photo_recognize_result: the dishes recognised from a photo, their count, and the two submit buttons.
 */
public abstract class DishPhotoResultBinding extends ViewDataBinding {

    @NonNull
    public final TextView resultCountText;

    @NonNull
    public final RecyclerView dishRecyclerView;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final Button submitWithPhotoButton;

    protected DishPhotoResultBinding(Object bindingComponent, View root, int localFieldCount, TextView resultCountText, RecyclerView dishRecyclerView, Button submitButton, Button submitWithPhotoButton) {
        super(bindingComponent, root, localFieldCount);
        this.resultCountText = resultCountText;
        this.dishRecyclerView = dishRecyclerView;
        this.submitButton = submitButton;
        this.submitWithPhotoButton = submitWithPhotoButton;
    }

    /**
     * Inflates the layout into parent (attached when attachToParent is true) with the default binding component.
     */
    @NonNull
    public static DishPhotoResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (DishPhotoResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_photo_recognize_result, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}
