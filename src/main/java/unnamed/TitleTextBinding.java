/*
 * An abstract data binding that exposes a single TextView, title, which it receives in its
 * constructor along with the root view.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TitleTextBinding extends ViewDataBinding {
    @NonNull

    public final android.widget.TextView title;

    protected TitleTextBinding(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        this.title = textView;
    }
}
