/*
 * Abstract view binding that holds a single text view, which subclass constructors supply along
 * with the root and field count.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

public abstract class TitleBinding2 extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView textView;

    protected TitleBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
