package unnamed;

import android.content.ContentResolver;
import android.content.Context;

import com.meituan.android.privacy.interfaces.SettingsProxy;

/**
 * The installer's settings proxy: holds the content resolver that system settings are read
 * through. It stays null when the context is null.
 */
public class SettingsProxyImpl extends ContextHolder2 implements SettingsProxy {
    private ContentResolver contentResolver;

    public SettingsProxyImpl(Context context, String pageName) {
        super(context, pageName);
        if (this.context != null) {
            contentResolver = this.context.getContentResolver();
        }
    }
}
