package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The views CardRecyclerBinding binds, held by their ids; CardRecyclerBinding sets them up.
 */
public abstract class CardRecyclerBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout llCircleIndicator;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView tvTitle;

    protected CardRecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llCircleIndicator, RecyclerView recyclerView, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llCircleIndicator = llCircleIndicator;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

}
