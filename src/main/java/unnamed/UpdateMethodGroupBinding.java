package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Views of one method group on the batch method page (ng_dish_batch_update_method_group): its
 * name, the default label and the container of its methods.
 */
public final class UpdateMethodGroupBinding {

    @NonNull
    private final View root;

    @NonNull
    public final TextView groupName;

    @NonNull
    public final TextView defaultLabel;

    @NonNull
    public final LinearLayout methodContainer;

    private UpdateMethodGroupBinding(@NonNull View root) {
        this.root = root;
        groupName = root.findViewById(R.id.ng_batch_method_group_name);
        defaultLabel = root.findViewById(R.id.ng_batch_method_group_default);
        methodContainer = root.findViewById(R.id.ng_batch_method_group_items);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates the group into parent (attached only when attachToParent is set and a parent is
     * given).
     */
    @NonNull
    public static UpdateMethodGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_dish_batch_update_method_group, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new UpdateMethodGroupBinding(root);
    }
}
