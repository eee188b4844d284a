/*
 * Provides static entry points that open the account screens: password recovery, password change,
 * the bind-phone screen and the customer-find screen. checkPhoneBinding fetches the current
 * account with the SDK token and runs the request on the IO scheduler. It then hands the response,
 * on the main thread, to openBindPhone, which fills in the bind-phone screen only when a login
 * phone exists. Failures go to showError. init has AccountManagerHolder hold the navigator that
 * NavigatorProvider creates.
 */
package unnamed;

import com.meituan.epassport.manage.network.ManagerApiService;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.manage.bindphone.EPassportBindPhoneActivity;
import com.meituan.epassport.manage.customerv2.CustomerFindManagerActivity;
import com.meituan.epassport.manage.forgot.model.BizAccountInfo;
import com.meituan.epassport.manage.forgot.view.EPassportFindPasswordActivity;
import com.meituan.epassport.manage.modifypassword.EPassportModifyPasswordActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EPassportNavigator {

    /**
     * The caller owns the returned Subscription; unsubscribing before the response arrives stops
     * both callbacks, so neither one uses the captured context afterwards.
     */
    public static Subscription checkPhoneBinding(@NonNull final Context context) {
        return ManagerApiService.getInstance().getCurrentAccountInfo(EPassportSdkManager.getToken())
                .compose(RxTransformers.<BizAccountInfo>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EPassportApiResponse<BizAccountInfo>>() {
                    @Override
                    public void call(EPassportApiResponse<BizAccountInfo> bizAccountInfoEPassportApiResponse) {
                        openBindPhone(context, bizAccountInfoEPassportApiResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(context, throwable);
                    }
                });
    }

    /**
     * A flag of -1 leaves the intent's default flags alone; any other value replaces all flags
     * through setFlags rather than adding to them, so 0 clears them.
     */
    private static Intent createIntent(@NonNull Context context, Class<? extends Activity> targetClass, int flag) {
        Intent intent = new Intent(context, targetClass);
        if (flag != -1) {
            intent.setFlags(flag);
        }
        return intent;
    }

    public static void openFindPassword(@NonNull Context context, int launchType) {
        Intent intent = new Intent(context, EPassportFindPasswordActivity.class);
        intent.putExtra("launch_type", launchType);
        // Only a FragmentActivity can start the screen, with request code 100 so that activity
        // receives the result; any other context makes this call do nothing.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).startActivityForResult(intent, 100);
        }
    }

    private static void openBindPhone(Context context, EPassportApiResponse<BizAccountInfo> response) {
        // The response data and its biz account must be non-null here. The account counts as bound
        // when the login phone is not empty.
        boolean isBind = PasswordValidator.isNotEmpty(response.getData().getBizAccount().getLoginPhone());
        Intent intent = new Intent(context, EPassportBindPhoneActivity.class);
        // An unbound account opens the screen with no extras; a bound one passes the country code,
        // the masked number and a true flag.
        if (isBind) {
            intent.putExtra("inter_code",
                    response.getData().getBizAccount().getLoginPhoneInterCode());
            intent.putExtra("phone_num", response.getData().getBizAccount().getMaskMobile());
            intent.putExtra("current_account_already_binded", true);
        }
        context.startActivity(intent);
    }

    private static void showError(Context context, Throwable throwable) {
        // Only a ServerException produces feedback, a toast of its errorMsg on the application
        // context; any other throwable is dropped silently.
        if (throwable instanceof ServerException) {
            String msg = ((ServerException) throwable).errorMsg;
            ToastUtil2.showSafely(context.getApplicationContext(), msg);
        }
    }

    /**
     * Pass -1 as flag to keep the default intent flags; both tips go in as extras unchanged, even
     * when null.
     */
    public static void openModifyPassword(@NonNull Context context, int flag, String firstTips, String secondTips) {
        Intent intent = createIntent(context, EPassportModifyPasswordActivity.class, flag);
        intent.putExtra("first_tips", firstTips);
        intent.putExtra("second_tips", secondTips);
        context.startActivity(intent);
    }

    public static void openCustomerFind(Context context) {
        context.startActivity(new Intent(context, CustomerFindManagerActivity.class));
    }

    public static void init() {
        initAccountModule();
    }


    private static void initAccountModule() {
        // Each call replaces the held navigator with whatever NavigatorProvider.createNavigator()
        // returns at that moment.
        AccountManagerHolder.setInstance(NavigatorProvider.createNavigator());
    }


}
