/*
 * Defers a call to owner.load with a fixed group, file and loader, so the same arguments are
 * passed whenever, and on whatever thread, the Runnable runs.
 */
package unnamed;

final class BoundRunnable implements Runnable {
    private final TaskOwner owner;
    private final String group;
    private final String file;
    private final RetrofitCallback3 loader;

    private BoundRunnable(TaskOwner owner, String group, String file, RetrofitCallback3 loader) {
        this.owner = owner;
        this.group = group;
        this.file = file;
        this.loader = loader;
    }

    public static Runnable create(TaskOwner owner, String group, String file, RetrofitCallback3 loader) {
        return new BoundRunnable(owner, group, file, loader);
    }

    @Override
    public void run() {
        owner.load(group, file, loader);
    }
}
