/*
 * Joins SameLayerClient, ItemLabel and SameLayerWidget into one type and adds no members of its
 * own.
 */
package unnamed;

import com.meituan.mtwebkit.internal.hyper.SameLayerClient;
import com.meituan.mtwebkit.internal.hyper.SameLayerWidget;

public interface SameLayerHost extends SameLayerClient, ItemLabel, SameLayerWidget {

}
