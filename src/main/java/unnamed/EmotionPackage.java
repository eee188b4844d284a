package unnamed;

import java.util.List;

/**
 * One package of emotions (stickers) that the chat input offers: its id, its kind and its
 * emotions, each a name and the drawable that shows it.
 */
public class EmotionPackage {
    /** The package's id; an emotion message names the package it came from by this id. */
    public String packageId;
    /** The kind of package; 1 is the small inline emoji, which is not sent as a big emotion. */
    public int type;
    public List<EmotionItem> items;

    /**
     * One emotion: its name as messages carry it and its drawable resource.
     */
    public static class EmotionItem {
        public String name;
        public int resId;
    }
}
