/*
 * Keeps one process-wide MrnControl parsed from JSON. It is stored under the "mrn_control" key in
 * the default shared preferences. The Companion loads the value lazily from preferences on first
 * access. saveControl writes new JSON to preferences and replaces the cached value. isEnabled
 * reads the flag from whichever value getMrnControl yields.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.utils.MrnControl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MrnControlHolder {

    @Nullable
    private static MrnControl mrnControl;

    @NotNull
    public static final Companion INSTANCE = new Companion();

    public static final MrnControl getMrnControl() {
        return mrnControl;
    }

    public static final void setMrnControl(MrnControl mrnControl) {
        MrnControlHolder.mrnControl = mrnControl;
    }

    public static final class Companion {
        private Companion() {
        }

        public final boolean isEnabled() {
            // The React-Native dish library is used only when the stored settings turn it on.
            MrnControl control = getMrnControl();
            return control != null && control.getEnableMRNDishLibrary();
        }

        /**
         * If parsing fails the cache stays null, so each later call reads and parses the stored
         * preference again.
         */
        @Nullable
        public final MrnControl getMrnControl() {
            if (MrnControlHolder.getMrnControl() == null) {
                MrnControlHolder.setMrnControl(parseControl(null));
            }
            return MrnControlHolder.getMrnControl();
        }

        /**
         * Empty input falls back to the stored preference. Any exception while parsing is logged
         * with the raw data, and the method returns null.
         */
        private final MrnControl parseControl(String data) {
            MrnControl mrnControl = null;
            if (StringUtils2.isEmpty(data)) {
                data = SharedPrefs.getDefaultInstance().getString("mrn_control");
            }
            try {
                mrnControl = JsonUtils3.fromJson(data, MrnControl.class);
            } catch (Exception ignored) {
                ELog.error("mrnControl", "bad mrn_control data: " + data);
            }
            return mrnControl;
        }

        /**
         * The raw string is saved before parsing, so even unparsable JSON stays stored; parsing
         * empty input then reads back that same saved value.
         */
        public final void saveControl(@NotNull String result) {
            SharedPrefs.getDefaultInstance().putString3("mrn_control", result);
            MrnControlHolder.setMrnControl(parseControl(result));
        }
    }
}
