/*
 * Clears one kind of stored frequency-control record at a time and reports the outcome as a
 * FrequencyResult instead of throwing. Each of the four public methods makes one clearing call
 * (three on AssistantDataHolder, one on AssistantStorage), logs a debug line naming the record
 * type, and returns Success. On any Throwable it logs an error with the cause and returns a
 * Failure carrying a message. The message is the throwable's own message, else its Kotlin simple
 * class name, else "unknown error".
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;
import kotlin.jvm.JvmClassMappingKt;
import org.jetbrains.annotations.NotNull;

/**
 * 频率调控记录清除
 */
public final class FrequencyRecordCleaner {

    /**
     * The only instance, since the constructor is private; the class holds no state, so every
     * method can be called on it in any order.
     */
    @NotNull
    public static final FrequencyRecordCleaner instance = new FrequencyRecordCleaner();

    /**
     * Clears cooldown records; a throwable with no message, such as a bare IllegalStateException,
     * yields a Failure whose message is "IllegalStateException".
     */
    @NotNull
    public final FrequencyResult clearCooldownRecords() {
        FrequencyResult result;
        try {
            // This is the only step that can usually fail; if it throws, the success log below is
            // skipped and the catch branch builds the Failure.
            AssistantDataHolder.INSTANCE.clearCooldownRecords();
            StringBuilder builder = new StringBuilder().append("clearRecords: frequency records cleared, type=");
            String type = "cooldown";
            ELog.debug("FloatingButtonFrequencyDebug", builder.append(type).toString());
            result = FrequencyResult.Success.INSTANCE;
        } catch (Throwable throwable) {
            Throwable e = throwable;
            String msg = throwable.getMessage();
            if (msg == null) {
                // A Kotlin simple name can be null, for example for anonymous classes, which is
                // why there is a second fallback.
                msg = JvmClassMappingKt.getKotlinClass(throwable.getClass()).getSimpleName();
                if (msg == null) msg = "unknown error";
            }
            ELog.error("FloatingButtonFrequencyDebug", "clearRecords: frequency records clear failed, type=cooldown, message=" + msg, e);
            // The log also receives the throwable itself, while the Failure keeps only the text.
            result = (FrequencyResult) (new FrequencyResult.Failure(msg));
        }

        return result;
    }

    /**
     * Clears prompt records; the call made is clearReadRecords, and the type logged is "prompt".
     */
    @NotNull
    public final FrequencyResult clearPromptRecords() {
        FrequencyResult result;
        try {
            AssistantDataHolder.INSTANCE.clearReadRecords();
            StringBuilder builder = new StringBuilder().append("clearRecords: frequency records cleared, type=");
            String type = "prompt";
            ELog.debug("FloatingButtonFrequencyDebug", builder.append(type).toString());
            result = FrequencyResult.Success.INSTANCE;
        } catch (Throwable throwable) {
            Throwable e = throwable;
            String msg = throwable.getMessage();
            if (msg == null) {
                msg = JvmClassMappingKt.getKotlinClass(throwable.getClass()).getSimpleName();
                if (msg == null) msg = "unknown error";
            }
            ELog.error("FloatingButtonFrequencyDebug", "clearRecords: frequency records clear failed, type=prompt, message=" + msg, e);
            result = (FrequencyResult) (new FrequencyResult.Failure(msg));
        }
        return result;
    }

    /**
     * Logged as type clearListData, but the clearing call is AssistantDataHolder.clearConfig.
     */
    @NotNull
    public final FrequencyResult clearListDataRecords() {
        FrequencyResult result;

        try {
            AssistantDataHolder.INSTANCE.clearConfig();
            StringBuilder builder = new StringBuilder().append("clearRecords: frequency records cleared, type=");
            String type = "clearListData";
            ELog.debug("FloatingButtonFrequencyDebug", builder.append(type).toString());
            result = FrequencyResult.Success.INSTANCE;
        } catch (Throwable throwable) {
            Throwable e = throwable;
            String msg = throwable.getMessage();
            if (msg == null) {
                msg = JvmClassMappingKt.getKotlinClass(throwable.getClass()).getSimpleName();
                if (msg == null) msg = "unknown error";
            }
            ELog.error("FloatingButtonFrequencyDebug", "clearRecords: frequency records clear failed, type=clearListData, message=" + msg, e);
            result = (FrequencyResult)(new FrequencyResult.Failure(msg));
        }
        return result;
    }

    /**
     * The only method that uses AssistantStorage rather than AssistantDataHolder; it clears stored
     * upgrade tips and logs type "voice guide".
     */
    @NotNull
    public final FrequencyResult clearVoiceGuideRecords() {
        FrequencyResult result;

        try {
            AssistantStorage.INSTANCE.clearUpgradeTips();
            StringBuilder builder = new StringBuilder().append("clearRecords: frequency records cleared, type=");
            String type = "voice guide";
            ELog.debug("FloatingButtonFrequencyDebug", builder.append(type).toString());
            result = FrequencyResult.Success.INSTANCE;
        } catch (Throwable throwable) {
            Throwable e = throwable;
            String msg = throwable.getMessage();
            if (msg == null) {
                msg = JvmClassMappingKt.getKotlinClass(throwable.getClass()).getSimpleName();
                if (msg == null) msg = "unknown error";
            }
            ELog.error("FloatingButtonFrequencyDebug", "clearRecords: frequency records clear failed, type=voice guide, message=" + msg, e);
            result = (FrequencyResult)(new FrequencyResult.Failure(msg));
        }

        return result;
    }

    /**
     * Private so that instance is the only object of this class.
     */
    private FrequencyRecordCleaner() {
    }
}
