/*
 * Treats every pair of FeatureProperties as equal, so a stable sort keeps their order.
 */
package unnamed;

import java.util.Comparator;

public class ConstantComparator implements Comparator<FeatureProperties> {
    @Override
    public int compare(FeatureProperties o1, FeatureProperties o2) {
        return 0;
    }
}
