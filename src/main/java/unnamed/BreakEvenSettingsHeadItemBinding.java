/*
 * Abstract data-binding class for the layout LayoutRes4.ng_break_even_settings_head_item, holding
 * non-null references to one EditText, three LinearLayouts, twelve TextViews and a separate View.
 * A concrete subclass hands all of these in through the constructor. Callers get an instance from
 * either inflate overload. The three-argument one supplies DataBindingUtil's default component and
 * delegates to the four-argument one, which inflates the layout through
 * ViewDataBinding.inflateInternal and casts the result. Every field is final and set once, so each
 * reference stays tied to the inflated view tree for the life of the binding.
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

public abstract class BreakEvenSettingsHeadItemBinding extends ViewDataBinding {

    /**
     * Stored apart from the root argument, which goes only to the superclass constructor.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final TextView unitView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final TextView noteView;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView actionView;

    @NonNull
    public final TextView extraView;

    protected BreakEvenSettingsHeadItemBinding(Object bindingComponent, View root, int localFieldCount, View rootView,
            EditText searchInput, LinearLayout headerLayout, LinearLayout contentLayout,
            LinearLayout footerLayout, TextView titleView, TextView subtitleView,
            TextView valueView, TextView unitView, TextView labelView, TextView hintView,
            TextView amountView, TextView detailView, TextView noteView, TextView statusView,
            TextView actionView, TextView extraView) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.unitView = unitView;
        this.labelView = labelView;
        this.hintView = hintView;
        this.amountView = amountView;
        this.detailView = detailView;
        this.noteView = noteView;
        this.statusView = statusView;
        this.actionView = actionView;
        this.extraView = extraView;
    }

    /**
     * The usual entry point. When attachToParent is true the inflated root is added to parent, so
     * parent must then be non-null.
     */
    @NonNull
    public static BreakEvenSettingsHeadItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For callers that supply their own binding component. The cast holds only if inflateInternal
     * returns a binding of this class for this layout id.
     */
    @NonNull
    @Deprecated
    public static BreakEvenSettingsHeadItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ((BreakEvenSettingsHeadItemBinding) inflateInternal(inflater, LayoutRes4.ng_break_even_settings_head_item,
                parent, attachToParent, component));
    }
}
