/*
 * Specializes AsrGestureController with no added behavior: the constructor hands the trigger
 * config, ASR config, success callback, failure callback taking a code and message, and timeout
 * supplier to the superclass.
 */
package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AsrStartTask extends AsrGestureController {

    public AsrStartTask(@NotNull ASRTriggerConfig config,
                        @NotNull AsrConfig2 asrConfig,
                        @NotNull Function1<? super String, Unit> success,
                        @NotNull Function2<? super Integer, ? super String, Unit> failed,
                        @NotNull ResultSupplier<Unit> onOverTime
    ) {
        super(config, asrConfig, success, failed, onOverTime);
    }

}
