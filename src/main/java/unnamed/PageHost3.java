/*
 * Contract for a page host. It exposes the app context and config, the hosting activity, the
 * router and pages by id. It also starts activities for a result, with an optional API callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.meituan.mmp.lib.page.Page;
import com.meituan.mmp.main.IApiCallback;

public interface PageHost3 {
    com.meituan.mmp.lib.q getAppContext();

    com.meituan.mmp.lib.config.a getAppConfig();

    Activity getActivity();

    PageRouter getRouter();

    Page getPage(int id);

    void startActivityForResult(Intent intent, int requestCode, @Nullable IApiCallback callback);
}
