package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for ng_dish_time_interval_list_fragment: the views and variables that NgDishTimeIntervalBinding fills.
 */
public abstract class AbstractNgDishTimeIntervalBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView ngDishTimeIntervalLists;

    @NonNull
    public final TextView ngDishTimeItervalListAdd;

    protected AbstractNgDishTimeIntervalBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView ngDishTimeIntervalLists, TextView ngDishTimeItervalListAdd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngDishTimeIntervalLists = ngDishTimeIntervalLists;
        this.ngDishTimeItervalListAdd = ngDishTimeItervalListAdd;
    }
}
