package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Views of the batch department page (ng_dish_batch_inherit_fragment): the department section
 * (inherit type and the chosen department) and the confirm button.
 */
public final class FragmentDepartmentBinding {

    /** The department section: its inherit type line and its department line, shown for a custom department only. */
    public static final class DepartmentLayout {
        @NonNull
        public final TextView departmentTypeText;

        @NonNull
        public final TextView departmentNameText;

        DepartmentLayout(@NonNull View root) {
            departmentTypeText = root.findViewById(R.id.ng_batch_inherit_type);
            departmentNameText = root.findViewById(R.id.ng_batch_inherit_value);
        }

        public void setShowDepartmentSelect(boolean show) {
            departmentNameText.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    private final View root;

    @NonNull
    public final DepartmentLayout departmentLayout;

    @NonNull
    public final Button confirmButton;

    private FragmentDepartmentBinding(@NonNull View root) {
        this.root = root;
        departmentLayout = new DepartmentLayout(root);
        confirmButton = root.findViewById(R.id.ng_batch_submit);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates the page into parent (attached only when attachToParent is set and a parent is
     * given).
     */
    @NonNull
    public static FragmentDepartmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_dish_batch_inherit_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentDepartmentBinding(root);
    }
}
