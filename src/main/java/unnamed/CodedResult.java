/*
 * Immutable BaseResult carrying one integer code, exposed to Kotlin as a field.
 */
package unnamed;

import kotlin.jvm.JvmField;

final class CodedResult extends BaseResult {
    @JvmField
    public final int code;

    public CodedResult(int code) {
        this.code = code;
    }
}
