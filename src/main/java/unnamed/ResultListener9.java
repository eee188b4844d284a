/*
 * Single-method callback that receives an AbstractNode as its result.
 */
package unnamed;

public interface ResultListener9 {
    void onResult(AbstractNode node);
}
