/*
 * Base binding for the table area edit layout. A concrete subclass passes the looked-up views to
 * the constructor, which stores them in public final fields for callers. The bindable viewModel is
 * changed through the abstract setViewModel. Both static inflate methods end in inflateInternal,
 * which inflates the layout and returns its binding.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.line.NGSingleLineQuestionMarkView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public abstract class TableAreaEditFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final NGSingleLineQuestionMarkView questionMarkLine;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final NGSingleLineView firstLine;
    @NonNull
    public final LinearLayout secondContainer;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final Button deleteButton;
    @NonNull
    public final NGSingleLineView thirdLine;
    @NonNull
    public final LinearLayout fourthContainer;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView titleView;

    /**
     * Marked bindable so generated bindings can observe it.
     */
    @Bindable
    protected PickerFragment viewModel;

    protected TableAreaEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton
        , NGSingleLineQuestionMarkView questionMarkLine
        , LinearLayout containerLayout
        , NGSingleLineView firstLine
        , LinearLayout secondContainer
        , EditText nameInput
        , Button deleteButton
        , NGSingleLineView thirdLine
        , LinearLayout fourthContainer
        , RelativeLayout headerLayout
        , TextView titleView
    ) {
        // The parent receives the binding component, root view and the number of local observable
        // fields the concrete binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.questionMarkLine = questionMarkLine;
        this.containerLayout = containerLayout;
        this.firstLine = firstLine;
        this.secondContainer = secondContainer;
        this.nameInput = nameInput;
        this.deleteButton = deleteButton;
        this.thirdLine = thirdLine;
        this.fourthContainer = fourthContainer;
        this.headerLayout = headerLayout;
        this.titleView = titleView;
    }
    /**
     * Annotated nullable, so a concrete binding has to accept null.
     */
    public abstract void setViewModel(@Nullable PickerFragment viewModel);

    @NonNull
    public static TableAreaEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TableAreaEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the binding that inflateInternal creates for ng_table_area_edit_fragment;
        // attachToRoot decides whether the new view is added to root.
        return (TableAreaEditFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_table_area_edit_fragment, root, attachToRoot, component);
    }
}
