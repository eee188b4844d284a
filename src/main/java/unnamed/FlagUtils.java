/*
 * Converts between an edit setting and integer flag bits. toFlagValue picks a single flag for the
 * settings 0 and 1 and falls back to a shared default otherwise. decodeFlags splits a flag word
 * into the individual bit values it recognises.
 */
package unnamed;

import com.sankuai.ngboss.share.ShareUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlagUtils {
    @NotNull
    public static final FlagUtils INSTANCE;

    /**
     * Null and any value other than 0 or 1 return ShareUtil's default flags, so 0 gives 128, 1
     * gives 256, and 5 gives the default.
     */
    @JvmStatic
    public static final int toFlagValue(@Nullable Integer edit) {
        int n;
        if (edit != null && edit == 0) {
            n = 128;
        } else if (edit != null && edit == 1) {
            n = 256;
        } else {
            n = ShareUtil.INSTANCE.getDefaultFlags();
        }
        return n;
    }

    @NotNull
    public final List<Integer> decodeFlags(int flags) {
        // Checks only four bits, in the fixed order 0x800, 0x80, 0x100, 0x200, so the list order
        // does not follow bit order. For example, 0x980 (2432) yields [2048, 128, 256]. Any other
        // bits are ignored, and 0 gives an empty list.
        List<Integer> res = new ArrayList<>();
        if ((flags & 0x800) > 0) {
            res.add(2048);
        }
        if ((flags & 0x80) > 0) {
            res.add(128);
        }
        if ((flags & 0x100) > 0) {
            res.add(256);
        }
        if ((flags & 0x200) > 0) {
            res.add(512);
        }

        return res;
    }

    private FlagUtils() {
    }

    static {
        INSTANCE = new FlagUtils();
    }
}
