/*
 * Accepts the AppBrandHeraActivity subclass that an implementer records as its launcher activity.
 */
package unnamed;

import com.meituan.mmp.lib.AppBrandHeraActivity;

public interface LauncherActivityHolder {

    void setLauncherActivity(Class<? extends AppBrandHeraActivity> appBrandHeraActivityClass);
}
