/*
 * Login parameter model holding three strings, each wrapped by ValueHolder.of in the constructor.
 * release refreshes all three holders, and isValid checks only that no holder field is null, not
 * what the holders contain.
 */
package unnamed;

public class TripleStringModel extends LoginParamsBase {
    public ValueHolder<String> firstProp;
    public ValueHolder<String> secondProp;
    public ValueHolder<String> thirdProp;

    public TripleStringModel(String before, String account, String old) {
        this.firstProp = ValueHolder.of(before);
        this.secondProp = ValueHolder.of(account);
        this.thirdProp = ValueHolder.of(old);
    }

    @Override
    protected void release() {
        this.firstProp.refresh();
        this.secondProp.refresh();
        this.thirdProp.refresh();
    }

    @Override
    public boolean isValid() {
        return this.firstProp != null && this.secondProp != null && this.thirdProp != null;
    }
}
