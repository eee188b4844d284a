/*
 * Enterprise implementation of EnvironmentApi. It sets up the EnterpriseManager singleton, creates
 * the presenters for login, password reset and SMS verification, and reads account fields back
 * from EnterprisePersistUtil. Every presenter it creates gets this helper, so their callbacks
 * share one verification path. handleNeedVerify sends a challenge to the optional Yoda handler
 * when one was supplied, and otherwise asks the calling view to show a confirmation dialog. The
 * three getters at the end re-read the persisted account info on each call rather than caching it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.sankuai.rms.kmp.account.base.net.NeedVerify;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EnterpriseLoginHelper implements EnvironmentApi {
  /**
   * Only supplies a fixed environment name; the marker constructor just delegates to the private
   * one.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    @NotNull
    public final String getEnvironmentName() {
      return "EnterpriseEnvironment";
    }
  }

  @NotNull
  public static final Companion Companion = new Companion(null);

  @NotNull
  private final AppInfoProvider params;
  /**
   * May be null; verification then falls back to a dialog on the view.
   */
  @Nullable
  private final YodaVerifyHandler yodaHandler;

  @NotNull
  public AppInfoProvider getParams() {
    return params;
  }

  @Nullable
  public YodaVerifyHandler getYodaHandler() {
    return yodaHandler;
  }

  public EnterpriseLoginHelper(@NotNull AppInfoProvider params, @Nullable YodaVerifyHandler yodaHandler) {
    Intrinsics.checkNotNullParameter(params, "params");
    this.params = params;
    this.yodaHandler = yodaHandler;
  }

  @Override
  public final void init() {
    // Hands the app parameters given to the constructor to the shared manager.
    EnterpriseManager.INSTANCE.setup(getParams());
  }

  @Override
  public final void setListener(@Nullable EnvironmentApi.TokenListener listener) {
    // The listener, possibly null, is wrapped in a LoginCallbackAdapter and passed to the
    // manager's logout call, so it hears that call's result or error.
    EnterpriseManager.INSTANCE.logout(new LoginCallbackAdapter(listener));
  }

  @Override
  @NotNull
  public final <T extends AccountUserView> AccountLoginPresenter2 createRequest(@NotNull T view) {
    Intrinsics.checkNotNullParameter(view, "view");
    return new EnterpriseAccountLogin(view, this);
  }

  @Override
  @NotNull
  public final <T extends ResetPasswordView> SessionCallback createSession(@NotNull T view) {
    Intrinsics.checkNotNullParameter(view, "view");
    return new EnterpriseResetPasswordPresenter(view, this);
  }

  @Override
  @NotNull
  public final <T extends AccountView2> SmsCodeSender createStream(@NotNull T view) {
    Intrinsics.checkNotNullParameter(view, "view");
    return new EnterpriseVerifySmsPresenter(view, this);
  }

  @Override
  public final long getTimeout() {
    // Returns the status field of the persisted account info, read fresh each time.
    return EnterprisePersistUtil.INSTANCE.toAccountInfo().getStatus();
  }

  @Override
  @NotNull
  public final String getEnvironment() {
    // If the title is a null reference, String.valueOf yields the text "null" instead of returning
    // null.
    return String.valueOf(EnterprisePersistUtil.INSTANCE.toAccountInfo().getTitle());
  }

  @Override
  @Nullable
  public final String getToken() {
    // Returns the persisted image URL field, which may be null.
    return EnterprisePersistUtil.INSTANCE.toAccountInfo().getImageUrl();
  }

  // 有 Yoda 处理器时交给它校验，否则通知对应页面需要校验
  private final void handleNeedVerify(NeedVerify needVerify, YodaCallback callback, Object view) {
    // A missing request code becomes an empty string and a missing verify type becomes 0, so
    // neither the handler nor the dialogs receive nulls.
    String requestCode = needVerify.getVerifyRequestCode();
    if (requestCode == null) {
      requestCode = "";
    }
    Integer verifyType = needVerify.getVerifyType();
    int type = verifyType != null ? verifyType : 0;
    YodaVerifyHandler yodaHandler = getYodaHandler();
    // With a handler present the view is not consulted. Otherwise the view types are tried in
    // order and the first match shows the dialog; a view of none of these types gets no prompt.
    if (yodaHandler != null) {
      // The handler's outcome reaches the caller's YodaCallback through VerifyRequestCallback.
      yodaHandler.verify(requestCode, type, new VerifyRequestCallback(callback));
    } else if (view instanceof AccountUserView) {
      ((AccountUserView) view).showConfirmDialog(-1, "Need Yoda verification", requestCode, type);
    } else if (view instanceof AccountView2) {
      ((AccountView2) view).showConfirmDialog(-1, "Need Yoda verification", requestCode, type);
    } else if (view instanceof ResetPasswordView) {
      ((ResetPasswordView) view).showConfirmDialog(-1, "Need Yoda verification", requestCode, type);
    }
  }

  // 供回调类访问私有的 handleNeedVerify
  public static final void access$handleNeedVerify(EnterpriseLoginHelper helper, NeedVerify needVerify,
      YodaCallback callback, Object view) {
    // Static bridge that lets the callback classes reach the private method; each passes its own
    // view as the last argument.
    helper.handleNeedVerify(needVerify, callback, view);
  }
}
