/*
 * Immutable holder for a label's title, subtitle, icon URL and scale, all fixed at construction;
 * getters expose the three strings.
 */
package unnamed;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LabelInfo {

    private final String title;
    private final String subtitle;
    private final String iconUrl;

    private final float scale;

    public LabelInfo (String title, String subtitle, String iconUrl, float scale) {
        this. title = title;
        this. subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.scale = scale;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
