/*
 * Fragment that shows a logo image, taken from the "url" argument and sized to the screen width,
 * and lets the user pick and upload a replacement. onInitView inflates the binding and then runs
 * initData before initView, because initView loads the url that initData stores. uploadLogo opens
 * an image selector with two callbacks: one posts a LogoUpdateEvent with an empty string, the
 * other posts the uploaded url. Both then close the page, and EventBus2 carries the result to
 * whoever listens.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.arch.lifecycle.ViewModelProviders;

public final class MerchantLogoPreviewFragment extends BaseFragment<StateViewModel> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    private ShopLogoPreviewFragmentBinding binding;
    @NotNull
    private String url = "";

    @NotNull
    @Override
    protected View onInitView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false because the fragment machinery attaches the returned root view
        // itself.
        this.binding = ShopLogoPreviewFragmentBinding.inflate(inflater, container, false);
        initData();
        initView();
        ViewDataBinding viewDataBinding = binding;
        View root = viewDataBinding.getRoot();
        return root;
    }

    @Override
    @NotNull
    protected StateViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // survives configuration changes.
        StateViewModel stateViewModel = (StateViewModel) ViewModelProviders.of(this).get(StateViewModel.class);
        return stateViewModel;
    }

    private final void initView() {
        binding.setFragment(this);

        int screenWidth = ScreenUtils.getScreenWidth();
        // Height is width times 3 times 11/44, i.e. three quarters of the width; a 1080-pixel-wide
        // screen gives 810.
        int height = (int) ((screenWidth) * 3 * (11.00 / 44.00));
        ViewGroup.LayoutParams layoutParams;
        layoutParams = (binding.iconView).getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = height;
        binding.iconView.setLayoutParams(layoutParams);
        // With no "url" argument this loads the empty string set by initData.
        TabItem baseImage = ImageLoader4.with(getContext()).load(this.url);
        baseImage.into(binding.iconView);
    }

    private final void initData() {
        Bundle arguments = getArguments();
        String logo;
        // Falls back to an empty string when there are no arguments, so url is never null.
        if (arguments == null || (logo = arguments.getString("url", "")) == null) {
            logo = "";
        }
        this.url = logo;
    }

    public final void uploadLogo() {
        PickImageHelper.openImageSelector(getContext(), MerchantInfoBuilder.instance.buildImageParams(), "/api/v1/cashier/images/ba-token", getResources().getString(StringRes3.ng_dish_category_delete), () -> {
            EventBus2.getDefault().post(new LogoUpdateEvent(""));
            finishPage();
        }, bean -> {
            ELog.debug("MerchantLogoPreviewFragment", "onUploaded: " + bean);
            // A null bean or null url does nothing and leaves the page open; an empty url shows
            // the upload-failure toast instead.
            if (bean != null) {
                String logoUrl = bean.url;
                if (logoUrl != null) {
                    if (StringUtils2.isNotEmpty(logoUrl)) {
                        EventBus2.getDefault().post(new LogoUpdateEvent(logoUrl));
                        finishPage();
                    } else {
                        showToast(getString(StringRes3.ng_upload_fail));
                    }
                }
            }
        });
    }

    /**
     * Empty holder whose public constructor takes a DefaultConstructorMarker and delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
