/*
 * Mutable holder for one row's display state: text, flags and paging numbers, reached only through
 * its getters and setters. Strings start empty, so getters return non-null unless a caller stores
 * null. enabled starts true, pageSize 1 and limit Integer.MAX_VALUE; every other flag and count
 * start false or zero.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ShopInfoItem {
    private String title = "";
    private String subtitle = "";
    private String description = "";
    private String url = "";
    private String imageUrl = "";
    private String buttonText = "";
    private boolean expanded;
    private boolean selected;
    /**
     * The only flag that defaults to true: a new item counts as enabled until setEnabled(false).
     */
    private boolean enabled = true;
    private boolean showBadge;
    private boolean visible;
    private boolean showDivider;
    private boolean showIcon;
    /**
     * No method here writes showTitle, so isShowTitle always returns false.
     */
    private boolean showTitle;
    private boolean loading;
    /** Whether the row's value is typed in place (area, rent, employees). */
    private boolean editable;
    /**
     * Defaults to 1, not 0; setPageSize stores any int, zero and negatives included, without
     * checks.
     */
    private int pageSize = 1;
    /**
     * Starts at Integer.MAX_VALUE; setLimit stores any int, and nothing here ties limit to count
     * or pageSize.
     */
    private int limit = Integer.MAX_VALUE;
    /**
     * Starts at 0 and changes only through setCount.
     */
    private int count;
    private String footer = "";

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public final void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    public final boolean isEditable() {
        return editable;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final void setUrl(@NotNull String url) {
        this.url = url;
    }

    public final void setButtonText(@NotNull String buttonText) {
        this.buttonText = buttonText;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setSubtitle(@NotNull String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setTitle(@NotNull String title) {
        this.title = title;
    }

    public final void setImageUrl(@NotNull String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    public final int getCount() {
        return this.count;
    }

    @NotNull
    public final String getFooter() {
        return this.footer;
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    @NotNull
    public final String getButtonText() {
        return this.buttonText;
    }

    public final int getLimit() {
        return this.limit;
    }

    @NotNull
    public final String getSubtitle() {
        return this.subtitle;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isShowBadge() {
        return this.showBadge;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final boolean isShowDivider() {
        return this.showDivider;
    }

    public final boolean isShowIcon() {
        return this.showIcon;
    }

    public final boolean isShowTitle() {
        return this.showTitle;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final void setDescription(@NotNull String description) {
        this.description = description;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setFooter(@NotNull String footer) {
        this.footer = footer;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }
}
