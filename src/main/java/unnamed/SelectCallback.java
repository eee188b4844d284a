package unnamed;

import android.support.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Told the categories picked on MultiCategorySelectFragment, keyed by the category type code as
 * text (base, display A, display B, in that order).
 */
public interface SelectCallback {

    /** Called once when the pick is confirmed. */
    void onSelected(@Nullable LinkedHashMap<String, List<SimpleCategory>> selectedMap);
}
