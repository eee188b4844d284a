package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the emotion packages that emotion messages are looked up in.
 */
public class TextProvider {
    private final List<EmotionPackage> items;

    public TextProvider(List<EmotionPackage> items) {
        this.items = items != null ? items : new ArrayList<EmotionPackage>();
    }

    /**
     * The emotion packages, in the order they are offered.
     */
    public List<EmotionPackage> getItems() {
        return items;
    }
}
