/*
 * Abstract data-binding class for the top note layout: a LinearLayout root holding left and right
 * icons and a note text. The inflate overloads go through ViewDataBinding with the layout id, and
 * the shorter one uses DataBindingUtil's default component.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for the ng_boss_top_note_layout layout.
 */
public abstract class TopNoteLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView rightIcon;

    /**
     * Subclasses pass views in the order rootLayout, leftIcon, rightIcon, noteText, which differs
     * from the field order, so swapping arguments here would mix up the icons.
     */
    protected TopNoteLayoutBinding(Object bindingComponent, View root, int localFieldCount,
        LinearLayout rootLayout, ImageView leftIcon, ImageView rightIcon, TextView noteText) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rootLayout = rootLayout;
        this.rightIcon = rightIcon;
        this.noteText = noteText;
    }

    @NonNull
    public static TopNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the binding registered for this layout id extending this class.
        return (TopNoteLayoutBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes7.ng_boss_top_note_layout, root, attachToRoot, bindingComponent);
    }
}
