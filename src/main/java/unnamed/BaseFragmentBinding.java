package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.ui.fragment.StatusBarView;
import com.sankuai.ngboss.mainfeature.accountbook.view.RootLayout;

/**
 * Binding for the ng_account_book_home_fragment layout: the account book home page with its
 * list, refresh layout, add buttons, title bar and sticky group container.
 */
public abstract class BaseFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView fabLarge;
    @NonNull
    public final TextView fabSmall;
    @NonNull
    public final ExpandableListView listView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout titleBar;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final ImageView backView;
    @NonNull
    public final Button rightButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RootLayout rootView;
    @NonNull
    public final ImageButton scrollTopButton;

    /**
     * The views come in the order RootFragmentBinding passes them.
     */
    protected BaseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView fabLarge, TextView fabSmall, ExpandableListView listView,
            ConstraintLayout contentLayout, LinearLayout titleBar, SwipeRefreshLayout refreshLayout,
            StatusBarView statusBar, LinearLayout rightPanel, ImageView backView, Button rightButton,
            TextView titleView, RootLayout rootView, ImageButton scrollTopButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabLarge = fabLarge;
        this.fabSmall = fabSmall;
        this.listView = listView;
        this.contentLayout = contentLayout;
        this.titleBar = titleBar;
        this.refreshLayout = refreshLayout;
        this.statusBar = statusBar;
        this.rightPanel = rightPanel;
        this.backView = backView;
        this.rightButton = rightButton;
        this.titleView = titleView;
        this.rootView = rootView;
        this.scrollTopButton = scrollTopButton;
    }

    @NonNull
    public static BaseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BaseFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_account_book_home_fragment, root, attachToRoot, component);
    }
}
