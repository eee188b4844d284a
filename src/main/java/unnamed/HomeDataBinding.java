package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

/**
 * The views DataBindingImpl2 binds, held by their ids; DataBindingImpl2 sets them up.
 */
public abstract class HomeDataBinding extends ViewDataBinding {

    @NonNull
    public final BusinessCardOldBinding view5;

    @NonNull
    public final BusinessCardLayoutNewBinding view6;

    @NonNull
    public final NGTabLayout view10;

    @NonNull
    public final LinearLayout view1;

    @NonNull
    public final TextView view11;

    @NonNull
    public final FrameLayout view8;

    @NonNull
    public final LinearLayout view9;

    @NonNull
    public final HomeBannerBinding view3;

    @NonNull
    public final RadioButton view16;

    @NonNull
    public final RadioButton view17;

    @NonNull
    public final RadioButton view19;

    @NonNull
    public final RadioGroup view12;

    @NonNull
    public final RadioButton view18;

    @NonNull
    public final RadioButton view13;

    @NonNull
    public final RadioGroup view15;

    @NonNull
    public final RadioButton view14;

    @NonNull
    public final ServiceNoticeBinding view4;

    @NonNull
    public final SupplyCardBinding view7;

    protected HomeDataBinding(Object _bindingComponent, View _root, int _localFieldCount, BusinessCardOldBinding view5, BusinessCardLayoutNewBinding view6, NGTabLayout view10, LinearLayout view1, TextView view11, FrameLayout view8, LinearLayout view9, HomeBannerBinding view3, RadioButton view16, RadioButton view17, RadioButton view19, RadioGroup view12, RadioButton view18, RadioButton view13, RadioGroup view15, RadioButton view14, ServiceNoticeBinding view4, SupplyCardBinding view7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view5 = view5;
        this.view6 = view6;
        this.view10 = view10;
        this.view1 = view1;
        this.view11 = view11;
        this.view8 = view8;
        this.view9 = view9;
        this.view3 = view3;
        this.view16 = view16;
        this.view17 = view17;
        this.view19 = view19;
        this.view12 = view12;
        this.view18 = view18;
        this.view13 = view13;
        this.view15 = view15;
        this.view14 = view14;
        this.view4 = view4;
        this.view7 = view7;
    }

}
