/*
 * Tracks the selection of a single- or multi-select list in insertion order and reports each
 * accepted change as a fresh list copy. toggle enforces the min and max counts in multi-select
 * mode and shows a toast at the max, while replaceAll sets the selection without checking either
 * limit. Readers get copies, so callers cannot change the internal set.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public final class MultiSelectHelper<T> {
    @NotNull
    private final Set<T> selectedItems;
    private final boolean multiSelect;
    private final int maxCount;
    private final int minCount;
    @Nullable
    private final Function1<List<? extends T>, Unit> onSelectionChanged;

    /**
     * @param multiSelect 可复选
     * @param onSelectionChanged 选中项发生改变时回调
     * @param maxCount 可选最大数
     * @param minCount 可选最小数
     */
    public MultiSelectHelper(boolean multiSelect, @Nullable Function1<? super List<? extends T>, Unit> onSelectionChanged, int maxCount, int minCount) {
        this.multiSelect = multiSelect;
        this.onSelectionChanged = (Function1) onSelectionChanged;
        this.maxCount = maxCount;
        this.minCount = minCount;
        this.selectedItems = new LinkedHashSet();
    }

    /**
     * 替换所有选中项
     *
     * @param items 选中项目
     */
    public final void replaceAll(@NotNull List<? extends T> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.selectedItems.clear();
        // Duplicates in items collapse to one entry, and the callback gets the deduplicated list.
        this.selectedItems.addAll(items);
        Function1 it = this.onSelectionChanged;
        if (it != null) {
            it.invoke(CollectionsKt.toList(this.selectedItems));
        }

    }

    /**
     * @param item 选中项目
     */
    public final void toggle(T item) {
        if (this.multiSelect) {
            if (this.selectedItems.contains(item)) {
                // Deselecting stops at minCount, e.g. with min 1 the last selected item cannot be
                // removed, and no callback fires.
                if (this.selectedItems.size() <= this.minCount) {
                    return;
                }

                this.selectedItems.remove(item);
            } else {
                // Adding at the max shows a toast and returns without a callback, e.g. with max 3
                // and 3 selected a fourth item is rejected.
                if (this.selectedItems.size() >= this.maxCount) {
                    ToastUtils.show("只能选择" + this.maxCount + "项，请点击已选后重选");
                    return;
                }

                this.selectedItems.add(item);
            }
        } else {
            // Single-select replaces the selection every time, so toggling the selected item
            // leaves it selected.
            this.selectedItems.clear();
            this.selectedItems.add(item);
        }

        // Runs after every accepted change, including a single-select toggle that leaves the
        // selection the same.
        Function1 it = this.onSelectionChanged;
        if (it != null) {
            it.invoke(CollectionsKt.toList(this.selectedItems));
        }

    }

    /**
     * 获取已选择的项目
     *
     * @return List<T>
     */
    @NotNull
    public final List<T> getSelectedItems() {
        return CollectionsKt.toList(this.selectedItems);
    }

    /**
     * 判断是否选中
     *
     * @param item 选中项目
     * @return Boolean
     */
    public final boolean isSelected(T item) {
        return this.selectedItems.contains(item);
    }
}
