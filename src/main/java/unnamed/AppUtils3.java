/*
 * Static Android helpers that hide the soft keyboard for a view, estimate whether the keyboard is
 * showing from window geometry, and copy account and token fields from a login response into a new
 * User. The methods share no state and can be called in any order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meituan.epassport.base.datastore.User;
import com.meituan.epassport.base.network.model.AccessToken;
import com.meituan.epassport.base.network.model.AccountInfo;
import com.meituan.epassport.base.network.model.TokenBaseModel;

public class AppUtils3 {
    /**
     * Returns quietly when the view is null or the input method service is unavailable; otherwise
     * asks the service to hide the keyboard for the window that holds this view, with no flags.
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Treats the keyboard as shown when the root view is taller than the visible window frame by
     * more than 128 dp. Example: density 2.0 gives a threshold of 256 px, and a root height of
     * 1920 with a visible frame of 1200 gives 720 > 256, so true. The activity and its content
     * view must not be null.
     */
    public static boolean isKeyboardVisible(final Activity activity) {
        final View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        final Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        final DisplayMetrics metrics = contentView.getResources().getDisplayMetrics();
        final int allHeight = contentView.getRootView().getHeight();
        final int contentHeight = r.bottom - r.top;
        final float threshold = 128.0f * metrics.density;
        return allHeight - contentHeight > threshold;
    }


    /**
     * Either part of the model may be null; a missing part leaves those User fields at their
     * defaults, and a new User is returned in every case.
     */
    public static User toUser(@NonNull TokenBaseModel tokenBaseModel){
        User user=new User();
        AccountInfo accountInfo=tokenBaseModel.getBizAcct();
        if(accountInfo!=null){
            user.setBizAcctId(accountInfo.getId());
            user.setLogin(accountInfo.getLogin());
            user.setName(accountInfo.getName());
            user.setContact(accountInfo.getContact());
            user.setMaskMobile(accountInfo.getMaskMobile());
            user.setBgSources(accountInfo.getBgSources());
        }

        AccessToken token=tokenBaseModel.getAccessToken();
        if(token!=null){
            user.setRefreshToken(token.getRefreshToken());
            user.setAccessToken(token.getAccessToken());
            user.setRefreshIn(token.getRefreshIn());
            user.setExpireIn(token.getExpireIn());
        }
        return user;

    }

}
