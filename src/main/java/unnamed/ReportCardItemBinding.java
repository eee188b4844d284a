package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.model.to.Element;

/**
 * Binding for the report card item layout. Concrete subclasses decide how bindElement maps an
 * Element onto the icon and title views.
 */
public abstract class ReportCardItemBinding extends ViewDataBinding {

    @Bindable
    protected Element mElement;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView title;

    /**
     * Binds an {@link Element} to this layout.
     *
     * @param element
     *         The element to bind or {@code null}.
     */
    public abstract void bindElement(@Nullable Element element);

    /**
     * The icon and title references are assigned once here and never change for the life of the
     * binding.
     */
    protected ReportCardItemBinding(Object bindingComponent, View root, int localFieldCount,
            @NonNull AppCompatImageView icon, @NonNull TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    /**
     * Inflates and binds a view for the given LayoutInflater and ViewGroup.
     *
     * @param inflater
     *         The LayoutInflater to create the view from.
     * @param parent
     *         The parent that the view will eventually be added to.
     * @param attachToParent
     *         Whether the inflated view should be added as a child of {@code parent}.
     * @return The binding for the view.
     */
    @NonNull
    public static ReportCardItemBinding inflateItem(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Uses the process-wide default component from DataBindingUtil, so callers that need a
        // custom component must call inflateItemWith directly.
        return inflateItemWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates and binds a view for the given LayoutInflater and ViewGroup.
     *
     * @param inflater
     *         The LayoutInflater to create the view from.
     * @param parent
     *         The parent that the view will eventually be added to.
     * @param attachToParent
     *         Whether the inflated view should be added as a child of {@code parent}.
     * @param bindingComponent
     *         The DataBindingComponent to use with the binding.
     * @return The binding for the view.
     */
    @NonNull
    @Deprecated
    public static ReportCardItemBinding inflateItemWith(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast holds only while LayoutIds2.ng_home_report_card_item_layout is bound to this
        // class; another layout id would throw ClassCastException.
        return (ReportCardItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds2.ng_home_report_card_item_layout, parent, attachToParent, bindingComponent);
    }
}
