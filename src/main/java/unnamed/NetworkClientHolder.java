package unnamed;

/**
 * The account SDK's shared network client, whose Shark (long-link) transport the environment
 * switches on for production and off elsewhere.
 */
public final class NetworkClientHolder {

    private static final Client CLIENT = new Client();

    private NetworkClientHolder() {
    }

    public static Client getClient() {
        return CLIENT;
    }

    /**
     * The client's transport setting; plain HTTP while Shark is off.
     */
    public static final class Client {

        private volatile boolean sharkEnabled;

        public void setSharkEnabled(boolean enabled) {
            this.sharkEnabled = enabled;
        }
    }
}
