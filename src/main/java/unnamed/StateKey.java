/*
 * Holds an immutable pair of a byte kind and an int value, set directly or from an AccountState's
 * fields.
 */
package unnamed;

public final class StateKey {

    public final byte kind;

    public final int value;

    public StateKey(byte kind, int value) {
        this.kind = kind;
        this.value = value;
    }

    public StateKey(AccountState accountState) {
        this(accountState.kind, accountState.value);
    }
}
