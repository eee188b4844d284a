package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for ng_account_book_home_footer: the views and variables that NgTextBinding fills.
 */
public abstract class NgTextBindingBase extends AccountBookHomeFooterBinding {

    @NonNull
    public final TextView ngText;

    protected NgTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView ngText) {
        super(_bindingComponent, _root, _localFieldCount, ngText);
        this.ngText = ngText;
    }
}
