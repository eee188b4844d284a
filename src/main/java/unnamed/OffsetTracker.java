/*
 * Holds two string-keyed maps, one of positions and one of offsets, plus a stored limit, and
 * shifts entries that lie past a start position.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OffsetTracker {
    /**
     * key -> 位置
     */
    public HashMap<String, Integer> positionMap = new HashMap<>();
    /**
     * key -> 偏移量
     */
    public HashMap<String, Integer> offsetMap = new HashMap<>();
    int limit;
    @Deprecated
    public boolean dirty = false;

    private OffsetTracker(int limit) {
        this.limit = limit;
    }

    /**
     * Clears both maps and the dirty flag but keeps limit.
     */
    public void reset() {
        positionMap.clear();
        offsetMap.clear();
        dirty = false;
    }

    /**
     * 偏移量修正：偏移量大于起始位置的条目，偏移量与位置同时加上修正值
     *
     * @param startPos 起始位置
     * @param offset   修正的偏移量
     */
    public void shiftOffsets(int startPos, int offset) {
        // Walks both maps in step, pairing entries by iteration order, and stops at the end of the
        // shorter map.
        Iterator<Map.Entry<String, Integer>> iterator = offsetMap.entrySet().iterator();
        Iterator<Map.Entry<String, Integer>> posIterator = positionMap.entrySet().iterator();

        while (iterator.hasNext() && posIterator.hasNext()) {
            Map.Entry<String, Integer> next = iterator.next();
            Map.Entry<String, Integer> posNext = posIterator.next();

            int offsetTemp = next.getValue();

            // The test is strictly greater. With startPos 10 and offset 5, an offset of 12 becomes
            // 17 and its paired position rises by 5, while an offset of 10 stays as it is.
            if (offsetTemp > startPos) {

                next.setValue(offsetTemp + offset);
                posNext.setValue(posNext.getValue() + offset);
            }
        }
    }

    /**
     * 创建实例
     *
     * @param limit 限制数量
     * @return 实例
     */
    public static OffsetTracker create(int limit) {
        return new OffsetTracker(limit);
    }
}
