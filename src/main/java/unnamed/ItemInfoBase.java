/*
 * Abstract description of a list item: subclasses must supply key, name, code and enabled state,
 * while the optional fields default to empty strings and a sort order of -1.
 */
package unnamed;

public abstract class ItemInfoBase {

    public abstract String getKey();

    public abstract String getName();

    public abstract String getCode();

    public String getSubtitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getRemark() {
        return "";
    }

    public long getSortOrder() {
        return -1;
    }

    public String getIconUrl() {
        return "";
    }

    public String getTag() {
        return "";
    }

    public abstract boolean isEnabled();

    @Deprecated
    public boolean isActive() {
        return isEnabled();
    }
}
