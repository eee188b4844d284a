/*
 * Turns API error code 101147 into a prompt that offers to bind the current account; any other
 * code, or a null or finishing activity, is passed on unchanged as an error Observable. For that
 * code it reads a userTicket from the error's JSON data, shows a confirm dialog and returns a
 * subject that the cancel button fails. Confirming starts a bind task instead. That task uses the
 * stored ticket and is wired to the login callback, handler config and typed bind callback passed
 * to the constructor.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.passport.dialogs.ConfirmDialog;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.BindStatus;

import rx.Observable;
import rx.subjects.PublishSubject;

public class BindErrorHandler extends ApiErrorHandler<BindStatus> {

    private TaskRequest<LoginConfig2> loginCallback;
    private Callback5<BindStatus> bindCallback;
    private ApiErrorHandler2 config;
    private String userTicket;

    public BindErrorHandler(FragmentActivity activity, TaskRequest<LoginConfig2> loginCallback, Callback5<BindStatus> bindCallback, ApiErrorHandler2 config) {
        super(activity);
        this.loginCallback = loginCallback;
        this.bindCallback = bindCallback;
        this.config = config;
    }

    /**
     * The same subject is returned to every caller that hits the bind error. Once the cancel path
     * calls onError, a PublishSubject is terminated and later subscribers receive that error at
     * once.
     */
    private PublishSubject<BindStatus> bindSubject = PublishSubject.create();

    private void startBind(FragmentActivity activity) {
        // Reads userTicket when the user confirms, so it uses whatever the last parsed error
        // stored.
        PassportLoginView<TaskRequest<LoginConfig2>, BindStatus> bindTask = new BindOauthTask(userTicket);
        bindTask.attachActivity(activity);
        bindTask.setCallback(config);
        bindTask.setTypedResultHandler(bindCallback);
        bindTask.startRequest(loginCallback);
        bindTask.clearState();
    }

    private void showBindDialog(String message, final FragmentActivity activity) {
        ConfirmDialog.Builder.newBuilder().setMessage(message)
                .setCancelText(activity.getString(PassportStringRes.passport_bind_cancel))
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Code 4 with empty data reaches whoever subscribed to the returned
                        // subject, telling them the user declined the bind.
                        bindSubject.onError(new ApiException(activity.getString(PassportStringRes.passport_bind_user_cancel_message), 4, ""));
                    }
                })
                .setConfirmText(activity.getString(PassportStringRes.passport_bind_current_account))
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startBind(activity);
                    }
                })
                .setButtonStyle(2)
                .build()
                .show(activity.getSupportFragmentManager(), "tips");

    }

    @Override
    public Observable<BindStatus> onApiException(ApiException e, FragmentActivity context) {
        if (context != null
                && !context.isFinishing()
                && e.code == 101147) {
            // If e.data is not a JSON object the parse throws, the exception is swallowed and
            // userTicket keeps its earlier value, which is null on first use; the dialog is still
            // shown.
            try {
                JsonParser parse = new JsonParser();
                JsonObject object = parse.parse(e.data).getAsJsonObject();
                if (object != null && object.has("userTicket")) {
                    userTicket = object.get("userTicket").getAsString();
                }
            } catch (Exception ignored) {

            }
            showBindDialog(e.getMessage(), context);
            return bindSubject;
        }
        return Observable.error(e);
    }
}
