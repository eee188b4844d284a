package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sankuai.ngboss.R;

/**
 * Views of the batch mnemonic code pages, letter and number (ng_dish_batch_list_submit_fragment):
 * the dish list and the submit button.
 */
public final class MnemonicCodeBinding {

    @NonNull
    private final View root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button submitButton;

    @Nullable
    private Fragment fragment;

    private MnemonicCodeBinding(@NonNull View root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.ng_batch_list);
        submitButton = root.findViewById(R.id.ng_batch_submit);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    public void setFragment(@Nullable Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Inflates the page into parent (attached only when attachToParent is set and a parent is
     * given).
     */
    @NonNull
    public static MnemonicCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_dish_batch_list_submit_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new MnemonicCodeBinding(root);
    }
}
