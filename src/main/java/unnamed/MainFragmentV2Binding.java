/*
 * Holds direct references to the views of the inflated main-screen layout, together with static
 * inflate entry points that produce an instance. The constructor receives each view already
 * resolved by the data binding framework and stores it in a final field, so callers reach views
 * without a lookup. Both inflate overloads end in ViewDataBinding.inflateInternal with the layout
 * LayoutRes4.ng_main_fragment_v2. The shorter overload supplies DataBindingUtil's default
 * component, and the deprecated one lets the caller pass a component explicitly.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportVoiceUpdateView;
import com.sankuai.ngboss.mainfeature.main.view.v2.MainTabViewV2;

public abstract class MainFragmentV2Binding extends ViewDataBinding {
    @NonNull
    public final MainTabViewV2 tabView;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final SmartSupportVoiceUpdateView voiceUpdateView;

    /**
     * obj and localFieldCount are passed straight to ViewDataBinding; each view parameter is
     * assigned to the field of matching type in the order given.
     */
    protected MainFragmentV2Binding(Object obj, View view, int localFieldCount, MainTabViewV2 mainTabViewV2, FrameLayout frameLayout, ConstraintLayout constraintLayout, ImageView imageView, LinearLayout linearLayout, TextView textView, ViewPager viewPager, SmartSupportVoiceUpdateView smartSupportVoiceUpdateView) {
        super(obj, view, localFieldCount);
        this.tabView = mainTabViewV2;
        this.frameContainer = frameLayout;
        this.constraintRoot = constraintLayout;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.viewPager = viewPager;
        this.voiceUpdateView = smartSupportVoiceUpdateView;
    }

    @NonNull
    public static MainFragmentV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Uses whatever default component has been set on DataBindingUtil, so callers need not
        // pass one.
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainFragmentV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object obj) {
        // The cast assumes inflateInternal returns the binding generated for this layout; with a
        // null viewGroup, LayoutInflater ignores attachToRoot and the root view is returned
        // detached.
        return (MainFragmentV2Binding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_main_fragment_v2, viewGroup, attachToRoot, obj);
    }
}
