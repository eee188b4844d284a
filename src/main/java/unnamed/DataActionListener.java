/*
 * Callback contract for insert, update, delete and refresh actions on a non-null RmsGuideItem,
 * each paired with an optional refresh model. onCreate2 takes the same pair and must return a
 * non-null DisplayMode2.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DataActionListener {

    void onInsert(@NotNull RmsGuideItem guidItem, @Nullable Object refreshModel);

    void onUpdate(@NotNull RmsGuideItem guidItem, @Nullable Object refreshModel);

    void onDelete(@NotNull RmsGuideItem guidItem, @Nullable Object refreshModel);

    void onRefresh(@NotNull RmsGuideItem guidItem, @Nullable Object refreshModel);

    @NotNull
    DisplayMode2 onCreate2(@NotNull RmsGuideItem guidItem, @Nullable Object refreshModel);
}
