/*
 * Opens the system dialer for the number in a makePhoneCall request. When the request's
 * _mt.dealSpecialTel flag is set, the string is split on "/", and each candidate is rewritten by
 * formatPhoneNumber so that its extension follows a ",," pause. A single result is dialed at once;
 * several are offered in a dialog. Each path reports once, through onSuccess or failWithCode on
 * the MsiApiContext.
 */
package com.meituan.msi.api.phonecall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.ApiError;
import com.meituan.msi.api.IMsiApi;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.MsiApiContext;

public class MakePhoneCallApi implements IMsiApi {

    /**
     * Builds an ACTION_DIAL intent, which fills in the number in the dialer without placing the
     * call. NEW_TASK lets any Context start it. Success is reported only after startActivity
     * returns, and the return in the catch stops onSuccess from following a failure.
     */
    private void dialPhone(String phoneNumber, MsiApiContext apiContext, Context context) {
        Intent phoneIntent = new Intent();
        phoneIntent.setAction(Intent.ACTION_DIAL);
        phoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        phoneIntent.setData(Uri.parse("tel:" + phoneNumber));
        try {
            context.startActivity(phoneIntent);
        } catch (Exception e) {
            apiContext.failWithCode(500, "startActivity exception " + e.getMessage(), ApiError.invalidParam(20002));
            return;
        }
        apiContext.onSuccess("");
    }

    /**
     * Lets the user pick one of several numbers. The one-element array is a mutable flag shared by
     * the anonymous listeners, because captured locals must be final.
     */
    private void showDialChooser(final String[] items, final MsiApiContext apiContext, final Context context) {
        final boolean[] answered = new boolean[1];
        new AlertDialog.Builder(context)
                .setTitle("拨打电话")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answered[0] = true;
                        // Items hold the raw split entries, so only the chosen number is
                        // formatted.
                        String number = formatPhoneNumber(items[which]);
                        dialPhone(number, apiContext, context);
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Dismissal also follows an item tap or the cancel button, so the flag
                        // blocks a second report. Only a back press or an outside tap leaves it
                        // false and reports 20005.
                        if (!answered[0]) {
                            apiContext.failWithCode(400, "user cancel with click outset", ApiError.invalidParam(20005));
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answered[0] = true;
                        apiContext.failWithCode(400, "user click cancel button", ApiError.invalidParam(20004));
                    }
                })
                .create().show();
    }

    /**
     * These prefixes are tested by isServicePhone after dashes and commas are stripped.
     */
    private static String prefix400 = "400";

    private static String prefix800 = "800";

    /**
     * 按"/"拆分多个号码，去掉空项
     */
    private String[] splitPhoneNumbers(String phoneNumbers) {
        // String.split drops trailing empty strings but keeps inner ones, so "a//b/" gives [a, ,
        // b] and the loop reduces it to [a, b]. An input of "" or "/" ends as an empty array.
        String[] phoneNumbersList = phoneNumbers.split("/");
        List<String> resList = new LinkedList<>();
        for (String item : phoneNumbersList) {
            if (!TextUtils.isEmpty(item)) {
                resList.add(item);
            }
        }
        return resList.toArray(new String[0]);
    }

    public static boolean isServicePhone(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        String target = phoneNumber.replace("-", "");
        target = target.replace(",", "");
        // Needs more than 10 characters after stripping: "400-123-4567" (10 digits) is false,
        // while "400-123-4567-8" is true.
        return target.length() > 10 && (target.startsWith(prefix400) || target.startsWith(prefix800));
    }

    /**
     * 格式为[区号-]号码(7-8位)-分机号(1-6位)
     */
    public static boolean isFixedPhoneWithExtension(String phoneNumbers) {
        // Matches "1234567-8" (two parts) and "010-12345678-99" (three parts). These are the only
        // part counts that formatPhoneNumber's switch handles.
        Pattern p = Pattern.compile("^(0\\d{2,3}\\-)?\\d{7,8}-\\d{1,6}$");
        Matcher m = p.matcher(phoneNumbers);
        return m.matches();
    }

    /**
     * 格式为号码(11-20位)-分机号(1-10位)
     */
    public static boolean isMobilePhoneWithExtension(String phoneNumbers) {
        // "13800000000-123" matches. A number of 7 or 8 digits never does, so this pattern and the
        // fixed-line one cannot both match.
        Pattern p = Pattern.compile("^\\d{11,20}-\\d{1,10}$");
        Matcher m = p.matcher(phoneNumbers);
        return m.matches();
    }

    /**
     * Checks run in this order and only the first match applies, so "40012345678-1" takes the
     * mobile branch, not the service one. A string that matches none is returned unchanged.
     */
    private String formatPhoneNumber(String phoneNumber) {

        if (isMobilePhoneWithExtension(phoneNumber)) {
            // "13800000000-123" becomes "13800000000,,123".
            phoneNumber = phoneNumber.replace("-", ",,");
        } else if (isFixedPhoneWithExtension(phoneNumber)) {
            String[] numberInfo = phoneNumber.split("-");
            switch (numberInfo.length) {
                case 2:
                    // "1234567-8" becomes "1234567,,8".
                    phoneNumber = numberInfo[0] + ",," + numberInfo[1];
                    break;
                case 3:
                    // The area-code dash is kept: "010-12345678-99" becomes "010-12345678,,99".
                    phoneNumber = numberInfo[0] + "-" + numberInfo[1] + ",," + numberInfo[2];
                    break;
            }
        } else if (isServicePhone(phoneNumber)) {
            phoneNumber = phoneNumber.replace("-", "");
            phoneNumber = phoneNumber.replace(",", "");
            // isServicePhone already required more than 10 characters after the same stripping, so
            // this holds. "400-123-4567-89" becomes "4001234567,,89".
            if (phoneNumber.length() > 10) {
                phoneNumber = phoneNumber.substring(0, 10) + ",," + phoneNumber.substring(10, phoneNumber.length());
            }
        }
        return phoneNumber;
    }

    /**
     * The chooser path shows an AlertDialog, and Android requires that on the main thread.
     */
    @MsiApiMethod(name = "makePhoneCall", onUiThread = true, request = PhoneCallParam.class)
    public void makePhoneCall(PhoneCallParam param, MsiApiContext apiContext) {
        // The Activity is both the dialog host and the context for startActivity, so without it
        // the call fails with 58999.
        Activity context = apiContext.getActivity();
        if (context == null) {
            apiContext.failWithCode(500, "context is null", ApiError.invalidParam(58999));
            return;
        }
        // If _mt is absent or dealSpecialTel is false, the raw string goes to the dialer unsplit
        // and unformatted.
        if (param._mt != null && param._mt.dealSpecialTel) {
            String[] numbers = splitPhoneNumbers(param.phoneNumber);
            if (numbers.length == 0) {
                // An empty split, from "" or "/", falls back to the raw string.
                dialPhone(param.phoneNumber, apiContext, context);
            } else if (numbers.length == 1) {
                String number = formatPhoneNumber(numbers[0]);
                dialPhone(number, apiContext, context);
            } else {
                showDialChooser(numbers, apiContext, context);
            }
        } else {
            dialPhone(param.phoneNumber, apiContext, context);
        }
    }
}
