package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.sankuai.ngboss.baselibrary.launcher.ResultBridgeFragment;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Starts an Activity for a result and hands the result to a callback instead of the page's
 * onActivityResult. The launch goes through the host activity's {@link ResultBridgeFragment}.
 */
public final class ActivityResultHelper {

    private ActivityResultHelper() {
    }

    /**
     * Starts intent from the page's host activity; callback gets the result code and the result
     * data (null when the started page sets none).
     */
    public static void startForResult(@NotNull BaseView host, @NotNull Intent intent,
                                      @NotNull Function2<? super Integer, ? super Intent, Unit> callback) {
        FragmentActivity activity = (FragmentActivity) host.getHostActivity();
        ResultBridgeFragment.Companion.getOrCreate(activity).startForResult(intent, callback);
    }
}
