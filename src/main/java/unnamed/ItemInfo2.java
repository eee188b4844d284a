/*
 * Public mutable data holder grouping a name, an alias and a label with a PermissionCallback
 * category.
 */
package unnamed;

public class ItemInfo2 {
    public String alias;

    public String name;

    public PermissionCallback category;

    public String label;

    public ItemInfo2(String name, String alias, String label, PermissionCallback category) {
        this.label = label;
        this.name = name;
        this.alias = alias;
        this.category = category;
    }
}
