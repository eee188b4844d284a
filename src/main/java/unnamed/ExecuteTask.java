/*
 * Runnable that captures a controller, a command index, an async flag and a callback. When run, it
 * passes all four to AsyncCommandRunner.invokeWithIndexAndFlag. Instances come only from create,
 * which returns the object typed as a plain Runnable.
 */
package unnamed;

final class ExecuteTask implements Runnable {

    private final WebPageController controller;
    private final int commandIndex;
    private final boolean isAsync;
    private final AsyncCommandRunner.Callback2 callback;

    private ExecuteTask(WebPageController controller, int commandIndex, boolean isAsync, AsyncCommandRunner.Callback2 callback) {
        this.controller = controller;
        this.commandIndex = commandIndex;
        this.isAsync = isAsync;
        this.callback = callback;
    }

    public static Runnable create(WebPageController controller, int commandIndex, boolean isAsync, AsyncCommandRunner.Callback2 callback) {
        return new ExecuteTask(controller, commandIndex, isAsync, callback);
    }

    @Override
    public void run() {
        AsyncCommandRunner.invokeWithIndexAndFlag(controller, commandIndex, isAsync, callback);
    }
}
