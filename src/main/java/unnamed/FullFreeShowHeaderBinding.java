/*
 * Data-binding holder for the header layout LayoutRes4.ng_full_free_show_header_view. Both inflate
 * overloads end in ViewDataBinding.inflateInternal with that layout, and a subclass supplies the
 * five TextViews through the protected constructor, which keeps them as final fields.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class FullFreeShowHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    /**
     * obj, view and i pass unchanged to ViewDataBinding; the TextViews are stored in argument
     * order, first to fifth.
     */
    protected FullFreeShowHeaderBinding(Object obj, View view, int i, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,TextView fifthText) {
        super(obj, view, i);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText =  fifthText;
    }

    /**
     * Uses the data-binding default component; viewGroup and z are forwarded as given.
     */
    @NonNull
    public static FullFreeShowHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FullFreeShowHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return ViewDataBinding.inflateInternal(layoutInflater, LayoutRes4.ng_full_free_show_header_view, viewGroup, z, obj);
    }


}
