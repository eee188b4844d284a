/*
 * Exposes a user session as getters for ids, profile strings, token, channel, platform and account
 * type. EMPTY is a fixed placeholder implementation.
 */
package unnamed;

public interface UserSession {

    /**
     * Placeholder session: numeric getters return -1 and string getters return an empty string, so
     * callers receive values instead of null.
     */
    UserSession EMPTY = new UserSession() {

        @Override
        public int getPlatform() {
            return -1;
        }

        @Override
        public String getAvatarUrl() {
            return "";
        }

        @Override
        public long cityId() {
            return -1L;
        }

        @Override
        public long userId() {
            return -1L;
        }

        @Override
        public String getNickname() {
            return "";
        }


        @Override
        public String getAddress() {
            return "";
        }

        @Override
        public String token() {
            return "";
        }

        @Override
        public String getLocation() {
            return "";
        }

        @Override
        public String channel() {
            return "";
        }

        @Override
        public String getLanguage() {
            return "";
        }

        @Override
        public int getAccountType() {
            return -1;
        }

        @Override
        public String getPhone() {
            return "";
        }

        @Override
        public Object getExtra() {
            // getExtra is the only member of EMPTY that returns null, so callers must null-check
            // it even on the placeholder.
            return null;
        }
    };

    long userId();

    String getNickname();

    String getPhone();

    String token();

    long cityId();

    String getAvatarUrl();

    String getLocation();

    String getAddress();

    String getLanguage();

    String channel();

    int getPlatform();

    int getAccountType();

    /**
     * The return type is untyped, so implementations decide what it holds.
     */
    Object getExtra();


}
