/*
 * Holds the three views of a comment-editing layout built through Android data binding: an edit
 * field, a submit button and a hint text. Both static inflate methods end in
 * ViewDataBinding.inflateInternal with one fixed layout resource, which creates the binding object
 * for that layout. The three-argument form supplies DataBindingUtil's default binding component.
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
import android.widget.EditText;
import android.widget.TextView;

@SuppressWarnings("unused")
public abstract class CommentEditFragmentBinding extends ViewDataBinding {
    @NonNull
    public final EditText commentEdit;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView hintText;

    /**
     * The views arrive in the order edit, hint, button, which is not the order the fields are
     * declared in, so callers must pass the hint before the button.
     */
    protected CommentEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        EditText commentEdit, TextView hintText, Button submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentEdit = commentEdit;
        this.hintText = hintText;
        this.submitButton = submitButton;
    }

    @NonNull
    public static CommentEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static CommentEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Lets a caller pass its own binding component, which may be null.
        return ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_comment_edit_fragment, root, attachToRoot, component);
    }

}
