/*
 * Turns a TransformSource into a ThriftInput; implementations must be Serializable.
 */
package unnamed;

import java.io.Serializable;

public interface Transformer extends Serializable {
    ThriftInput transform(TransformSource sourceStream);
}
