/*
 * Abstract data-binding holder for a card layout: it keeps final references to the header,
 * content, tag, footer and value views of one inflated layout, plus a bindable card state. The
 * constructor hands the binding component, root view and local field count to ViewDataBinding and
 * stores each child view. A concrete subclass implements setDataCard to store the state and push
 * it into those views.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager;

public abstract class DataCardBinding2 extends ViewDataBinding {

    @Bindable
    protected DataCardManager.CardState dataCard;

    @NonNull
    public final TextView countText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView hintText;


    @NonNull
    public final RecyclerView cardRecycler;


    @NonNull
    public final TextView moreText;


    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final LinearLayout bottomLayout;


    @NonNull
    public final FlexboxLayout tagFlexbox;

    @NonNull
    public final FlexboxLayout labelFlexbox;

    @NonNull
    public final FlexboxLayout valueFlexbox;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView unitText;


    /**
     * The views arrive in the order of this parameter list, which differs from the field
     * declaration order, so a subclass must pass them argument by argument in this order. Swapping
     * two arguments of the same type, such as two TextViews, still compiles but binds the wrong
     * view.
     */
    protected DataCardBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView headerTitle, TextView subTitle, RelativeLayout headerLayout, LinearLayout contentLayout, RecyclerView cardRecycler, TextView moreText, LinearLayout tagLayout, LinearLayout bottomLayout, LinearLayout footerLayout, TextView countText, FlexboxLayout tagFlexbox, FlexboxLayout labelFlexbox, FlexboxLayout valueFlexbox, TextView valueText, TextView unitText, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerTitle = headerTitle;
        this.subTitle = subTitle;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.cardRecycler = cardRecycler;
        this.moreText = moreText;
        this.tagLayout = tagLayout;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.countText = countText;
        this.tagFlexbox = tagFlexbox;
        this.labelFlexbox = labelFlexbox;
        this.valueFlexbox = valueFlexbox;
        this.valueText = valueText;
        this.unitText = unitText;
        this.hintText = hintText;
    }


    /**
     * This is abstract here, so the concrete binding decides what a null state, which the
     * annotation allows, does to the views.
     */
    public abstract void setDataCard(@Nullable DataCardManager.CardState dataCard);

}
