/*
 * Declares the binding for the screen-setting fragment layout: seven views from the layout and
 * four bindable variables. Callers get an instance from inflate, which inflates
 * ng_screen_setting_fragment and returns its binding. A concrete subclass supplies the views to
 * the constructor and implements the four setters.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.setting.model.SecondScreenTO;
import com.sankuai.ngboss.mainfeature.setting.vm.screen.ScreenSettingFragment;
import com.sankuai.ngboss.mainfeature.setting.vm.screen.ScreenSettingViewModel;

public abstract class ScreenSettingFragmentBinding extends ViewDataBinding {
    /**
     * The views are set once at construction and never reassigned, and the NonNull marks let
     * callers use them without null checks.
     */
    @NonNull
    public final com.sankuai.ngboss.ui.line.NGSwitchLineView switchLine;
    @NonNull
    public final RecyclerView secondScreenList;
    @NonNull
    public final com.sankuai.ngboss.ui.line.NGSwitchLineView secondSwitchLine;
    @NonNull
    public final com.sankuai.ngboss.ui.line.NGSingleLineView singleLine;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @Bindable
    protected ScreenSettingFragment mScreen;
    @Bindable
    protected ScreenSettingViewModel mViewModel;
    @Bindable
    protected SecondScreenTO mSecondScreen;
    @Bindable
    protected Boolean mEnabled;

    protected ScreenSettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           com.sankuai.ngboss.ui.line.NGSwitchLineView switchLine, RecyclerView secondScreenList,
                                           com.sankuai.ngboss.ui.line.NGSwitchLineView secondSwitchLine,
                                           com.sankuai.ngboss.ui.line.NGSingleLineView singleLine, ImageView closeImage,
                                           TextView titleText, TextView subtitleText) {
        // _localFieldCount tells the base class how many observable fields to track; the view
        // references are simply stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.switchLine = switchLine;
        this.secondScreenList = secondScreenList;
        this.secondSwitchLine = secondSwitchLine;
        this.singleLine = singleLine;
        this.closeImage = closeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ScreenSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so a caller without a component of its own
        // needs only this overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScreenSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding created for it, typed to this class.
        return ViewDataBinding.<ScreenSettingFragmentBinding>inflateInternal(inflater, com.sankuai.ngboss.R.layout.ng_screen_setting_fragment, root, attachToRoot, component);
    }

    /**
     * Each setter accepts null, as annotated; the concrete class decides how the value reaches the
     * protected fields and whether it triggers a rebind.
     */
    public abstract void setScreenVm(@Nullable ScreenSettingFragment screenVm);

    public abstract void setViewModel(@Nullable ScreenSettingViewModel viewModel);

    public abstract void setSecondScreen(@Nullable SecondScreenTO secondScreen);

    public abstract void setEnabled(@Nullable Boolean enabled);

}
