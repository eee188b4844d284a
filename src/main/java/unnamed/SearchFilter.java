/*
 * Holds a search keyword and a list of HotSwitchSceneConfig items, each stored exactly as its
 * setter receives it.
 */
package unnamed;

import java.util.List;

public class SearchFilter {
    private String keyword;
    private List<HotSwitchSceneConfig> items;

    public void setItems(List<HotSwitchSceneConfig> items) {
        this.items = items;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
