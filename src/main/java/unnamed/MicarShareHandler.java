package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.meituan.android.ui.widget.ToastBar;

public class MicarShareHandler extends AbstractResponseHandler {
    @Override
    public void share(Context context, ShareChannel.ShareCallback channel, ShareBaseBean bean, ItemProvider provider) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(268435456);
        // Prefers bean.G() as the content parameter and falls back to bean.l0() only when G() is
        // empty; the value is URI-encoded before it is appended.
        intent.setData(Uri.parse(TextUtils.isEmpty(bean.G())?("micar://www.micar.com/car/map/poi?source=MT&content=" + Uri.encode(bean.l0())):("micar://www.micar.com/car/map/poi?source=MT&content=" + Uri.encode(bean.G()))));

        try {
            // No matching activity is treated as the app not being installed and is reported with
            // the Uninstalled code.
            if (packageManager.queryIntentActivities(intent, 0).size() > 0) {
                context.startActivity(intent);
                (new ToastBar((Activity)context, context.getString(StringResourceIds7.share_success), -1)).show();
                ShareResultReporter.reportSuccess(ShareChannel.ShareCallback.MICAR, provider);
                ShareAnalytics.logShareSuccess(context, channel, bean);
                ShareLogger.log("Micar share success, turn to new app.");
            } else {
                (new ToastBar((Activity)context, context.getString(StringResourceIds7.share_fail), -1)).show();
                ResultCode resultCode = ResultCode.Uninstalled;
                ShareResultReporter.reportFailure(channel, provider, resultCode);
                ShareAnalytics.logShareFailure(context, channel, bean, resultCode);
                ShareLogger.log("Micar share failed, app not found");
            }
        } catch (Exception e) {
            (new ToastBar((Activity)context, context.getString(StringResourceIds7.share_fail), -1)).show();
            ResultCode resultCode = ResultCode.Uninstalled;
            ShareResultReporter.reportFailure(channel, provider, resultCode);
            ShareAnalytics.logShareFailure(context, channel, bean, resultCode);
            ShareLogger.log("Micar share failed, exception: message=" + e.getMessage() + " cause=" + e.getCause());
        }

    }
}
