/*
 * Wraps a DishSelectViewHolder as a Runnable whose run calls the holder's go method. The static of
 * method is the only way to create one.
 */
package unnamed;

final class ForwardingRunnable implements Runnable {
    private final DishSelectViewHolder viewHolder;

    private ForwardingRunnable(DishSelectViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public static Runnable of(DishSelectViewHolder viewHolder) {
        return new ForwardingRunnable(viewHolder);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.viewHolder.go();
    }
}
