/*
 * Holds three values, position, total and enabled, behind the Task interface and returns them as
 * getSize, getId and isReady. setNext copies those three values from another Task. The setters
 * return this so calls can be chained.
 */
package unnamed;

public class MutableStatus implements Task {
    private int position = 0;
    private int total = 0;
    private boolean enabled = false;

    /**
     * The constructor is private, so create is the only way to get an instance. resetFields sets
     * the same zero and false values the field initializers already give.
     */
    private MutableStatus() {
        resetFields();
    }

    private void resetFields() {
        position = 0;
        total = 0;
        enabled = false;
    }

    @Override
    public void setNext(Task task) {
        // A null task is ignored and the current values stay.
        if (task == null) {
            return;
        }
        // The mapping crosses names: size goes into position, id into total, and isReady into
        // enabled.
        setPosition(task.getSize());
        setTotal(task.getId());
        setEnabled(task.isReady());
    }

    public static MutableStatus create(){
        return new MutableStatus();
    }

    @Override
    public boolean isReady() {
        return enabled;
    }

    @Override
    public int getId() {
        return total;
    }

    @Override
    public int getSize() {
        return position;
    }

    @Override
    public void reset() {
        resetFields();
    }

    public MutableStatus setTotal(int total) {
        this.total = total;
        return this;
    }

    public MutableStatus setPosition(int position) {
        this.position = position;
        return this;
    }

    public MutableStatus setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
