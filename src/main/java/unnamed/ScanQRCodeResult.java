/*
 * Serializable scan outcome pairing a success flag with the result text; toString prints both
 * fields and quotes the result.
 */
package unnamed;

import java.io.Serializable;

public class ScanQRCodeResult implements Serializable {
    public boolean success;
    public String result;

    public ScanQRCodeResult(boolean success, String result) {
        this.success = success;
        this.result = result;
    }

    @Override
    public String toString() {
        return "ScanQRCodeResult{" +
                "success=" + success +
                ", result='" + result + '\'' +
                '}';
    }
}
