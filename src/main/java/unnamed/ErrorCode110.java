/*
 * Bluetooth exception with code 110 and a fixed compliance-failure message.
 */
package unnamed;

public class ErrorCode110 extends BleException {
    public ErrorCode110() {
        super(110, "示例蓝牙合规失败,请联系集团合规同学");
    }
}
