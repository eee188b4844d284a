/*
 * BleException for a missing or dropped connection, always created with code 105.
 */
package unnamed;

public class NoConnectionException extends BleException{

    public NoConnectionException() {
        super(105, "no connection or disconnection");
    }
}
