/*
 * Shared base for login screens that wires two presenters, reports loading state and turns login
 * results into app state. onCreate builds the presenters, and onPause and onDestroy forward to
 * them, so those callbacks need onCreate to have run. A successful token arrives through
 * onTokenSuccess. onTokenReceived then saves the mobile number and access token, and
 * onTokenReceived2 sets the user id and opens the store selector. Failures are logged, reported
 * and shown as toasts, and a WeChat code passed to saveWechatCode is handed on to the mobile
 * presenter.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.login.model.AccountInfoNew;
import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment;
import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;
import android.arch.lifecycle.ViewModelProviders;

public abstract class LoginFragment2 extends TitleBarFragment<LoginViewModel> implements LoginView7, EPassportLoginView {
   private LoginApi wechatPresenter;
   private ActionCallback3 mobilePresenter;

   @Override
   @NonNull
   protected LoginViewModel obtainViewModel() {
      return ViewModelProviders.of(this).get(LoginViewModel.class);
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.wechatPresenter = new LoginApi(this);
      // The mobile presenter is configured from the SDK's third-party bind type and scan URI at
      // creation time.
      this.mobilePresenter = new ViewDelegate(this, EPassportSdkManager.getThirdBindType(), EPassportSdkManager.getScanUri());
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      this.wechatPresenter.onDestroy();
      this.mobilePresenter.onDestroy();
   }

   @Override
   public void onPause() {
      super.onPause();
      this.wechatPresenter.onPause();
      this.mobilePresenter.onPause();
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.setTitleBarVisibility(false);
   }

   @Override
   public void showLoading() {
      // Skipped when ActivityStateChecker reports the host activity invalid; the same guard
      // applies to hiding below.
      if (!ActivityStateChecker.INSTANCE.isInvalid(this.getActivity())) {
         super.showLoading();
      }

   }

   @Override
   public void hideLoading2() {
      if (!ActivityStateChecker.INSTANCE.isInvalid(this.getActivity())) {
         this.dismissLoading();
      }

   }

   @Override
   public void showLoading4() {
   }

   @Override
   public void hideLoading() {
   }

   @Override
   public void onMobileSwitch(MobileInfoNew mobileInfoNew, MobileSwitchResponse mobileSwitchResponse, String superLoginTicket, String phoneNo) {
   }

   @Override
   public void onAccountInfo(AccountInfoNew results, String loginTicket) {
   }

   @Override
   public void onCaptchaVerified(String recaptchaToken, boolean verifySucceed) {
   }

   @Override
   public void onNetworkError(Throwable throwable) {
   }

   @Override
   public void onMessage(String message) {
   }

   @Override
   public void onTokenSuccess(TokenBaseModel tokenBaseModel) {
      // Routes through onTokenReceived so that a null token is treated as an error.
      this.onTokenReceived(tokenBaseModel);
   }

   protected void onTokenReceived2(@NonNull TokenBaseModel tokenBaseModel) {
      // Without an attached activity nothing happens, so requireActivity below cannot throw.
      if (this.getActivity() != null) {
         // The business account id becomes the runtime user id before the store selector opens.
         int userId = tokenBaseModel.getBizAcct().getId();
         LogUtils4.info(this.getTagName(), "setUserId bizAcctId=" + userId);
         RuntimeEnv.ins().setUserId(userId);
         StoreSelectorLauncher.openStoreSelector(this.requireActivity());
      }
   }

   @Override
   public void onLoginError(Throwable throwable) {
   }

   @Override
   public void onError3(@Nullable Throwable throwable) {
      // Loading is dismissed first; a toast appears only when the parsed error carries detail.
      this.hideLoading2();
      ELog.error(this.getTagName(), throwable);
      DetailedException exception = ErrorHandler3.getInstance().parse(throwable);
      if (exception != null && exception.isWithDetail()) {
         this.showToast(exception.getDetail());
      }

   }

   @Override
   public FragmentActivity getHostActivity() {
      return this.getActivity();
   }

   @Override
   public void onLoginCallback() {
   }

   @Override
   public void saveWechatCode(String wechatCode) {
      if (!StringUtils2.isEmpty(wechatCode)) {
         // Empty codes are ignored; otherwise the code is passed along with a fixed login-type
         // label.
         this.mobilePresenter.show("WECHAT_MOBILE_APP", wechatCode);
      }
   }

   @Override
   public void onWechatLoginError(Throwable throwable) {
      ELog.error(this.getTagName(), throwable);
      if (throwable instanceof ServerException) {
         ServerException exception = (ServerException)throwable;
         LoginMonitor.instance.reportEvent(exception.getCode(), exception.getErrorMessage(), "微信登录失败");
         // Code 1201 gets its own fixed prompt instead of the server message.
         if (exception.code == 1201) {
            this.showToast("请绑定账号");
            return;
         }

         // Otherwise a non-empty server message is shown as is. Any other failure shows a fixed
         // prefix followed by the throwable's message.
         if (exception.getErrorMessage() != null && !exception.getErrorMessage().isEmpty()) {
            this.showToast(exception.getErrorMessage());
            return;
         }
      }

      this.showToast("微信登录失败" + throwable.getMessage());
   }

   @Override
   public void onTokenReceived(TokenBaseModel tokenBaseModel) {
      // A null token is turned into an error with a fixed retry message.
      if (tokenBaseModel == null) {
         this.onTokenError(new Throwable("登录失败,请重试"));
      } else {
         // The mobile number and access token are stored before onTokenReceived2 opens the store
         // selector.
         SharedPrefs.getNamedInstance("login_info").putString3("sp_mobile_no", this.getMobileNo());
         RuntimeEnv.ins().setLoginToken(tokenBaseModel.getAccessToken().getAccessToken());
         this.onTokenReceived2(tokenBaseModel);
      }
   }

   public abstract String getMobileNo();

   @Override
   public void onTokenError(Throwable throwable) {
      // Server errors are reported to the login monitor even when the activity is gone; the toast
      // and the log below need a valid activity.
      if (throwable instanceof ServerException) {
         ServerException exception = (ServerException)throwable;
         LoginMonitor.instance.reportEvent(exception.getCode(), exception.getErrorMessage(), "登录失败");
      }

      if (!ActivityStateChecker.INSTANCE.isInvalid(this.getActivity())) {
         DetailedException exception = ErrorHandler3.getInstance().parse(throwable);
         if (exception != null && exception.isWithDetail()) {
            // Every occurrence of the first literal in the detail text is replaced by the second
            // before display.
            this.showToast(exception.getDetail().replaceAll("帐号", "账号"));
            ELog.error(this.getTagName(), "登录失败", exception);
         }

      }
   }

   private String getTagName() {
      return this.getClass().getSimpleName();
   }

   protected LoginApi getWechatPresenter() {
      // Non-null only after onCreate has run.
      return this.wechatPresenter;
   }

   protected ActionCallback3 getMobilePresenter() {
      return this.mobilePresenter;
   }
}
