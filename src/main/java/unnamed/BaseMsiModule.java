/*
 * Base for API modules that routes lifecycle calls to subclass hooks and sends events through the
 * dispatcher handed to initialize(). setContainer() supplies the context given to onInitialize and
 * onRelease, so it must run before initialize() for onInitialize to see it. Both initialization
 * and publishing are skipped while MsiConfigManager blacklists getModuleName().
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.msi.module.ApiModule;

public abstract class BaseMsiModule implements ApiModule {

    private EventDispatcher5 renderInfo;

    private MsiApiContext msiContext;


    @Override
    public void initialize(final Context context, final EventDispatcher5 renderInfo) {
        // msiContext comes from setContainer(). If setContainer() has not run yet, onInitialize receives null.
        this.renderInfo = renderInfo;
        // A blacklisted module still stores renderInfo but never gets onInitialize, and the check
        // is read fresh on every call.
        if (isAvailable()) {
            onInitialize(context, msiContext);
        }
    }

    public void publish(final String type, @NonNull final Object data) {
        // Nothing is published before initialize() runs or while the module is blacklisted. Nothing is
        // reported in that case.
        if (renderInfo == null || !isAvailable()) {
            return;
        }
        // publish serializes data to JSON first, while publishData below hands the object over
        // unchanged.
        renderInfo.publish(type, JsonUtils3.toJson(data));
    }

    public void publishData(@NonNull final String type, @NonNull final Object data) {
        if (renderInfo == null || !isAvailable()) {
            return;
        }
        renderInfo.publishData(type, data);
    }

    protected boolean isAvailable() {
        return !MsiConfigManager.getConfig().isBlackListed(getModuleName());
    }

    protected abstract String getModuleName();

    protected abstract void onInitialize(Context context, MsiApiContext msiContext);

    @Override
    public void setContainer(final MsiApiContext context) {
        this.msiContext = context;
    }

    @Override
    public void release(final Context context) {
        // Runs whether or not the module was initialized or blacklisted.
        onRelease(context, msiContext);
    }

    protected abstract void onRelease(Context context, MsiApiContext msiContext);
}
