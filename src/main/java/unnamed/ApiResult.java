/*
 * Abstract result shape: subclasses report success, a numeric code and a message.
 */
package unnamed;

public abstract class ApiResult {

    public abstract boolean isSuccess();

    public abstract int getCode();

    public abstract String getMessage();
}
