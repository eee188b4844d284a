package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;

/**
 * Views of one linked-dish row (ng_params_link_dish_item): the dish name and the delete icon
 * (ng_garbage). ParamsLinkDishBinding3 is the generated implementation.
 */
public abstract class ParamsLinkDishItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ngGarbage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final RelativeLayout rootLayout;

    @Bindable
    protected ParamsLinkDishVO mVo;

    protected ParamsLinkDishItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ngGarbage
            , TextView nameText
            , RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngGarbage = ngGarbage;
        this.nameText = nameText;
        this.rootLayout = rootLayout;
    }

    public abstract void setVo(@Nullable ParamsLinkDishVO vo);

    @Nullable
    public ParamsLinkDishVO getVo() {
        return mVo;
    }

    @NonNull
    public static ParamsLinkDishItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ParamsLinkDishItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ParamsLinkDishItemBinding>inflateInternal(inflater, R.layout.ng_params_link_dish_item, root, attachToRoot, component);
    }
}
