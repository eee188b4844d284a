package unnamed;

/**
 * Reports a failure of the enhance layer's skeleton cache: the class it happened in, what happened
 * and its detail, through EhLogger's report channel and the debug log.
 */
public final class ClassLogReporter {

    private ClassLogReporter() {
    }

    public static void report(Class<?> cls, String type, Object detail) {
        String className = cls == null ? "" : cls.getSimpleName();
        EhLogger.error(className + " " + type + ": " + detail);
        EhLogger.reportLog(PageSession.REPORT_TARGET, type, new EhLogger.ParamsBuilder()
                .put("class", className)
                .put("detail", String.valueOf(detail))
                .build2(), false);
    }
}
