package unnamed;

public class NamedItem6 extends AbstractCallbackHolder {

    private String name;

    /**
     * The no-argument constructor leaves name null.
     */
    public NamedItem6() {}

    public NamedItem6(String name) {
        this.name = name;
    }
}
