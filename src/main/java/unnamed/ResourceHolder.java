/*
 * Owns a CompositeDisposable2 that subclasses can reach, and disposes it when release() is called.
 */
package unnamed;

public class ResourceHolder {
    protected CompositeDisposable2 resource = new CompositeDisposable2();

    public void release() {
        if (resource != null) {
            resource.dispose();
        }
    }
}
