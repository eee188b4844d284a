/*
 * Plain holder of login fields; toString prints only accessToken and uniqueId and leaves userName
 * and phone out.
 */
package unnamed;

public class UmcLoginInfo {
    /**
     * Login token
     */
    public String accessToken;
    public String userName;
    public String phone;
    /**
     * Unique identifier
     */
    public String uniqueId;

    @Override
    public String toString() {
        return "UMCLoginInfo{" +
                "accessToken='" + accessToken + '\'' +
                ", uniqueId='" + uniqueId + '\'' +
                '}';
    }
}
