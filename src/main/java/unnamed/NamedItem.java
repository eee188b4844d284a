package unnamed;

public class NamedItem extends AbstractCallbackHolder {
    /**
     * Set once at construction; read through getName.
     */
    private String name;

    public NamedItem(String str) {
        this.name = str;
    }

    public String getName() {
        return name;
    }
}
