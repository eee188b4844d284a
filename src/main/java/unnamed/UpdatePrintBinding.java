package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Views of the batch print page (ng_dish_batch_update_print_fragment): the print switch, the
 * chosen printers' line and the save button.
 */
public final class UpdatePrintBinding {

    @NonNull
    private final View root;

    @NonNull
    public final CheckedTextView selectAllView;

    @NonNull
    public final TextView printText;

    @NonNull
    public final Button submitButton;

    @Nullable
    private LifecycleOwner lifecycleOwner;

    private UpdatePrintBinding(@NonNull View root) {
        this.root = root;
        selectAllView = root.findViewById(R.id.ng_batch_print_switch);
        printText = root.findViewById(R.id.ng_batch_print_text);
        submitButton = root.findViewById(R.id.ng_batch_submit);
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
    public static UpdatePrintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_dish_batch_update_print_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new UpdatePrintBinding(root);
    }
}
