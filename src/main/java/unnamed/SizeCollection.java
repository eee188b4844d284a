/*
 * Groups Size3 values into sorted sets, one per AspectRatio that the sizes match.
 */
package unnamed;

import com.meituan.android.edfu.camerainterface.camera.AspectRatio;

import java.util.HashMap;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class SizeCollection {

    private final HashMap<AspectRatio, SortedSet<Size3>> ratioMap = new HashMap<>();

    /**
     * Scans existing keys with AspectRatio.matches; at the first match the size joins that key's
     * set and true is returned, or false if the set already contains it.
     */
    public boolean addSize(Size3 size) {
        for (AspectRatio key : ratioMap.keySet()) {
            if (key.matches(size)) {
                final SortedSet<Size3> sizes = ratioMap.get(key);
                if (sizes.contains(size)) {
                    return false;
                } else {
                    sizes.add(size);
                    return true;
                }
            }
        }
        // No key matched, so a new key is built from the size itself, e.g. 1920x1080 is keyed by
        // AspectRatio.of(1920, 1080).
        final SortedSet<Size3> sizes = new TreeSet<>();
        sizes.add(size);
        ratioMap.put(AspectRatio.of(size.getWidth(), size.getHeight()), sizes);
        return true;
    }

    public void clear() {
        ratioMap.clear();
    }

    public Set<AspectRatio> getAspectRatios() {
        return ratioMap.keySet();
    }

    /**
     * Returns the stored set itself, or null for a ratio never added; getAspectRatios likewise
     * returns the map's live key set.
     */
    public SortedSet<Size3> getSizes(AspectRatio aspectRatio) {
        return ratioMap.get(aspectRatio);
    }

}
