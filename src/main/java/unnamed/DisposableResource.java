/*
 * Contract for objects that free what they hold when dispose is called.
 */
package unnamed;

/**
 * 可被释放的资源
 */
public interface DisposableResource {
    void dispose();
}
