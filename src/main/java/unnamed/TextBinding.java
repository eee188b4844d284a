/*
 * Data-binding base class that exposes a single TextView, which the generated subclass passes to
 * its constructor.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TextBinding extends ViewDataBinding {
    
    @NonNull
    public final TextView  textView;
    
    protected TextBinding(Object obj, View view, int i, TextView textView2) {
        super(obj, view, i);
        this.textView = textView2;
    }
}
