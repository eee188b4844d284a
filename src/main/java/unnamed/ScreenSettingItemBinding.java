/*
 * Binds four layout variables to the second-screen settings views. Each setter stores its value,
 * sets a dirty bit and requests a rebind. executeBindings later takes and clears the bits under
 * the object lock and pushes only the affected values to the views. Clicks on the two low-version
 * tags and on the save button go through ClickListenerAdapter objects. These call back into
 * onItemClick with ids 1 to 3, which reads the current screenVm or viewModel at click time.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.sankuai.ngboss.mainfeature.setting.model.SecondScreenTO;

public class ScreenSettingItemBinding extends ScreenSettingFragmentBinding implements ClickListenerAdapter.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have ids but no binding expressions to slots 7 to 10 of the bindings array;
     * the views with expressions fill slots 0 to 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sankuai.ngboss.R.id.store_title, 7);
        sViewsWithIds.put(com.sankuai.ngboss.R.id.store_name, 8);
        sViewsWithIds.put(com.sankuai.ngboss.R.id.store_logo, 9);
        sViewsWithIds.put(com.sankuai.ngboss.R.id.picture_grid, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.view.View orderContentDivider;
    @NonNull
    private final android.widget.TextView tipText;
    @NonNull
    private final android.widget.Button saveButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public ScreenSettingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 11 views, matching the highest slot index of 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ScreenSettingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots passed to the superclass are 1 and 2 for the two switch lines, 5 for the single
        // line, 10 for the picture grid, and 7 to 9 for store title, name and logo. These indices
        // must stay matched with sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.sankuai.ngboss.ui.line.NGSwitchLineView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (com.sankuai.ngboss.ui.line.NGSwitchLineView) bindings[2]
            , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Each bound view's tag is cleared once it has been looked up. rootLayout, the divider,
        // the tip text and the save button sit in slots 0, 3, 4 and 6.
        this.switchLine.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderContentDivider = (android.view.View) bindings[3];
        this.orderContentDivider.setTag(null);
        this.secondSwitchLine.setTag(null);
        this.singleLine.setTag(null);
        this.tipText = (android.widget.TextView) bindings[4];
        this.tipText.setTag(null);
        this.saveButton = (android.widget.Button) bindings[6];
        this.saveButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new ClickListenerAdapter(this, 1);
        // Id 1 serves switchLine's low-version tag, id 2 serves singleLine's, and id 3 serves the
        // save button; the numbers in the field names do not follow these ids.
        mCallback11 = new ClickListenerAdapter(this, 2);
        mCallback10 = new ClickListenerAdapter(this, 3);
        // Replaces the all-ones starting value with 0x10, which every check in executeBindings
        // includes, so the first pass sets all views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a setter or invalidateAll has marked work that executeBindings has not
            // yet taken.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Each case copies the field into a local and calls it only when non-null, so a click before
     * screenVm or viewModel is set does nothing.
     */
    @Override
    public final void onItemClick(int targetId , android.view.View callbackArg_0) {
        // screenVm != null
        boolean screenVmJavaLangObjectNull = false;
        // screenVm
        com.sankuai.ngboss.mainfeature.setting.vm.screen.ScreenSettingFragment screenVm = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.sankuai.ngboss.mainfeature.setting.vm.screen.ScreenSettingViewModel viewModel = null;

        switch(targetId) {
            // Id 1 comes from switchLine's low-version tag and registers the order-content
            // feature.
            case 1: {
                // localize variables for thread safety
                // screenVm
                screenVm = mScreen;
                // screenVm != null
                screenVmJavaLangObjectNull = (screenVm) != (null);
                if (screenVmJavaLangObjectNull) {
                    screenVm.registerListener(
                        StoreFeatureSwitch.SCREEN_ORDER_CONTENT);
                }
                break;
            }
            // Id 3 comes from the save button.
            case 3: {
                // localize variables for thread safety
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.saveSetting();
                }
                break;
            }
            // Id 2 comes from singleLine's low-version tag and registers the interval-option
            // feature.
            case 2: {
                // localize variables for thread safety
                // screenVm
                screenVm = mScreen;
                // screenVm != null
                screenVmJavaLangObjectNull = (screenVm) != (null);
                if (screenVmJavaLangObjectNull) {
                    screenVm.registerListener(
                        StoreFeatureSwitch.SCREEN_INTERVAL_OPTION);
                }
                break;
            }
        }
    }
    /**
     * The setters use dirty bits 0x1 for screenVm, 0x2 for viewModel, 0x4 for secondScreen and 0x8
     * for enabled. Each writes its field before raising the bit, so the pass it triggers sees the
     * new value.
     */
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }
    @Override
    public void setSecondScreen(@Nullable com.sankuai.ngboss.mainfeature.setting.model.SecondScreenTO SecondScreen) {
        this.mSecondScreen = SecondScreen;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.secondScreen);
        super.requestRebind();
    }
    @Override
    public void setScreenVm(@Nullable com.sankuai.ngboss.mainfeature.setting.vm.screen.ScreenSettingFragment ScreenVm) {
        this.mScreen = ScreenVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.screenVm);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.sankuai.ngboss.mainfeature.setting.vm.screen.ScreenSettingViewModel ViewModel) {
        // No check in executeBindings includes 0x2, so a new viewModel updates no view; it is read
        // only when the save button is clicked.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean screenVmIsNotRegistered = false;
        boolean secondScreenOrderPayQrSwitch = false;
        boolean secondScreenOrderContentSwitch = false;
        boolean enabledBooleanTrueEnabledEnabledGone8 = false;
        int enabledViewVISIBLEViewGONE = 0;
        com.sankuai.ngboss.mainfeature.setting.model.SecondScreenTO secondScreen = mSecondScreen;
        int secondScreenOrderContentSwitchViewVISIBLEViewGONE = 0;
        boolean screenVmIsRegisteredRegisterCodeScreenIntervalOption = false;
        com.sankuai.ngboss.mainfeature.setting.vm.screen.ScreenSettingFragment screenVm = mScreen;
        Boolean enabled = mEnabled;

        // Mask 0x14 runs this block for a secondScreen change or a full invalidation. A null
        // secondScreen leaves both switches false, which hides the divider and the second switch
        // line.
        if ((dirtyFlags & 0x14L) != 0) {
                if (secondScreen != null) {
                    // read secondScreen.orderPayQrSwitch
                    secondScreenOrderPayQrSwitch = secondScreen.getOrderPayQrSwitch();
                    // read secondScreen.orderContentSwitch
                    secondScreenOrderContentSwitch = secondScreen.getOrderContentSwitch();
                }
            if ((dirtyFlags & 0x14L) != 0) {
                if(secondScreenOrderContentSwitch) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                    // read secondScreen.orderContentSwitch ? View.VISIBLE : View.GONE
                    secondScreenOrderContentSwitchViewVISIBLEViewGONE = ((secondScreenOrderContentSwitch) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x18 covers enabled and full invalidation, and safeUnbox turns a null Enabled into
        // false.
        if ((dirtyFlags & 0x18L) != 0) {
                // read ViewDataBinding.safeUnbox(Enabled)
                enabledBooleanTrueEnabledEnabledGone8 = ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 0x18L) != 0) {
                if(enabledBooleanTrueEnabledEnabledGone8) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read ViewDataBinding.safeUnbox(Enabled) ? View.VISIBLE : View.GONE
                enabledViewVISIBLEViewGONE = ((enabledBooleanTrueEnabledEnabledGone8) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x11 covers screenVm and full invalidation; with a null screenVm both low-version
        // flags stay false.
        if ((dirtyFlags & 0x11L) != 0) {
                if(screenVm != null) {
                    // read screenVm.isNotRegistered(SCREEN_ORDER_CONTENT)
                    screenVmIsNotRegistered = screenVm.isNotRegistered(StoreFeatureSwitch.SCREEN_ORDER_CONTENT);

                    // read screenVm.isNotRegistered(SCREEN_INTERVAL_OPTION)
                    screenVmIsRegisteredRegisterCodeScreenIntervalOption = screenVm.isNotRegistered(StoreFeatureSwitch.SCREEN_INTERVAL_OPTION);
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // For example, with orderContentSwitch true and orderPayQrSwitch false, switchLine is
            // on, and secondSwitchLine is shown but off, with the divider shown.
            com.sankuai.ngboss.ui.line.NGSwitchLineView.setSwitch(this.switchLine, secondScreenOrderContentSwitch);
            com.sankuai.ngboss.ui.line.NGSwitchLineView.setSwitch(this.secondSwitchLine, secondScreenOrderPayQrSwitch);
            this.orderContentDivider.setVisibility(secondScreenOrderContentSwitchViewVISIBLEViewGONE);
            this.secondSwitchLine.setVisibility(secondScreenOrderContentSwitchViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // One enabled value drives the clickability and editability of all three lines and the
            // save button's enabled state. It also shows the tip text only when enabled is true.
            this.switchLine.setClickable(enabledBooleanTrueEnabledEnabledGone8);
            com.sankuai.ngboss.ui.line.NGSwitchLineView.setEditable(this.switchLine, enabledBooleanTrueEnabledEnabledGone8);
            com.sankuai.ngboss.ui.line.NGSwitchLineView.setEditable(this.secondSwitchLine, enabledBooleanTrueEnabledEnabledGone8);
            this.secondSwitchLine.setClickable(enabledBooleanTrueEnabledEnabledGone8);
            this.singleLine.setClickable(enabledBooleanTrueEnabledEnabledGone8);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setEditable(this.singleLine, enabledBooleanTrueEnabledEnabledGone8);
            this.tipText.setVisibility(enabledViewVISIBLEViewGONE);
            this.saveButton.setEnabled(enabledBooleanTrueEnabledEnabledGone8);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Each line's low-version tag follows isNotRegistered for its own feature.
            com.sankuai.ngboss.ui.line.NGSwitchLineView.setLowVersionTagVisible(this.switchLine, screenVmIsNotRegistered);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setLowVersionTagVisible(this.singleLine, screenVmIsRegisteredRegisterCodeScreenIntervalOption);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners and fixed titles are set only on full invalidation, since they depend on
            // no variable.
            com.sankuai.ngboss.ui.line.NGSwitchLineView.setLowVersionTagClick(this.switchLine, (android.view.View.OnClickListener)mCallback9);
            com.sankuai.ngboss.ui.line.NGSwitchLineView.setTitle(this.switchLine, "\u662f\u5426\u5c55\u793a\u70b9\u9910\u5185\u5bb9");
            com.sankuai.ngboss.ui.line.NGSwitchLineView.setTitle(this.secondSwitchLine, "\u662f\u5426\u5c55\u793a\u8ba2\u5355\u652f\u4ed8\u4e8c\u7ef4\u7801");
            com.sankuai.ngboss.ui.line.NGSingleLineView.setLowVersionTagClick(this.singleLine, (android.view.View.OnClickListener)mCallback11);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTitle(this.singleLine, this.singleLine.getResources().getString(com.sankuai.ngboss.R.string.ng_setting_screen_interval_option));
            this.saveButton.setOnClickListener(mCallback10);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the superclass was given zero local fields, so
        // field changes never trigger a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type for a known id throws ClassCastException, while null is
        // accepted for every id.
        if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (BR.secondScreen == variableId) {
            setSecondScreen((com.sankuai.ngboss.mainfeature.setting.model.SecondScreenTO) variable);
        } else if (BR.screenVm == variableId) {
            setScreenVm((com.sankuai.ngboss.mainfeature.setting.vm.screen.ScreenSettingFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.sankuai.ngboss.mainfeature.setting.vm.screen.ScreenSettingViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
