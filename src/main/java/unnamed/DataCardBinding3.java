/*
 * Abstract data-binding holder for a card layout. A subclass hands the card's twelve child views
 * to the constructor, and they are kept as final public references. It also holds two bindable
 * variables: an expanded flag and a DataCardManager.CardState item. Only isExpanded is implemented
 * here. The two setters are left abstract, so the subclass decides how each value reaches the
 * views.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager;

public abstract class DataCardBinding3 extends ViewDataBinding {

	@NonNull
	public final AppCompatTextView titleView;
	@NonNull
	public final AppCompatTextView subtitleView;
	@NonNull
	public final TextView priceView;
	@NonNull
	public final LinearLayout containerLayout;
	@NonNull
	public final LinearLayout rowLayout;
	@NonNull
	public final View divider;
	@NonNull
	public final ImageView iconView;
	@NonNull
	public final LinearLayout footerLayout;
	@NonNull
	public final LinearLayout headerLayout;
	@NonNull
	public final FrameLayout contentFrame;
	@NonNull
	public final RecyclerView cardList;
	@NonNull
	public final TextView moreView;
	/**
	 * Defaults to false. Nothing in this class assigns it, so it changes only through a subclass's
	 * setExpanded.
	 */
	@Bindable
	protected boolean expanded;
	@Bindable
	protected DataCardManager.CardState cardItem;

	/**
	 * The first three arguments go straight to ViewDataBinding: the binding component, the root
	 * view and the count of observable fields to track. The rest are stored one-to-one in the view
	 * fields.
	 */
	protected DataCardBinding3(final Object o, final View view, final int n, final AppCompatTextView titleView, final AppCompatTextView subtitleView, final TextView priceView, final LinearLayout containerLayout, final LinearLayout rowLayout, final View divider, final ImageView iconView, final LinearLayout footerLayout, final LinearLayout headerLayout, final FrameLayout contentFrame, final RecyclerView cardList, final TextView moreView) {
		super(o, view, n);
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.priceView = priceView;
		this.containerLayout = containerLayout;
		this.rowLayout = rowLayout;
		this.divider = divider;
		this.iconView = iconView;
		this.footerLayout = footerLayout;
		this.headerLayout = headerLayout;
		this.contentFrame = contentFrame;
		this.cardList = cardList;
		this.moreView = moreView;
	}

	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * Null is accepted, as the annotation allows. Storing the state and refreshing the card from
	 * it is left to the subclass.
	 */
	public abstract void setCardItem(@Nullable DataCardManager.CardState cardItem);

	public abstract void setExpanded(boolean expanded);
}
