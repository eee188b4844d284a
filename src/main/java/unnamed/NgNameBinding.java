package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.counttext.CountTextSingleLineLayout;

/**
 * Binding for ng_account_book_category_manage_edit_dialog: the views and variables that NgCountTextBinding fills.
 */
public abstract class NgNameBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CountTextSingleLineLayout ngNameLayout;

    @NonNull
    public final View placeholderView;

    protected NgNameBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, CountTextSingleLineLayout ngNameLayout, View placeholderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.ngNameLayout = ngNameLayout;
        this.placeholderView = placeholderView;
    }

    /**
     * Inflates ng_account_book_category_manage_edit_dialog with the default binding component.
     */
    @NonNull
    public static NgNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (NgNameBinding) inflateInternal(inflater, R.layout.ng_account_book_category_manage_edit_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
