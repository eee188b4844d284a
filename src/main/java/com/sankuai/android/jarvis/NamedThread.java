/*
 * Runs a thread's work on the shared executor from ExecutorManager rather than on a new OS thread.
 * start() submits this object as a Runnable, so run() executes on a pool thread, with the target
 * wrapped in a NamedRunnable carrying the name. While that pool thread is running the work,
 * getState, interrupt and isInterrupted forward to it; before and after, they answer from the
 * fields kept here.
 */
package com.sankuai.android.jarvis;

class NamedThread extends Thread {

    /**
     * Records an interrupt that arrives while no pool thread holds this task, so a later run()
     * skips the work.
     */
    private boolean interrupted;
    private volatile Thread runningThread;
    private State state;

    public NamedThread(Runnable target, String name) {
        super(new NamedRunnable(target, name));
        state = State.NEW;
    }

    public NamedThread(ThreadGroup group, Runnable target, String name) {
        super(group, new NamedRunnable(target, name), name);
        state = State.NEW;
    }

    public NamedThread(ThreadGroup group, Runnable target, String name, long stackSize) {
        super(group, new NamedRunnable(target, name), name, stackSize);
        state = State.NEW;
    }

    @Override
    public synchronized void start() {
        // A repeated start() returns quietly instead of throwing as Thread does, so the task is
        // submitted at most once.
        if (state != State.NEW) {
            return;
        }
        state = State.RUNNABLE;
        ExecutorManager.getInstance().getExecutor().execute(this);
    }

    @Override
    public void run() {
        if (isInterrupted()) {
            return;
        }
        // Set before the work so interrupts reach the pool thread. It is cleared in finally so
        // that a later interrupt cannot hit that thread while it runs other work.
        runningThread = Thread.currentThread();
        try {
            super.run();
        } finally {
            runningThread = null;
            state = State.TERMINATED;
        }
    }

    @Override
    public State getState() {
        // The volatile field is read once into a local, so a concurrent reset to null between the
        // check and the call cannot cause a NullPointerException.
        Thread thread = runningThread;
        return thread == null ? state : thread.getState();
    }

    @Override
    public void interrupt() {
        interrupted = true;
        Thread thread = runningThread;
        if (thread != null) {
            thread.interrupt();
        }
    }

    @Override
    public boolean isInterrupted() {
        Thread thread = runningThread;
        return thread == null ? interrupted : thread.isInterrupted();
    }
}
