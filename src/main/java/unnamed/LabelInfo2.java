/*
 * Mutable holder for a title, subtitle and description shown as a label.
 */
package unnamed;

public class LabelInfo2 {
    private String subtitle;
    private String title;
    /**
     * Unlike title and subtitle, which start null, description starts as an empty string.
     */
    private String description = "";

    public LabelInfo2() {
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
