/*
 * Holds a session's token, user id and enabled flag; it is built through the nested Builder and
 * cannot be changed after build.
 */
package unnamed;

public class SessionInfo {
    private int sessionType;
    private String token;
    private String userId;
    private boolean enabled;

    /**
     * Copies the builder's fields at build time, so later builder changes do not affect a
     * SessionInfo already built.
     */
    private SessionInfo(Builder builder) {
        sessionType = builder.sessionType;
        enabled = builder.enabled;
        userId = builder.userId;
        token = builder.token;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Fields left unset keep Java defaults: null strings, false, and 0 for sessionType. Each
     * setter returns this for chaining, and each build call creates a new independent instance.
     */
    public static class Builder {
        private int sessionType;
        private String token;
        private String userId;
        private boolean enabled;

        public SessionInfo build() {
            return new SessionInfo(this);
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

    }

}
