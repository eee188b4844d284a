/*
 * Runnable that stores nine arguments at creation and replays them later as one call to a static
 * TaskOwner method. create is the only way to build one, since the constructor is private. All
 * fields are final and set once, so each run makes the same call with the same values. Running it
 * more than once repeats the call.
 */
package unnamed;

import java.util.HashMap;

final class DeferredInvocation implements Runnable {
  public static Runnable create(
      TaskOwner instance,
      String installationId,
      int registrationErrorStatus,
      String registrationErrorMessage,
      String instanceId,
      String authToken,
      boolean refreshAuthToken,
      HashMap params,
      RetrofitCallback3 callback) {

    return new DeferredInvocation(
        instance,
        installationId,
        registrationErrorStatus,
        registrationErrorMessage,
        instanceId,
        authToken,
        refreshAuthToken,
        params,
        callback);
  }

  @Override
  public void run() {
    // Arguments are forwarded in the same order the factory received them.
    TaskOwner.access$4100(
        owner,
        installationId,
        registrationErrorStatus,
        registrationErrorMessage,
        instanceId,
        authToken,
        refreshAuthToken,
        params,
        callback);
  }

  private final TaskOwner owner;
  private final String installationId;
  private final int registrationErrorStatus;
  private final String registrationErrorMessage;
  private final String instanceId;
  private final String authToken;
  private final boolean refreshAuthToken;
  private final HashMap params;
  private final RetrofitCallback3 callback;

  private DeferredInvocation(
      TaskOwner owner,
      String installationId,
      int registrationErrorStatus,
      String registrationErrorMessage,
      String instanceId,
      String authToken,
      boolean refreshAuthToken,
      HashMap params,
      RetrofitCallback3 callback) {
    this.owner = owner;
    this.installationId = installationId;
    this.registrationErrorStatus = registrationErrorStatus;
    this.registrationErrorMessage = registrationErrorMessage;
    this.instanceId = instanceId;
    this.authToken = authToken;
    this.refreshAuthToken = refreshAuthToken;
    this.params = params;
    this.callback = callback;
  }
}
