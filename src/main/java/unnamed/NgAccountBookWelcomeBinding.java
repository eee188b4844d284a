/*
 * Binds the account-book welcome layout. Inflation builds the concrete binding for that layout,
 * which passes an enter button, two container layouts and four text views to this constructor, and
 * the constructor exposes them as final fields.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class NgAccountBookWelcomeBinding extends ViewDataBinding {
    @NonNull
    public final Button enterButton;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView hintText;

    /**
     * The views arrive in a fixed order: button, top layout, bottom layout, then the four text
     * views. Swapping two views of the same type would still compile but would bind the wrong
     * views. The obj, view and i arguments pass unchanged to ViewDataBinding.
     */
    protected NgAccountBookWelcomeBinding(Object obj, View view, int i, Button button, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.enterButton = button;
        this.topLayout = relativeLayout;
        this.bottomLayout = relativeLayout2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.descriptionText = textView3;
        this.hintText = textView4;
    }

    @NonNull
    public static NgAccountBookWelcomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NgAccountBookWelcomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (NgAccountBookWelcomeBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds2.ng_account_book_welcome, viewGroup, z, obj);
    }
}
