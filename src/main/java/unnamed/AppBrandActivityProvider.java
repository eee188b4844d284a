/*
 * Lets an implementer name which AppBrandHeraActivity subclass to use.
 */
package unnamed;

import com.meituan.mmp.lib.AppBrandHeraActivity;

public interface AppBrandActivityProvider {
  Class<? extends AppBrandHeraActivity> getActivityClass();
}
