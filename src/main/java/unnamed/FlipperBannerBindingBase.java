package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import com.sankuai.ngboss.mainfeature.main.home.view.widget.FlipperViewpager;

/**
 * The views FlipperBannerBinding binds, held by their ids; FlipperBannerBinding sets them up.
 */
public abstract class FlipperBannerBindingBase extends ViewDataBinding {

    @NonNull
    public final FlipperViewpager fvpTopBannerPager;

    @NonNull
    public final LinearLayout rootLayout;

    protected FlipperBannerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FlipperViewpager fvpTopBannerPager, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fvpTopBannerPager = fvpTopBannerPager;
        this.rootLayout = rootLayout;
    }

}
