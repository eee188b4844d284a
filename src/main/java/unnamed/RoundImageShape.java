/*
 * ImageShape subtype that always gives its parent the shape value 2.
 */
package unnamed;

import com.sankuai.xm.integration.imageloader.shape.ImageShape;

public class RoundImageShape extends ImageShape {
    public RoundImageShape() {
        super(2);
    }
}
