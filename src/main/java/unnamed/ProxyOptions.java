package unnamed;

/**
 * Options handed to the window and subscription proxies (PrivacyApiProvider2.getWindowProxy,
 * getSubscriptionProxy); the installer receives them as its security logger. No member of it is
 * called in this tree.
 */
public interface ProxyOptions {
}
