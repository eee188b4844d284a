/*
 * Builds URLs by joining the host from AppEnvironment's host config, a fixed segment and the given
 * path; for example, panBaseUrl("/x") gives host + "/pan/base/x".
 */
package unnamed;

public class PanUrls {
    public static String panBaseUrl(String url) {
        return AppEnvironment.getInstance().getHostConfig().getHost(false) + "/pan/base" + url;
    }

    public static String panUploadUrl(String url) {
        return AppEnvironment.getInstance().getHostConfig().getHost(false) + "/pan/ul" + url;
    }

}
