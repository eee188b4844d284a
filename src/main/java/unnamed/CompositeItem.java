/*
 * Groups several AnimationConfig entries as children of one item that is itself an
 * AnimationConfig.
 */
package unnamed;

import java.util.List;

public class CompositeItem extends AnimationConfig {
    /**
     * AnimationConfig列表
     */
    List<AnimationConfig> children;

    public List<AnimationConfig> getChildren() {
        return children;
    }
}
