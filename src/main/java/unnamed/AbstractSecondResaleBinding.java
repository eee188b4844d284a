package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dianping.titans.widget.TitansWebView;

/**
 * Binding for ng_second_resale_layout: the views and variables that SecondResaleBinding fills.
 */
public abstract class AbstractSecondResaleBinding extends ViewDataBinding {

    @NonNull
    public final View rootLayout;

    @NonNull
    public final LinearLayout llSecondResaleAppeal;

    @NonNull
    public final ConstraintLayout view0;

    @NonNull
    public final Button ltSecondResaleKnow;

    @NonNull
    public final TitansWebView ltSecondResaleMainBody;

    @NonNull
    public final TextView ltSecondResaleTitle;

    protected AbstractSecondResaleBinding(Object _bindingComponent, View _root, int _localFieldCount, View rootLayout, LinearLayout llSecondResaleAppeal, ConstraintLayout view0, Button ltSecondResaleKnow, TitansWebView ltSecondResaleMainBody, TextView ltSecondResaleTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.llSecondResaleAppeal = llSecondResaleAppeal;
        this.view0 = view0;
        this.ltSecondResaleKnow = ltSecondResaleKnow;
        this.ltSecondResaleMainBody = ltSecondResaleMainBody;
        this.ltSecondResaleTitle = ltSecondResaleTitle;
    }
}
