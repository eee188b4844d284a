/*
 * Builds a request that posts package versions as JSON and can merge the entries of another
 * pending request of the same kind. Merging copies the older request's map into the newer one
 * under a lock. buildJson copies that map under a lock before emitting it, and isFull reports full
 * once half of MAX_PACKAGES entries are held.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包版本信息
 *
 */
public class PackageVersionRequest extends BaseRequest {
  /**
   * Public and not final, so changing it at runtime moves the isFull threshold for every instance.
   */
  public static int MAX_PACKAGES = 20;

  private Map<String, String> packageVersions;

  public PackageVersionRequest(String path, Map<String, String> packageVersions) {
    super(path, null);
    this.packageVersions = packageVersions;

    setMergeStrategy(new VersionMerger());
  }

  @Override
  protected JSONObject buildJson() throws JSONException {
    JSONObject posted = new JSONObject();
    JSONObject packages = new JSONObject();
    posted.put("packages", packages);

    Map<String, String> copy = null;
    // The map is copied under the lock, so JSON building iterates a snapshot rather than the live
    // map.
    synchronized (this) {
      if (packageVersions != null && packageVersions.size() > 0) {
        copy = new HashMap<>(packageVersions);
      }
    }

    if (copy != null && copy.size() > 0) {
      for (Map.Entry<String, String> entry : copy.entrySet()) {
        JSONObject pack = new JSONObject();
        // A version that TextHelper.isEmpty rejects still yields an entry for its package, holding
        // an empty object with no "ver" field.
        if (!TextHelper.isEmpty(entry.getValue())) {
          pack.put("ver", entry.getValue());
        }

        // Concatenating with "" turns a null key into the string "null".
        packages.put("" + entry.getKey(), pack);
      }
    }

    return posted;
  }

  private final class VersionMerger implements MergeStrategy {
    @Override
    public void merge(RequestRecord oldRecord, RequestRecord newRecord) {
      // Unless both records are PackageVersionRequest instances, nothing is merged.
      if (!(oldRecord instanceof PackageVersionRequest) || !(newRecord instanceof PackageVersionRequest)) return;

      synchronized (PackageVersionRequest.this) {
        if (((PackageVersionRequest)newRecord).packageVersions == null) {
          ((PackageVersionRequest)newRecord).packageVersions = new HashMap<>();
        }

        // Old entries overwrite new ones with the same key, so old {a:1} and new {a:2} leave the
        // new request holding {a:1}.
        if (((PackageVersionRequest)oldRecord).packageVersions != null) {
          ((PackageVersionRequest)newRecord).packageVersions.putAll(((PackageVersionRequest)oldRecord).packageVersions);
        }
      }
    }

    @Override
    public String getKey() {
      return getRequestKey();
    }

    @Override
    public long getDelay() {
      return 500;
    }
  }

  @Override
  public boolean isFull() {
    synchronized (this) {
      // With MAX_PACKAGES at 20, holding 10 or more packages answers true without asking
      // super.isFull().
      if (packageVersions != null && packageVersions.size() >= MAX_PACKAGES / 2) {
        return true;
      }
    }

    return super.isFull();
  }
}
