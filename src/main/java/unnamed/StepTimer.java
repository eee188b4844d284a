/*
 * A null step only resets the clock; any other step logs the milliseconds since the previous call
 * and restarts timing. All callers share one static timestamp.
 */
package unnamed;

public class StepTimer {
    private static long lastStepTime;
    public static void logStepTime(String step) {
        if (step == null) {
            lastStepTime = System.currentTimeMillis();
        } else {
            long curStepTime = System.currentTimeMillis();
            LogManager.getInstance().onNameMapped("StepTime", step + " cost time = " + (curStepTime - lastStepTime));
            lastStepTime = curStepTime;
        }
    }

}
