/*
 * Abstract data binding for the ng_classify_view_layout layout, holding its page indicator, image,
 * title and view pager views, which are fixed at construction; instances come from the inflate
 * methods.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.accountbook.view.widget.CirclePageIndicator;

public abstract class ClassifyViewBinding extends ViewDataBinding {

    @NonNull
    public final CirclePageIndicator pageIndicator;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The first three arguments go straight to ViewDataBinding as binding component, root view and
     * local field count.
     */
    protected ClassifyViewBinding(Object obj, View view, int i, CirclePageIndicator circlePageIndicator,
                                  ImageView imageView, TextView textView, ViewPager viewPager) {
        super(obj, view, i);
        this.pageIndicator = circlePageIndicator;
        this.imageView = imageView;
        this.titleView = textView;
        this.viewPager = viewPager;
    }


    @NonNull
    public static ClassifyViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Uses the app-wide default DataBindingComponent from DataBindingUtil; z, as in
        // LayoutInflater, says whether to attach to viewGroup.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ClassifyViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // inflateInternal builds the binding class registered for this layout; the cast holds only
        // if that class extends ClassifyViewBinding.
        return (ClassifyViewBinding) inflateInternal(layoutInflater, LayoutRes4.ng_classify_view_layout, viewGroup, z, obj);
    }

}
