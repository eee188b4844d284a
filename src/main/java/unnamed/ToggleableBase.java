package unnamed;

/**
 * The defaults are not dismissible, blocking, and a reset that does nothing. Subclasses override
 * these to change them.
 */
public abstract class ToggleableBase extends BaseComponent {
    /** the JSON text this bean was last read from or written to */
    private transient String json;

    public boolean isDismissible() {
        return false;
    }

    public boolean isBlocking() {
        return true;
    }

    public void onReset() {
        // default no-op
    }

    @Override
    public void onJson(String json) {
        this.json = json;
    }

    public String toDataString() {
        return json;
    }

    /**
     * The bean's type code. Subclasses override it under one of four names; each name falls
     * through to the next, so whichever one a subclass overrides is what getType() answers.
     */
    public int getType() {
        return getConfigType();
    }

    public int getConfigType() {
        return getItemViewType();
    }

    public int getItemViewType() {
        return getItemType();
    }

    public int getItemType() {
        // 0: no type; this build's choice
        return 0;
    }

    /** Beans that carry a binary payload take it here; the others ignore it. */
    public void setPayload(byte[] bytes) {
    }

    /** Called by a bean after it has taken a new payload. */
    protected void onPayloadUpdated(byte[] bytes) {
    }
}
