/*
 * Groups sizes under the aspect ratio they match, each group kept sorted and free of duplicates in
 * a TreeSet.
 */
package unnamed;

import com.meituan.msi.api.component.camera.cameralmode.options.AspectRatio;
import com.meituan.msi.api.component.camera.cameralmode.options.Size;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class SizeRegistry {

	private final ArrayBackedMap<AspectRatio, SortedSet<Size>> sizesByRatio = new ArrayBackedMap<>();

	public boolean addSize(Size size) {

		// The first stored ratio that matches the size, in key iteration order, takes it; a size
		// already in that group returns false.
		for (AspectRatio existingRatio : sizesByRatio.keySet()) {
			if (existingRatio.matches(size)) {
				SortedSet<Size> sizes = sizesByRatio.get(existingRatio);
				if (sizes.contains(size)) {
					return false;
				} else {
					sizes.add(size);
					return true;
				}
			}
		}

		// No ratio matched, so a new group is created under the ratio built from this size's width
		// and height, for example one group for 1920x1080.
		SortedSet<Size> sizes = new TreeSet<>();
		sizes.add(size);
		sizesByRatio.put(AspectRatio.of(size.getWidth(), size.getHeight()), sizes);
		return true;
	}

	public void clear() {
		sizesByRatio.clear();
	}

	public Set<AspectRatio> getRatios() {
		return sizesByRatio.keySet();
	}

	public void removeRatio(AspectRatio ratio) {
		sizesByRatio.remove(ratio);
	}

	public SortedSet<Size> getSizes(AspectRatio ratio) {
		return sizesByRatio.get(ratio);
	}
}
