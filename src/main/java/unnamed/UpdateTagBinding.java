package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Views of the batch tag page (ng_dish_batch_update_tag_fragment): the hint, the tag list and the
 * save button.
 */
public final class UpdateTagBinding {

    @NonNull
    private final View root;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ListView tagListView;

    @NonNull
    public final Button saveButton;

    @Nullable
    private LifecycleOwner lifecycleOwner;

    private UpdateTagBinding(@NonNull View root) {
        this.root = root;
        hintText = root.findViewById(R.id.ng_batch_tag_hint);
        tagListView = root.findViewById(R.id.ng_batch_tag_list);
        saveButton = root.findViewById(R.id.ng_batch_tag_save);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Inflates the page into parent (attached only when attachToParent is set and a parent is
     * given).
     */
    @NonNull
    public static UpdateTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_dish_batch_update_tag_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new UpdateTagBinding(root);
    }
}
