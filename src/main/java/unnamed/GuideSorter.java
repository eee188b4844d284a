/*
 * Returns the guides sorted by GuideComparator, so items with larger priority values come first.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 注意！！！！！！这里是越大优先级越高，比较器要传入逆序，
 */
public final class GuideSorter {

    @NotNull
    public final List<RmsGuideItem> sortGuides(@NotNull final List<RmsGuideItem> guides) {
        return CollectionUtils5.sortedWith(guides, new GuideComparator<>());
    }

}
