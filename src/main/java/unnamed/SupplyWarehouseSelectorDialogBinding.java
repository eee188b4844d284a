/*
 * Abstract data-binding base for the supply-warehouse selector dialog layout. It keeps final
 * references to the top and bottom layouts, the title, subtitle, hint, confirm and cancel texts,
 * and the warehouse list. The static inflate methods create the concrete binding through
 * ViewDataBinding.inflateInternal with the layout ng_dialog_supply_warehouse_selector and cast the
 * result to this type.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class SupplyWarehouseSelectorDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final AppCompatTextView cancelText;
    @NonNull
    public final AppCompatTextView confirmText;

    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final LinearLayout topLayout;
    /**
     * The RecyclerView that holds the warehouse entries; its adapter is set outside this class.
     */
    @NonNull
    public final RecyclerView warehouseList;

    /**
     * The parameter order differs from the field declaration order: top and bottom layouts, then
     * the title, subtitle and hint texts, the warehouse list, then the confirm and cancel texts.
     * Most parameters share the type AppCompatTextView, so the compiler would not catch two
     * swapped views.
     */
    protected SupplyWarehouseSelectorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout topLayout, LinearLayout bottomLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView hintText, RecyclerView warehouseList, AppCompatTextView confirmText, AppCompatTextView cancelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.warehouseList = warehouseList;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    @NonNull
    public static SupplyWarehouseSelectorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component for callers that have no custom binding
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SupplyWarehouseSelectorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast works only if the layout is bound to this binding type; root and attachToRoot
        // behave as they do in LayoutInflater.inflate.
        return (SupplyWarehouseSelectorDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dialog_supply_warehouse_selector, root, attachToRoot, component);
    }
}
