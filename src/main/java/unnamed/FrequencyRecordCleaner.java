package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 频率调控记录清除
 */
public final class FrequencyRecordCleaner {

    @NotNull
    public static final FrequencyRecordCleaner instance = new FrequencyRecordCleaner();

    @NotNull
    public final FrequencyResult clearCooldownRecords() {
        FrequencyResult result;
        try {
            AssistantDataHolder.INSTANCE.clearCooldownRecords();
            Logger4 logger = Logger4.INSTANCE;
            StringBuilder builder = new StringBuilder().append("clearRecords: frequency records cleared, type=");
            String type = "cooldown";
            logger.debug("FloatingButtonFrequencyDebug", builder.append(type).toString());
            result = FrequencyResult.Success.INSTANCE;
        } catch (Throwable throwable) {
            Throwable e = throwable;
            String msg = throwable.getMessage();
            if (msg == null) {
                msg = ReflectionKt.getKotlinClass(throwable.getClass()).getSimpleName();
                if (msg == null) msg = "unknown error";
            }
            Logger4.INSTANCE.error("FloatingButtonFrequencyDebug", "clearRecords: frequency records clear failed, type=cooldown, message=" + msg, e);
            result = (FrequencyResult) (new FrequencyResult.Failure(msg));
        }

        return result;
    }

    @NotNull
    public final FrequencyResult clearPromptRecords() {
        FrequencyResult result;
        try {
            AssistantDataHolder.INSTANCE.clearPromptRecords();
            Logger4 logger = Logger4.INSTANCE;
            StringBuilder builder = new StringBuilder().append("clearRecords: frequency records cleared, type=");
            String type = "prompt";
            logger.debug("FloatingButtonFrequencyDebug", builder.append(type).toString());
            result = FrequencyResult.Success.INSTANCE;
        } catch (Throwable throwable) {
            Throwable e = throwable;
            String msg = throwable.getMessage();
            if (msg == null) {
                msg = ReflectionKt.getKotlinClass(throwable.getClass()).getSimpleName();
                if (msg == null) msg = "unknown error";
            }
            Logger4.INSTANCE.error("FloatingButtonFrequencyDebug", "clearRecords: frequency records clear failed, type=prompt, message=" + msg, e);
            result = (FrequencyResult) (new FrequencyResult.Failure(msg));
        }
        return result;
    }

    @NotNull
    public final FrequencyResult clearListDataRecords() {
        FrequencyResult result;

        try {
            AssistantDataHolder.INSTANCE.clearListData();
            Logger4 logger = Logger4.INSTANCE;
            StringBuilder builder = new StringBuilder().append("clearRecords: frequency records cleared, type=");
            String type = "clearListData";
            logger.debug("FloatingButtonFrequencyDebug", builder.append(type).toString());
            result = FrequencyResult.Success.INSTANCE;
        } catch (Throwable throwable) {
            Throwable e = throwable;
            String msg = throwable.getMessage();
            if (msg == null) {
                msg = ReflectionKt.getKotlinClass(throwable.getClass()).getSimpleName();
                if (msg == null) msg = "unknown error";
            }
            Logger4.INSTANCE.error("FloatingButtonFrequencyDebug", "clearRecords: frequency records clear failed, type=clearListData, message=" + msg, e);
            result = (FrequencyResult)(new FrequencyResult.Failure(msg));
        }
        return result;
    }

    @NotNull
    public final FrequencyResult clearVoiceGuideRecords() {
        FrequencyResult result;

        try {
            AssistantStorage.INSTANCE.clearVoiceGuideRecords();
            Logger4 logger = Logger4.INSTANCE;
            StringBuilder builder = new StringBuilder().append("clearRecords: frequency records cleared, type=");
            String type = "voice guide";
            logger.debug("FloatingButtonFrequencyDebug", builder.append(type).toString());
            result = FrequencyResult.Success.INSTANCE;
        } catch (Throwable throwable) {
            Throwable e = throwable;
            String msg = throwable.getMessage();
            if (msg == null) {
                msg = ReflectionKt.getKotlinClass(throwable.getClass()).getSimpleName();
                if (msg == null) msg = "unknown error";
            }
            Logger4.INSTANCE.error("FloatingButtonFrequencyDebug", "clearRecords: frequency records clear failed, type=voice guide, message=" + msg, e);
            result = (FrequencyResult)(new FrequencyResult.Failure(msg));
        }

        return result;
    }

    private FrequencyRecordCleaner() {
    }
}
