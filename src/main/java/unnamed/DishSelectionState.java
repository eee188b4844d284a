/*
 * Exposes a selection of dish ids, a status string and two emptiness checks.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DishSelectionState {
    @NotNull
    List<Long> getDishList();

    @NotNull
    String getNotSameStr();

    boolean isAllNotEmpty();

    boolean isEmpty();
}
