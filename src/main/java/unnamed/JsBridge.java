package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.meituan.ssologin.entity.request.CheckTodoRequest;
import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.retrofit.KNetObserver;
import com.meituan.ssologin.retrofit.RxHelper;
import com.meituan.ssologin.view.activity.CommonWebViewActivity;
import com.meituan.ssologin.view.activity.JTLoginActivity;
import com.meituan.ssologin.view.activity.VerifyAccountAndPhoneActivity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * JsBridge
 */

public class JsBridge {
    /**
     * Package-visible so YodaCodeObserver can pass it to YodaConfirm; handleUrl also sets its
     * result and finishes it.
     */
    CommonWebViewActivity activity;
    private final String callbackParam = "cb"; //js 回调标识
    /**
     * host, schemeSeparator and baseUrl can be reassigned, but the endpoint constants below are
     * computed once when the class initializes, so a later change does not alter which URLs
     * handleUrl matches.
     */
    public static String host = "www.sso-login.example";
    public static String schemeSeparator = "://";
    public static String baseUrl = "mtsso" + schemeSeparator + host + File.separator;
    /**
     * 关闭请求
     */
    public static final String CLOSE_URL = baseUrl + "close";

    /**
     * 验证请求
     */
    public static final String VERIFY_URL = baseUrl + "verify/yoda";

    /**
     * 关联请求
     */
    public static final String ASSOCIATE_URL = baseUrl + "associate/assist";

    public static final String CHECK_TODO_URL = baseUrl + "check/todo";

    /**
     * passportLogin
     */
    public static final String PASSPORT_LOGIN_URL = baseUrl + "passport/login";

    /**
     * common webView
     */
    private WebView webView;
    /**
     * Holds the disposables handed to onStart by the network observers; YodaCodeObserver in the
     * same package adds to it directly.
     */
    protected CompositeDisposable subscriptions;


    public JsBridge(CommonWebViewActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        this.subscriptions = new CompositeDisposable();
    }

    /**
     * Adds "rescode" to the given object, changing the caller's object, or to a new empty one when
     * data is null. For example, ret 1 with {"requestCode":"a"} yields an object holding
     * requestCode and rescode 1. If a JSONException is thrown, the fallback reports rescode -1
     * whatever ret was.
     */
    final String resultJson(int ret, JSONObject data) {
        try {
            if (data == null) {
                data = new JSONObject();
            }
            data.putOpt("rescode", ret);
            return data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return String.format("{\"rescode\":%d}", -1);
    }

    /**
     * Works like resultJson but also adds a "msg" field; putOpt skips null values, so a null msg
     * leaves the key out instead of writing null.
     */
    final String resultJsonWithMsg(int ret, String msg, JSONObject data) {
        try {
            if (data == null) {
                data = new JSONObject();
            }
            data.putOpt("rescode", ret);
            data.putOpt("msg", msg);
            return data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return String.format("{\"rescode\":%d}", -1);
    }

    /**
     * CompositeDisposable.clear disposes every pending request but keeps the container usable for
     * later ones, unlike dispose.
     */
    public void unsubscribe() {
        if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
    }

    /**
     * Returns the "cb" query value, or null when it is absent or parsing throws, for example on an
     * opaque URI where getQueryParameter is unsupported; invokeJs then skips the call because the
     * name is empty.
     */
    protected String parseCallback(String url) {
        String callback = null;
        try {
            Uri uri = Uri.parse(url);
            callback = uri.getQueryParameter(callbackParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return callback;
    }

    /**
     * 拦截url，对拦截的action进行相应的处理
     *
     * @param urlActual
     * @return true:自行处理url, false:url交给webview程序处理
     */
    public boolean handleUrl(String urlActual) {

        try {
            String urlClean = urlActual.split("\\?")[0];
            Uri uri = Uri.parse(urlActual);
            if (VERIFY_URL.equals(urlClean)) {
                String account = uri.getQueryParameter("account");
                // The response arrives later in YodaCodeObserver, which keeps the full URL to read
                // the callback name from it; handleUrl returns true without waiting.
                new LoginRepository().requestYodaCode(account, SsoUtils.buildLoginContext(activity))
                        .compose(RxHelper.singleModeThread(activity))
                        .subscribe(new YodaCodeObserver(this, urlActual));
            } else if (ASSOCIATE_URL.equals(urlClean)) {
                try {
                    String status = uri.getQueryParameter("status");
                    String msg = uri.getQueryParameter("msg");
                    // Status "1" with no pending associate response ends the activity with
                    // RESULT_OK and the status extra. With a pending response it requests an
                    // assist code, and control then still reaches the cancel-and-finish lines
                    // below.
                    if ("1".equals(status)) {
                        if (activity.getAssociateResponse() == null) {
                            Intent intent = new Intent();
                            intent.putExtra("status", status);
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                            return true;
                        } else {
                            activity.requestAssistCode();
                        }
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached for any status other than "1", after a caught exception, or after
                // requestAssistCode.
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            } else if (PASSPORT_LOGIN_URL.equals(urlClean)) {
                try {
                    String status = uri.getQueryParameter("status");
                    String msg = uri.getQueryParameter("msg");
                    String token = uri.getQueryParameter("token");
                    // The token is passed as read, so a URL without a token parameter yields a
                    // null extra.
                    if ("1".equals(status)) {
                        Intent intent = new Intent();
                        intent.putExtra("token", token);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                        return true;
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every outcome of this branch other than status "1", including caught exceptions,
                // ends the activity with RESULT_CANCELED.
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            } else if (CHECK_TODO_URL.equals(urlClean)) {
                try {
                    String status = uri.getQueryParameter("status");
                    SsoUtils.logError("JsBridge", "CHECK_TODO status=" + status);
                    String msg = uri.getQueryParameter("msg");
                    String lt = uri.getQueryParameter("lt");
                    String st = uri.getQueryParameter("st");
                    // Unlike the associate and passport branches, this one never finishes the
                    // activity. It either starts the login request or opens the result screen with
                    // an empty payload.
                    if ("1".equals(status)) {
                        CheckTodoRequest checkTodoRequest = new CheckTodoRequest(lt, st, SsoUtils.buildLoginContext(activity));
                        new LoginRepository().checkTodoLogin2(checkTodoRequest).compose(RxHelper.singleModeThread(activity)).subscribe(new KNetObserver<LoginResponse>() {
                            @Override
                            public void onResult(LoginResponse loginResponse) {
                                try {
                                    SsoUtils.logError("JsBridge", "checkTodoLogin code=" + loginResponse.getCode());
                                    // Only code 200 builds a payload, copying five fields of the
                                    // response data into a JSON string for the result screen. If
                                    // getData() returns null, the resulting exception is caught
                                    // below and the response message is shown instead.
                                    if (loginResponse.getCode() == 200) {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("ssoid", loginResponse.getData().getSsoid());
                                        jsonObject.put("tgc", loginResponse.getData().getTgc());
                                        jsonObject.put("tgcCookieExpireTime", loginResponse.getData().getTgcCookieExpireTime());
                                        jsonObject.put("tgcCookieName", loginResponse.getData().getTgcCookieName());
                                        jsonObject.put("account", loginResponse.getData().getAccount());
                                        // Mode 1 and mode 2 open different screens; any other mode
                                        // value opens nothing.
                                        if (1 == LoginModeProvider.getMode()) {
                                            JTLoginActivity.launchLoginResult(activity, jsonObject.toString());
                                        } else if (2 == LoginModeProvider.getMode()) {
                                            VerifyAccountAndPhoneActivity.startWithLoginResult(activity, jsonObject.toString());
                                        }

                                    } else {
                                        Toast.makeText(activity, loginResponse.getMsg(), Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(activity, loginResponse.getMsg(), Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onStart(Disposable disposable) {
                                // Registering the disposable lets unsubscribe cancel this login
                                // request while it is pending.
                                JsBridge.this.subscriptions.add(disposable);
                            }
                        });
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                        }
                        // Uses the same mode dispatch as on success, but with an empty payload
                        // string.
                        if (1 == LoginModeProvider.getMode()) {
                            JTLoginActivity.launchLoginResult(activity, "");
                        } else if (2 == LoginModeProvider.getMode()) {
                            VerifyAccountAndPhoneActivity.startWithLoginResult(activity, "");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Unknown URLs return false so the web view loads them itself.
                return false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any throwable that escapes the inner catches also hands the URL back to the web
            // view.
            return false;
        }
        // Every matched endpoint reports the URL as handled, even when its inner work failed and
        // was only printed.
        return true;
    }

    /**
     * 执行js的回调方法
     *
     * @param callback 回调方法名
     * @param json     回调参数
     */
    public void invokeJs(String callback, String json) {
        Log.d("JsBridge", "++++++" + json);
        // 转义反斜杠和单引号，使参数在 js 字符串字面量中保持原样
        String safeJson = json == null ? null : json.replace("\\", "\\\\").replace("'", "\\'");
        // Backslashes are doubled before quotes are escaped. In the other order, the backslash
        // added before each quote would itself be doubled, and the quote would then close the
        // literal. Example: a'b\c becomes a\'b\\c, giving javascript:cb('a\'b\\c'). A null json
        // appears as the text null inside the quotes.
        String url = "javascript:" + callback + "('" + safeJson + "')";
        // The checks run after the URL is built, so nothing is posted when the activity is
        // finishing or the callback name is empty or fails isFunctionName.
        if (activity.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        if (!isFunctionName(callback)) {
            return;
        }
        // View.post runs the load on the UI thread, so invokeJs may be called from any thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    webView.loadUrl(url);
                } catch (Exception e) {
                    Log.d("JsBridge", "invokeJs error message:" + e.getMessage());
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 回调名须为 js 标识符或以点号连接的标识符路径
     */
    private static boolean isFunctionName(String name) {
        // For example, onResult and window.app.onResult pass, while a.b(), a..b or a name with a
        // space fails; \p{L} and \p{N} also accept non-ASCII letters and digits.
        return name.matches("[\\p{L}_$][\\p{L}\\p{N}_$]*(\\.[\\p{L}_$][\\p{L}\\p{N}_$]*)*");
    }

}
