/*
 * Typed holder for the views of layout ng_table_fragment_add_table. Both inflate methods end in
 * ViewDataBinding.inflateInternal with that layout id and cast the binding it returns to this
 * type. The three-argument form supplies DataBindingUtil's default component, and the
 * four-argument form lets the caller pass one. The views are handed to the protected constructor
 * and kept in public final fields, so callers read them directly instead of looking them up by id.
 */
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
    /**
     * The five inputs from nameInput to capacityInput are plain EditText references; reading,
     * parsing or checking their text is left to whoever holds the binding.
     */
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText priceInput;
    @NonNull
    public final EditText maxSeatsInput;
    @NonNull
    public final EditText remarkInput;
    @NonNull
    public final EditText capacityInput;
    @NonNull
    public final NGSingleLineView lineView;

    /**
     * Arguments arrive in the same order as the fields and are stored one to one;
     * bindingComponent, root and localFieldCount go unchanged to ViewDataBinding.
     */
    protected AddTableFragmentBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout topLayout,
            LinearLayout contentLayout, ImageView iconImage, Button cancelButton, Button confirmButton,
            LinearLayout bottomLayout, TextView titleText, RecyclerView itemList, TextView subtitleText,
            NgTableImageDisplayLineView tableImageLine, EditText nameInput, EditText priceInput,
            EditText maxSeatsInput, EditText remarkInput, EditText capacityInput,
            NGSingleLineView lineView) {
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
        this.nameInput = nameInput;
        this.priceInput = priceInput;
        this.maxSeatsInput = maxSeatsInput;
        this.remarkInput = remarkInput;
        this.capacityInput = capacityInput;
        this.lineView = lineView;
    }

    @NonNull
    public static AddTableFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both inflate paths end here, so a change to the layout id or the cast affects both of them.
     */
    @Deprecated
    @NonNull
    public static AddTableFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (AddTableFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_table_fragment_add_table,
                root, attachToRoot, component);
    }
}
