package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.home.view.widget.FlipperViewpager;

/**
 * Data-binding base for layout ng_home_message_card: the card's flipping view pager. There are no
 * variables.
 */
public abstract class AbstractViewBinding extends ViewDataBinding {

    @NonNull
    public final FlipperViewpager viewpager;

    protected AbstractViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FlipperViewpager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewpager = viewpager;
    }

    /**
     * Inflates with the default binding component.
     */
    @NonNull
    public static AbstractViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only while ng_home_message_card inflates to this binding type.
     */
    @NonNull
    @Deprecated
    public static AbstractViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (AbstractViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_home_message_card, root, attachToRoot, component);
    }
}
