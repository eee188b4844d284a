/*
 * Holds an int kind and an ItemActionListener payload set at construction, plus a settable size
 * and ResultListener2 target and a read-only label and selected flag.
 */
package unnamed;

public class ConfigItem {

    private ResultListener2 target;

    private int kind;
    private int size;
    private boolean selected;

    private ItemActionListener payload;

    private String label;

    public ConfigItem(){
        super();
        this.label = "";
    }

    /**
     * Like the no-argument constructor, this starts label as an empty string, not null. Size stays
     * 0 until setSize is called.
     */
    public ConfigItem(int kind, ItemActionListener payload){
        this.label = "";
        this.kind = kind;
        this.payload = payload;
    }

    public int getSize() {
        return this.size;
    }

    public String getLabel() {
        return this.label;
    }

    public ResultListener2 getTarget() {
        return this.target;
    }

    public ItemActionListener getPayload() {
        return this.payload;
    }

    public int getKind() {
        return this.kind;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTarget(ResultListener2 target) {
        this.target = target;
    }
}
