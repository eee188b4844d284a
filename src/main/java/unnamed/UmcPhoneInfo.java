/*
 * Public phone data fields; toString prints only securityPhone, leaving phoneNumber, status and
 * sessionId out.
 */
package unnamed;

public class UmcPhoneInfo {
    public String securityPhone;
    public String phoneNumber;
    public int status;
    public String sessionId;

    @Override
    public String toString() {
        return "UMCPhoneInfo{" +
                "securityphone='" + securityPhone + '\'' +
                '}';
    }
}
