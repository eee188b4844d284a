/*
 * Abstract data binding that exposes four views of a layout as public final fields set once by the
 * constructor: a title, an icon and two text inputs. The base ViewDataBinding receives the binding
 * component, the root view and the local field count.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TextFieldsBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final EditText hintField;

    protected TextFieldsBinding(Object bindingComponent, View view, int localFieldCount, TextView titleView,
                                ImageView iconView, EditText inputField, EditText hintField) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.inputField = inputField;
        this.hintField = hintField;
    }
}
