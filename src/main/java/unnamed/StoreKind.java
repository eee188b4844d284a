/*
 * Three store levels, each with a display label, such as "Chain" for CHAIN, returned by getLabel.
 */
package unnamed;

public enum StoreKind {
    HQ("HQ"),
    CHAIN("Chain"),
    STORE("Store");
    private String label;

    StoreKind(String description) {
        this.label = description;
    }

    public String getLabel() {
        return this.label;
    }
}
