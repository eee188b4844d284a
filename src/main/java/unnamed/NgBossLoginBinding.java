package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.login.ui.login.NgBossLoginFragment;
import com.sankuai.ngboss.login.widget.NgTabIndicator;

/**
 * Views of the log-in page (ng_fragment_login): the password / SMS tabs and their pager, the
 * forgot-password link, the region toggle, enterprise and WeChat log-in. The page is the presenter
 * whose click methods the views call.
 */
public abstract class NgBossLoginBinding extends ViewDataBinding {
    @NonNull
    public final NgTabIndicator tabLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final TextView forgetPasswordView;

    @NonNull
    public final View regionToggle;

    @NonNull
    public final ImageView phoneIcon;

    @NonNull
    public final TextView phoneTypeTitle;

    @NonNull
    public final TextView enterpriseLoginView;

    @NonNull
    public final ImageView thirdPartLoginView;

    @Bindable
    protected NgBossLoginFragment mPresenter;

    protected NgBossLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
            , NgTabIndicator tabLayout
            , ViewPager viewPager
            , TextView forgetPasswordView
            , View regionToggle
            , ImageView phoneIcon
            , TextView phoneTypeTitle
            , TextView enterpriseLoginView
            , ImageView thirdPartLoginView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.forgetPasswordView = forgetPasswordView;
        this.regionToggle = regionToggle;
        this.phoneIcon = phoneIcon;
        this.phoneTypeTitle = phoneTypeTitle;
        this.enterpriseLoginView = enterpriseLoginView;
        this.thirdPartLoginView = thirdPartLoginView;
    }

    public abstract void setPresenter(@Nullable NgBossLoginFragment presenter);

    @NonNull
    public static NgBossLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NgBossLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NgBossLoginBinding>inflateInternal(inflater, R.layout.ng_fragment_login, root, attachToRoot, component);
    }
}
