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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.table.tables.view.NgTableImageDisplayLineView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

/**
 * Base binding for the add-table layout. inflateInternal creates the concrete subclass, and each
 * final field holds one view from that layout.
 */
public abstract class AddTableFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final NgTableImageDisplayLineView tableImageLine;
    @NonNull
    public final EditText tableCodeInput;
    @NonNull
    public final EditText tableNameInput;
    @NonNull
    public final EditText tableCapacityInput;
    @NonNull
    public final EditText tableCustomInput;
    @NonNull
    public final EditText tableRemarkInput;
    @NonNull
    public final NGSingleLineView tableAreaLine;

    /**
     * Views arrive in a fixed positional order. The five EditText parameters share a type, so
     * swapping any two still compiles but binds the wrong input.
     */
    protected AddTableFragmentBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout topLayout,
            LinearLayout contentLayout, ImageView iconImage, Button cancelButton, Button confirmButton,
            LinearLayout bottomLayout, TextView titleText, RecyclerView itemList, TextView subtitleText,
            NgTableImageDisplayLineView tableImageLine, EditText tableCodeInput, EditText tableNameInput,
            EditText tableCapacityInput, EditText tableCustomInput, EditText tableRemarkInput,
            NGSingleLineView tableAreaLine) {
        // The base class must be set up with the root and local field count before the view fields
        // are assigned.
        super(bindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.itemList = itemList;
        this.subtitleText = subtitleText;
        this.tableImageLine = tableImageLine;
        this.tableCodeInput = tableCodeInput;
        this.tableNameInput = tableNameInput;
        this.tableCapacityInput = tableCapacityInput;
        this.tableCustomInput = tableCustomInput;
        this.tableRemarkInput = tableRemarkInput;
        this.tableAreaLine = tableAreaLine;
    }

    /**
     * Uses DataBindingUtil's default component. root may be null.
     */
    @NonNull
    public static AddTableFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddTableFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // This cast holds only while R.layout.ng_table_fragment_add_table produces an
        // AddTableFragmentBinding. Changing the layout's binding type breaks it at runtime.
        return (AddTableFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_table_fragment_add_table,
                root, attachToRoot, component);
    }
}
