package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Adds no behaviour of its own; configs and all three callbacks go straight to
 * AsrGestureController.
 */
public final class AsrStartTask extends AsrGestureController {

    public AsrStartTask(@NotNull ASRTriggerConfig config,
                        @NotNull AsrConfig2 asrConfig,
                        @NotNull Function1<? super String, UnitValue> success,
                        @NotNull Function2<? super Integer, ? super String, UnitValue> failed,
                        @NotNull ResultSupplier<UnitValue> onOverTime
    ) {
        super(config, asrConfig, success, failed, onOverTime);
    }

}
