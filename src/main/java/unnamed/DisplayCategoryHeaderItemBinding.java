/*
 * Data-binding base class for the display category header item layout. It holds final references
 * to that layout's views and one bindable DisplayCategory variable, and it inflates the layout
 * through ViewDataBinding.inflateInternal. A concrete subclass implements setDisplayCategory.
 * Callers get an instance from inflate, which forwards to inflateWithComponent with the default
 * binding component.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public abstract class DisplayCategoryHeaderItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final NGSingleLineEditView editLine;
    @NonNull
    public final View divider;
    /**
     * Protected so the implementing subclass can read the current value.
     */
    @Bindable
    protected DisplayCategoryDetailTO.DisplayCategory displayCategory;
    @NonNull
    public final NGSingleLineView singleLineView;
    @NonNull
    public final LinearLayout innerLayout;
    @NonNull
    public final LabelsView labelsView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final NgImageDisplayLineView firstImageLine;
    @NonNull
    public final NgImageDisplayLineView secondImageLine;
    @NonNull
    public final TextView fourthTextView;

    /**
     * Receives every view already looked up from the inflated root. The parameter order differs
     * from the field declaration order, so views must be matched by name, not by position.
     */
    protected DisplayCategoryHeaderItemBinding(Object bindingComponent, View root, int localFieldCount, TextView firstTextView,
            LinearLayout contentLayout, NgImageDisplayLineView firstImageLine, NGSingleLineEditView editLine,
            NGSingleLineView singleLineView, View divider, LinearLayout innerLayout, LabelsView labelsView,
            TextView secondTextView, TextView thirdTextView, RelativeLayout relativeLayout, TextView fourthTextView,
            NgImageDisplayLineView secondImageLine) {
        super(bindingComponent, root, localFieldCount);
        this.firstTextView = firstTextView;
        this.contentLayout = contentLayout;
        this.firstImageLine = firstImageLine;
        this.editLine = editLine;
        this.singleLineView = singleLineView;
        this.divider = divider;
        this.innerLayout = innerLayout;
        this.labelsView = labelsView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.relativeLayout = relativeLayout;
        this.fourthTextView = fourthTextView;
        this.secondImageLine = secondImageLine;
    }

    /**
     * Implemented by the subclass; null is accepted.
     */
    public abstract void setDisplayCategory(@Nullable DisplayCategoryDetailTO.DisplayCategory bindable);

    @NonNull
    @Deprecated
    public static DisplayCategoryHeaderItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates ng_dish_display_category_create_header_item and attaches it to root only when
        // attachToRoot is true. The result is cast to this type, so the layout's binding must be
        // of this class or the cast fails.
        return (DisplayCategoryHeaderItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_display_category_create_header_item, root, attachToRoot, component);
    }

    @NonNull
    public static DisplayCategoryHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Non-deprecated entry point; it passes DataBindingUtil's default binding component.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
