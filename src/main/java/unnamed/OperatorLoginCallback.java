package unnamed;

/**
 * The answer of a carrier one-key log-in request (the carrier's token for the phone of the SIM).
 */
public interface OperatorLoginCallback {

    void onSuccess(OperatorLoginResult result);

    void onFail(int errorCode, String errorMessage);

    /**
     * What a carrier answers for a one-key log-in. Each carrier fills its own fields: China
     * Mobile the access token and unique id (or the client id, session state and redirect uri of
     * its gateway), China Telecom the phone, token and signature.
     */
    class OperatorLoginResult {
        public String accessToken;
        public String uniqueId;
        public String userName;
        public String phone;
        public String telToken;
        public String telSignature;
        public String clientId;
        public String phoneNumber;
        public String sessionState;
        public String redirectUri;

        @Override
        public String toString() {
            return "OperatorLoginResult{accessToken=" + accessToken + ", uniqueId=" + uniqueId
                    + ", userName=" + userName + ", phone=" + phone + ", clientId=" + clientId
                    + ", phoneNumber=" + phoneNumber + ", sessionState=" + sessionState
                    + ", redirectUri=" + redirectUri + "}";
        }
    }
}
