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
import android.widget.LinearLayout;

/**
 * Binding of the batch image upload page (layout ng_dish_menu_batch_upload_image_list_fragment):
 * the tips bar, the dish list and the upload button.
 */
public abstract class UploadImageBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout tipsView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button uploadButton;

    protected UploadImageBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout tipsView, RecyclerView recyclerView, Button uploadButton) {
        super(bindingComponent, root, localFieldCount);
        this.tipsView = tipsView;
        this.recyclerView = recyclerView;
        this.uploadButton = uploadButton;
    }

    /**
     * Inflates the layout through the app's binding mapper.
     */
    @NonNull
    public static UploadImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_menu_batch_upload_image_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
