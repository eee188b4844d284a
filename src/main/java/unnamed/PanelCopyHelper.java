/*
 * Share-panel helpers. copyPanelText copies text to the clipboard through ClipboardInitializer. On
 * success it shows a ToastBar, reports true to the CopyCallback and logs; on failure it reports
 * false and logs. trackShareClick publishes a click event carrying the panel type and button name
 * through PublishCenter.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.sankuai.meituan.android.ui.widget.ToastBar;
import com.sankuai.titans.protocol.utils.PublishCenter;

import org.json.JSONObject;

public class PanelCopyHelper {

    /**
     * 复制运营区文案
     */
    public static void copyPanelText(final View targetView, final String shareContent, String tip3, final CopyCallback copyCallback) {
        // tip3 must not be null, because its length is read first. A tip longer than 8 characters
        // keeps only its first 7: for example, a 10-character tip becomes 7 characters, while an
        // 8-character tip stays whole.
        String tip2 = tip3;
        if (tip3.length() > 8) {
            tip2 = tip3.substring(0, 7);
        }
        final String finalTip = tip2;
        ClipboardInitializer.initClipboard(targetView.getContext(), "com.meituan.share.panelTextArea", shareContent, "YOUR_PRIVACY_TOKEN", new ClipboardInitializer.InitCallback() {
            @Override
            public void onSuccess3() {
                // Shows the shortened tip when one was given; otherwise it shows the
                // share_copy_success string resource.
                final ToastBar toast = new ToastBar(targetView, !TextUtils.isEmpty(tip3) ? finalTip : targetView.getContext().getText(StringResourceIds7.share_copy_success), 0);
                toast.show();
                if (copyCallback != null) {
                    copyCallback.onResult(true);
                }
                ShareLogger.logShare("自动复制运营区文案 成功 content:" + finalTip);
            }

            @Override
            public void onFail2(final int n, final Exception ex) {
                if (copyCallback != null) {
                    copyCallback.onResult(false);
                }
                // The failure log records the full shared content, whereas the success log records
                // only the shortened tip.
                ShareLogger.logShare("自动复制运营区文案 失败 content:" + shareContent);
            }
        });
    }

    /**
     * 分享点击事件
     */
    public static void trackShareClick(String panelType, String buttonName) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("panelType", panelType);
            jsonObject.put("buttonName", buttonName);
            PublishCenter.getInstance().publish("com.meituan.notification.share.click", jsonObject);
        } catch (Exception ex) {
        }
    }

    public interface CopyCallback {
        void onResult(boolean p0);
    }
}
