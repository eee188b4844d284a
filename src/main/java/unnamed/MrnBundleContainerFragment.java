/*
 * Container fragment that, when constructed, hands runtime user data to its content as a
 * URL-encoded JSON string in the userInfo argument.
 */
package unnamed;

import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.log.ELog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class MrnBundleContainerFragment extends com.meituan.android.mrn.container.a {
    @NotNull
    public static final Companion COMPANION = new Companion(null);

    public MrnBundleContainerFragment() {
        try {
            String raw = MRNRuntimeHelper.getRuntimeData();
            // The data is first serialised to JSON and then URL-encoded. Java always supports
            // UTF-8, so the catch only logs, and in that case no arguments are set.
            String encodedUserDataStr = URLEncoder.encode(JsonUtils3.toJson(raw), "UTF-8");
            Bundle args = new Bundle();
            args.putString("userInfo", encodedUserDataStr);
            setArguments(args);
        } catch (UnsupportedEncodingException e) {
            ELog.error("MrnBundleContainerFragment", e);
        }
    }

    /**
     * Empty holder whose marker-taking constructor only chains to the private one; it exists to
     * create the static COMPANION instance.
     */
    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
