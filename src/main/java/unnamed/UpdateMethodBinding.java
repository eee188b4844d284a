package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

/**
 * Views of the batch method page (ng_dish_batch_update_method_fragment): the multi-select switch,
 * the required box, the add and edit actions, the chosen methods' container, the empty notice and
 * the save button.
 */
public final class UpdateMethodBinding {

    @NonNull
    private final View root;

    @NonNull
    public final NGSwitchLineView multiSelectSwitch;

    @NonNull
    public final CheckBox requiredCheckBox;

    @NonNull
    public final TextView addMethodButton;

    @NonNull
    public final TextView editButton;

    @NonNull
    public final LinearLayout methodContainer;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final Button saveButton;

    @Nullable
    private LifecycleOwner lifecycleOwner;

    private UpdateMethodBinding(@NonNull View root) {
        this.root = root;
        multiSelectSwitch = root.findViewById(R.id.ng_batch_method_multi);
        requiredCheckBox = root.findViewById(R.id.ng_batch_method_required);
        addMethodButton = root.findViewById(R.id.ng_batch_method_add);
        editButton = root.findViewById(R.id.ng_batch_method_edit);
        methodContainer = root.findViewById(R.id.ng_batch_method_container);
        emptyView = root.findViewById(R.id.ng_batch_method_empty);
        saveButton = root.findViewById(R.id.ng_batch_submit);
        multiSelectSwitch.setTitle("可多选");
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
    public static UpdateMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_dish_batch_update_method_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new UpdateMethodBinding(root);
    }
}
