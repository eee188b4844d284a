/*
 * Single-method callback that takes one String value from its caller.
 */
package unnamed;

/**
 * 带参数的Callback
 */
public interface TextCallback {
    void accept(String text);
}
