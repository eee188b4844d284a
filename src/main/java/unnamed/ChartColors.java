/*
 * Provides a fixed list of seven ARGB color ints, parsed from hex strings. A Kotlin lazy holder
 * builds the list on the first getColors call on the shared INSTANCE and reuses it afterwards.
 */
package unnamed;

import android.graphics.Color;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import kotlin.LazyKt;

public final class ChartColors {
    @NotNull
    public static final ChartColors INSTANCE = new ChartColors();

    private ChartColors() {
    }

    /**
     * The lambda runs createColors only on the first getValue, so the Color.parseColor calls
     * happen once.
     */
    @NotNull
    private static final ValueProvider2 colorsLazy = LazyKt.lazy(
            () -> createColors());

    private static List createColors() {
        return ListUtils.listOf(new Integer[]{Color.parseColor("#FFD100"),
                Color.parseColor("#65B5FF"),
                Color.parseColor("#53C21D"),
                Color.parseColor("#FE8C00"),
                Color.parseColor("#B282F6"),
                Color.parseColor("#FFA6AA"),
                Color.parseColor("#B0B7D9")
        });
    }

    @NotNull
    public final List<Integer> getColors() {
        // The unchecked cast holds because createColors fills the list only with Integer values.
        return (List) colorsLazy.getValue();
    }
}
