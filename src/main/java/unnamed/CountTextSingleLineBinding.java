/*
 * Abstract data binding for a single-line input layout that holds five typed views: an edit field,
 * a container and three text views. A concrete subclass passes those views into the constructor.
 * Both inflate overloads build the layout through ViewDataBinding.inflateInternal; they differ
 * only in whether the binding component is looked up or supplied by the caller.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class CountTextSingleLineBinding extends ViewDataBinding {
    @NonNull
    public final EditText inputField;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView hintText;

    /**
     * The three TextViews are assigned by position: title, then count, then hint. A subclass that
     * passes them in another order binds the wrong view to each field without any error.
     */
    protected CountTextSingleLineBinding(Object bindingComponent, View view, int localFieldCount, EditText editText, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        super(bindingComponent, view, localFieldCount);
        this.inputField = editText;
        this.container = linearLayout;
        this.titleText = textView;
        this.countText = textView2;
        this.hintText = textView3;
    }

    @NonNull
    public static CountTextSingleLineBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Supplies DataBindingUtil's default component so callers need not pass one, and delegates
        // to the four-argument overload.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CountTextSingleLineBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast assumes the inflated layout resource is bound to a subclass of this type; any
        // other binding makes it throw ClassCastException.
        return (CountTextSingleLineBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutRes2.ng_count_text_single_line_layout, viewGroup, attachToParent, bindingComponent);
    }
}
