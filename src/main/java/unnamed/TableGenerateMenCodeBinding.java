/*
 * Data-binding base for a layout with a container, a generate button and a code edit view. The
 * subclass passes the views it found to the constructor, and the static inflate methods create it
 * from LayoutRes4.ng_table_generate_men_code_fragment.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

public abstract class TableGenerateMenCodeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final Button generateButton;
    @NonNull
    public final NGSingleLineEditView codeEditView;

    protected TableGenerateMenCodeBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, Button generateButton, NGSingleLineEditView codeEditView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.generateButton = generateButton;
        this.codeEditView = codeEditView;
    }

    @NonNull
    public static TableGenerateMenCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent set through DataBindingUtil, which may be
        // null.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TableGenerateMenCodeBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding; the cast holds only if that
        // layout's generated binding is a subclass of this class.
        return (TableGenerateMenCodeBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_table_generate_men_code_fragment, root, attachToRoot, component);
    }
}
