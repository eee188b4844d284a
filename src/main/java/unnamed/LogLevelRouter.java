/*
 * Forwards log calls to ELog by level, writing each argument as its own entry under the same tag.
 * MONITOR entries go to the info channel.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class LogLevelRouter implements Channel2 {
  @Override
  public void log(@Nullable LogLevel level, @Nullable String tag, @NotNull Object... args) {
    // A null args array throws here, before anything is logged.
    Intrinsics.checkNotNullParameter((Object) args, "args");

    // A null level is dropped silently rather than being logged at some default level.
    if (level == null) {
      return;
    }

    switch (level) {
      case VERBOSE: {
        int length = args.length;

        // Each argument becomes a separate log call, and a null argument is passed as a null
        // message. For example, log(DEBUG, "T", "a", null) makes two debug calls, one with "a" and
        // one with null.
        for (int i = 0; i < length; ++i) {
          Object arg = args[i];
          ELog.verbose(tag, arg != null ? arg.toString() : null);
        }
      }
        break;
      case DEBUG: {
        int length = args.length;

        for (int i = 0; i < length; ++i) {
          Object arg = args[i];
          ELog.debug(tag, arg != null ? arg.toString() : null);
        }
      }
        break;
      case INFO: {
        int length = args.length;

        for (int i = 0; i < length; ++i) {
          Object arg = args[i];
          ELog.info(tag, arg != null ? arg.toString() : null);
        }
      }
        break;
      case WARN: {
        int length = args.length;

        for (int i = 0; i < length; ++i) {
          Object arg = args[i];
          ELog.warn(tag, arg != null ? arg.toString() : null);
        }
      }
        break;
      case ERROR: {
        int length = args.length;

        for (int i = 0; i < length; ++i) {
          Object arg = args[i];
          ELog.error(tag, arg != null ? arg.toString() : null);
        }
      }
        break;
      // MONITOR is logged through ELog.info, the same way as INFO.
      case MONITOR:
        int length = args.length;

        for (int i = 0; i < length; ++i) {
          Object arg = args[i];
          ELog.info(tag, arg != null ? arg.toString() : null);
        }
        break;
    }
  }
}
