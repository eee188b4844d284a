/*
 * Runs one task queue through a subclass-defined loop: run stores the queue in the shared
 * PumpState, resets the running flag to false and the exit code to 0, calls loop on the caller's
 * thread, and returns whatever exit code the state holds once loop returns. stop only forwards to
 * onStop, so how a running loop ends is up to the subclass.
 */
package unnamed;

public abstract class AbstractPump {

    protected PumpState state = new PumpState();

    protected abstract void loop();

    protected abstract void onStop();

    public int run(Pumpable pumpable) {
        ImLog.logInfo("AbstractPump::run => pump running.");

        // The cast throws ClassCastException when the Pumpable is not an AbstractTaskQueue.
        state.setTask((AbstractTaskQueue) pumpable);
        state.setRunning(false);
        state.setExitCode(0);

        loop();

        int code = state.getExitCode();
        state.setTask(null);

        ImLog.logInfo("AbstractPump::run => pump stopped, code is " + code);
        return code;
    }

    public void stop() {
        onStop();
    }

    protected static class PumpState {
        private AbstractTaskQueue task;
        private boolean           running;
        private int               exitCode;

        public synchronized void setExitCode(int exitCode) {
            this.exitCode = exitCode;
        }

        public synchronized void setRunning(boolean running) {
            this.running = running;
        }

        public synchronized int getExitCode() {
            return exitCode;
        }

        public AbstractTaskQueue getTask() {
            return task;
        }

        public synchronized boolean isRunning() {
            return running;
        }

        public void setTask(AbstractTaskQueue task) {
            this.task = task;
        }
    }
}
