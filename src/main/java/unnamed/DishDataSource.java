/*
 * Declares read-only accessors for a record's text fields, flag and numbers; it holds no state or
 * logic, so each subclass decides where every value comes from.
 */
package unnamed;

public abstract class DishDataSource {
    public abstract String getCode();
    public abstract String getLabel();
    public abstract String getDescription();
    public abstract String getCategory();

    public abstract String getImageUrl();
    public abstract Object getExtra();
    public abstract String getTitle();
    public abstract String getSubtitle();
    public abstract String getRemark();

    public abstract boolean isEnabled();
    public abstract int getSort();
    public abstract int getCount();
    public abstract long getTimestamp();
    public abstract long getUpdatedAt();
}
