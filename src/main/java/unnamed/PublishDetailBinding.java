package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.PublishMenuDetailTO;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

/**
 * Binding for ng_dish_publish_detail_fragment: the views and the menuDetail variable that
 * PublishMenuDetailBinding fills.
 */
public abstract class PublishDetailBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout switchContainer;

    @NonNull
    public final NGSwitchLineView switchLine;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected PublishMenuDetailTO menuDetail;

    protected PublishDetailBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout switchContainer, NGSwitchLineView switchLine, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.switchContainer = switchContainer;
        this.switchLine = switchLine;
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates ng_dish_publish_detail_fragment through the data-binding mapper.
     */
    @NonNull
    public static PublishDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.sankuai.ngboss.R.layout.ng_dish_publish_detail_fragment, root, attachToRoot);
    }

    public abstract void setMenuDetail(@Nullable PublishMenuDetailTO menuDetail);
}
