/*
 * A TimerTask whose run pauses its tracer, calls the subclass's execute, then resumes the tracer.
 * Any throwable is reported to the tracer and rethrown, and the session is bound at construction.
 */
package unnamed;

import java.util.TimerTask;

public abstract class TracedTimerTask extends TimerTask {
    SessionHolder2 tracer;

    public TracedTimerTask() {
        this.tracer = new SessionHolder2();
        this.tracer.bindSession();
    }

    public abstract void execute();

    @Override
    public void run() {
        try {
            this.tracer.onPause();
            execute();
            this.tracer.onResume();
        } catch (Throwable th) {
            this.tracer.onError(th);
            throw th;
        }
    }

    public void startTracing() {
        this.tracer.bindSession();
    }
}
