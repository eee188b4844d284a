/*
 * Screen for renaming the signed-in account. onInitBusinessView inflates the layout, creates the
 * presenter and then calls initView, which limits the input characters, wires the confirm button
 * to presenter.submit and asks the presenter to load the current business info that showBizInfo
 * puts into the field. On success the fragment stores the new name in UserCenter, sends a bridge
 * event and closes. On failure it swaps known server codes for local messages and shows a toast.
 * The presenter must be set before initView runs, because getPresenter returns the field as is.
 */
package unnamed;

import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.meituan.epassport.manage.forgot.model.BizInfoResult;
import com.sankuai.ng.common.info.UserCenter;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

public final class ChangeAccountNameFragment extends BaseStateFragment<StateViewModel> implements ChangeAccountNameView {

    private ChangeAccountNameFragmentBinding binding;
    public ChangeAccountNamePresenter presenter;
    @NotNull
    private final String tag = "ChangeAccountNameFragment";
    /**
     * Codes 1011 and 1016 are compared against ApiException2.code in resolveErrorMessage.
     */
    private final int sameNameErrorCode = 1011;
    private final int otherErrorCode = 1012;
    private final int samePreNameErrorCode = 1016;

    private void initView() {
        // Account names may only contain letters, digits and underscores
        binding.nameInput.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_"));
        binding.confirmButton.setOnClickListener(v -> {
            Analytics.track("b_eco_vwb5s952_mc", getPageCid());
            // The input is trimmed first, so a name made only of spaces counts as empty and shows
            // the tip toast instead of being submitted.
            String accountName = StringUtil.trim(binding.nameInput.getText().toString()).toString();
            if (!accountName.isEmpty()) {
                getPresenter().submit(accountName);
            } else {
                Resources resources = this.getResources();
                this.showToast(resources.getString(StringRes2.ng_shop_info_account_name_tip));
            }
        });
        getPresenter().loadBizInfo();
    }

    @Override
    public void onAccountNameChanged() {
        this.showToast("修改成功");
        // The name is read again from the input field rather than passed in, and it is trimmed the
        // same way as on submit.
        String newName = StringUtil.trim(binding.nameInput.getText().toString()).toString();
        UserCenter userCenter = UserCenter.getInstance();
        // When no UserCenter instance exists, only the name update is skipped; the bridge event
        // and the page close still happen.
        if (userCenter != null) {
            userCenter.setUserName(newName);
        }
        JsonObject changeFlag = new JsonObject();
        changeFlag.addProperty("success", true);
        // Sends an accountNameChanged event with the body {"success":true} through JsBridge on the
        // knb channel.
        JsBridge.send("accountNameChanged", "knb", changeFlag);
        this.finishPage();
    }

    @Override
    public void onChangeError(@Nullable Throwable e) {
        ELog.error(tag, "账号修改失败 : " + e);
        ErrorInfo errorInfo = ErrorManager.getInstance().handle(e);
        // A toast appears only when the handler returns info marked as having detail; otherwise
        // the error is only logged.
        if (errorInfo != null && errorInfo.isWithDetail()) {
            String errorMessage = resolveErrorMessage(e, errorInfo.getDetail());
            // Every 帐号 in the message is replaced with 账号, and a null message is passed to
            // showToast as null.
            this.showToast(errorMessage != null ? StringUtil.replace(errorMessage, "帐号", "账号", false, 4, (Object)null) : null);
        }
    }

    // Replaces the server message with a local one for known error codes
    private String resolveErrorMessage(@Nullable Throwable e, String detailMsg) {
        // Example: an ApiException2 with code 1011 gives the same-name string and code 1016 gives
        // the same-previous-name string. Any other code, or any other exception type, returns
        // detailMsg unchanged.
        if (e != null && e instanceof ApiException2) {
            int code = ((ApiException2)e).code;
            if (code == this.sameNameErrorCode) {
                detailMsg = this.getResources().getString(StringRes2.ng_change_account_name_same_name);
            } else if (code == this.samePreNameErrorCode) {
                detailMsg = this.getResources().getString(StringRes2.ng_change_account_name_same_pre_name);
            }
        }
        return detailMsg;
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        this.binding = ChangeAccountNameFragmentBinding.inflate(inflater, container, false);
        // The presenter is created before initView because initView calls
        // getPresenter().loadBizInfo() right away.
        setPresenter(new ChangeAccountNamePresenter(this));
        Resources resources = this.getResources();
        this.setTitle(resources.getString(StringRes2.ng_change_account_name));
        this.initView();
        View view = this.binding.getRoot();
        return view;
    }

    @Override
    public void showBizInfo(@NotNull BizInfoResult bizInfoResult) {
        // Fills the field with the masked login taken from the business info.
        this.binding.nameInput.setText(bizInfoResult.getMaskLogin());
    }

    @Override
    @NotNull
    public FragmentActivity getHostActivity2() {
        FragmentActivity activity = this.getActivity();
        // Throws NullPointerException if the fragment is not attached to an activity.
        Objects.requireNonNull(activity);
        return activity;
    }

    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_1o563omg";
    }

    @Override
    public void hideLoading() {
        this.dismissLoading();
    }

    @Override
    public void logError(@NotNull Throwable throwable) {
        ELog.error(this.tag, throwable.getMessage());
    }

    @NotNull
    public final ChangeAccountNamePresenter getPresenter() {
        return this.presenter;
    }

    @Override
    @NotNull
    protected StateViewModel obtainViewModel() {
        // The ViewModel is scoped to this fragment, so the same StateViewModel is returned across
        // configuration changes while the fragment exists.
        ViewModel viewModel = ViewModelProviders.of(this).get(StateViewModel.class);
        return (StateViewModel)viewModel;
    }

    public final void setPresenter(@NotNull ChangeAccountNamePresenter presenter) {
        this.presenter = presenter;
    }
}
