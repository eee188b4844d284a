/*
 * Marks types that are both Lottie key path elements and tree nodes.
 */
package unnamed;

import com.airbnb.lottie.model.KeyPathElement;

public interface CompositeInterface extends KeyPathElement, TreeNode {
}
