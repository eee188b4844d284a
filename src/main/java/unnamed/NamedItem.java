package unnamed;

public class NamedItem extends AbstractCallbackHolder {
    /**
     * Set once at construction. Nothing in this class reads it.
     */
    private String name;

    public NamedItem(String str) {
        this.name = str;
    }
}
