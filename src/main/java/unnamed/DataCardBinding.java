/*
 * Holds the views of a data card layout and two bindable variables, the card state and a loading
 * flag. The constructor hands the binding component, root view and local field count to
 * ViewDataBinding and keeps every child view in a public final field, so callers reach views
 * directly without lookups. Subclasses implement the two setters to store the variables and
 * refresh the bound views.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager;

public abstract class DataCardBinding extends ViewDataBinding {
    @Bindable
    protected DataCardManager.CardState mDataCard;
    /**
     * Loading flag that layout expressions can read; it is written only through setLoading.
     */
    @Bindable
    protected boolean mLoading;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final TextView countView;
    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final FlexboxLayout tagsFlex;
    @NonNull
    public final FlexboxLayout featureFlex;
    @NonNull
    public final FlexboxLayout optionFlex;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView noteView;

    /**
     * Each view argument is assigned unchanged to the field of the same name, and the three
     * leading arguments go straight to ViewDataBinding.
     */
    protected DataCardBinding(Object bindingComponent, View root, int localFieldCount,
                              TextView titleView, RelativeLayout headerLayout,
                              LinearLayout contentLayout, RecyclerView recyclerView,
                              RelativeLayout footerLayout, TextView countView,
                              LinearLayout tagLayout, ImageView leftIcon,
                              ImageView rightIcon, FlexboxLayout tagsFlex,
                              FlexboxLayout featureFlex, FlexboxLayout optionFlex,
                              TextView subtitleView, TextView priceView,
                              TextView statusView, TextView noteView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.countView = countView;
        this.tagLayout = tagLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.tagsFlex = tagsFlex;
        this.featureFlex = featureFlex;
        this.optionFlex = optionFlex;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.statusView = statusView;
        this.noteView = noteView;
    }

    /**
     * Implementations store the card state and refresh the bound views; null is allowed, as the
     * annotation states.
     */
    public abstract void setDataCard(@Nullable DataCardManager.CardState dataCard);

    /**
     * Implementations store the flag so that layout expressions depending on loading are
     * re-evaluated.
     */
    public abstract void setLoading(boolean loading);
}
