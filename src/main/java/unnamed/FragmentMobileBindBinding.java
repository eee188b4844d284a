/*
 * Base class for the data binding of the mobile bind layout. It holds the layout's views as final
 * fields and a bindable PhoneLoginFragment as the view model. Callers inflate it through the
 * static methods, which pass the layout id to inflateInternal, then call setViewModel, which a
 * concrete binding class implements.
 */
package unnamed;

import android.view.View;

public abstract class FragmentMobileBindBinding extends android.databinding.ViewDataBinding {
    /**
     * Marked Bindable so that a change to the view model can be tracked by the binding.
     */
    @android.databinding.Bindable
    protected PhoneLoginFragment viewModel;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;
    
    @android.support.annotation.NonNull
    public final com.meituan.epassport.base.ui.CountdownButton sendCodeButton;
    
    @android.support.annotation.NonNull
    public final android.widget.Button nextButton;
    
    @android.support.annotation.NonNull
    public final android.widget.TextView tipView;
    
    @android.support.annotation.NonNull
    public final android.widget.TextView titleView;
    
    @android.support.annotation.NonNull
    public final com.meituan.epassport.base.ui.InputClearText phoneInput;
    
    @android.support.annotation.NonNull
    public final com.meituan.epassport.base.ui.InputClearText codeInput;
    
    @android.support.annotation.NonNull
    public final android.widget.TextView hintView;
    
    /**
     * Each view reference is assigned once here and never changes afterwards; localFieldCount goes
     * to the superclass along with the root view.
     */
    protected FragmentMobileBindBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout rootLayout, com.meituan.epassport.base.ui.CountdownButton sendCodeButton, android.widget.Button nextButton, android.widget.TextView tipView, android.widget.TextView titleView, com.meituan.epassport.base.ui.InputClearText phoneInput, com.meituan.epassport.base.ui.InputClearText codeInput, android.widget.TextView hintView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.sendCodeButton = sendCodeButton;
        this.nextButton = nextButton;
        this.tipView = tipView;
        this.titleView = titleView;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.hintView = hintView;
    }
    
    public abstract void setViewModel(@android.support.annotation.Nullable PhoneLoginFragment viewModel);

    
    @android.support.annotation.NonNull
    public static FragmentMobileBindBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil; attachToRoot has the usual
        // inflater meaning for the root group.
        return inflateWithComponent(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    @Deprecated
    public static FragmentMobileBindBinding inflateWithComponent(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object component) {
        // The cast holds because inflateInternal builds the binding registered for this layout
        // resource.
        return ((FragmentMobileBindBinding) inflateInternal(inflater, LayoutResources.ng_fragment_mobile_bind, root, attachToRoot, component));
    }

}
