/*
 * Packages one call to TaskOwner.executeTask as a Runnable so it can be queued and run later.
 * create stores all nine arguments in final fields, and run forwards them unchanged and in the
 * same order. Nothing is evaluated when the call is captured; all of its effects happen when run
 * executes.
 */
package unnamed;

import java.util.HashMap;

final class DeferredCall implements Runnable {
    private final TaskOwner owner;
    private final String path;
    private final int code;
    private final String first;
    private final String second;
    private final String third;
    private final boolean flag;
    /**
     * The map is held by reference, not copied, so changes made to it before run are seen by the
     * task.
     */
    private final HashMap params;
    private final RetrofitCallback3 callback;

    private DeferredCall(TaskOwner owner, String path, int code, String first, String second, String third, boolean flag, HashMap params, RetrofitCallback3 callback) {
        this.owner = owner;
        this.path = path;
        this.code = code;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.params = params;
        this.callback = callback;
    }

    public static Runnable create(TaskOwner owner, String path, int code, String first, String second, String third, boolean flag, HashMap params, RetrofitCallback3 callback) {
        return new DeferredCall(owner, path, code, first, second, third, flag, params, callback);
    }

    @Override
    public void run() {
        TaskOwner.executeTask(this.owner, this.path, this.code, this.first, this.second, this.third, this.flag, this.params, this.callback);
    }
}
