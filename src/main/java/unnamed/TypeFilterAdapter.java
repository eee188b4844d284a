/*
 * Supplies the entries of a wheel picker that filters promotions by type. The constructor fills
 * the list with a catch-all entry whose type id is null. After it come one entry per PromotionType
 * value in declaration order, each built from the type's title and code.
 */
package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TypeFilterAdapter extends EmptyWheelSource<TypeFilterAdapter.TypeItem> {
    @NotNull
    private final ArrayList<TypeItem> items = new ArrayList<>();

    @Override
    @NotNull
    public ArrayList<TypeItem> getAll() {
        // Returns the internal list itself, so changes made through it alter the adapter's
        // entries.
        return this.items;
    }

    @Override
    public int size() {
        return 1;
    }

    public final int getPosition(@Nullable TypeItem item) {
        // A null item maps to position 0, the catch-all entry, and an item not in the list gives
        // -1. TypeItem keeps Object's equals, so only the same instances match.
        return item == null?0:this.items.indexOf(item);
    }

    public static final class TypeItem implements ContentSource {
        @NotNull
        private final String content;
        @Nullable
        private final Integer typeId;

        @Nullable
        public final Integer getTypeId() {
            return this.typeId;
        }

        @Override
        @NotNull
        public String getContent() {
            return this.content;
        }

        public TypeItem(@NotNull String mContent, @Nullable Integer typeId) {
            this.content = mContent;
            this.typeId = typeId;
        }
    }

    public TypeFilterAdapter() {
        this.items.add(new TypeItem("全部类型", null));
        for (PromotionType type : PromotionType.values()) {
            this.items.add(new TypeItem(type.getTitle(), type.getCode()));
        }
    }
}
