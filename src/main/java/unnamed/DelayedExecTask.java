package unnamed;

/**
 * Re-executes the original request with the original callback.
 */
class DelayedExecTask implements Runnable {

        final YodaListenerAdapter yodaListenerAdapter;
    @Override
    public void run() {
        // Without a selection listener the retry does nothing.
        if (yodaListenerAdapter.selectionListener != null) {
            yodaListenerAdapter.selectionListener.exec(yodaListenerAdapter.source, yodaListenerAdapter.callback);
        }
    }

    DelayedExecTask(YodaListenerAdapter listener) {

        this.yodaListenerAdapter=listener;
    }
}
