package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.ngboss.mainfeature.main.home.view.widget.FlipperViewpager;

/**
 * Data-binding base for layout ng_home_data_banner_layout, the banner that the home data card includes. The
 * layout states no variables; its one view field is set once in the constructor.
 */
public abstract class HomeBannerBinding extends ViewDataBinding {
    @NonNull
    public final FlipperViewpager bannerFlipper;

    protected HomeBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, FlipperViewpager bannerFlipper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerFlipper = bannerFlipper;
    }
}
