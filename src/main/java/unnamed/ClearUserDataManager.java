/*
 * Detects whether the signed-in IM user differs from the one last recorded and, if so, logs out of
 * IMClient. parseUserList maps each IM uid to an id taken from the base class's config array.
 * checkAndClear compares the id for IMClient's current uid with the one saved under
 * "clear_user_data" in preferences. The map is guarded by synchronizing on the single shared
 * instance.
 */
package unnamed;

import android.text.TextUtils;

import com.sankuai.xm.im.IMClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClearUserDataManager extends BaseCacheTask {
    private HashMap<Long, String> userIdMap = new HashMap<>();
    private static ClearUserDataManager instance = null;

    public static ClearUserDataManager getInstance() {
        if(instance == null) {
            synchronized (ClearUserDataManager.class) {
                if(instance == null) {
                    instance = new ClearUserDataManager();
                }
            }
        }
        return instance;
    }

    private String getCurrentUserId () {
        String userId = "";
        synchronized (this)  {
            if (userIdMap == null) {
                return userId;
            }

            //遍历
            for (Map.Entry<Long, String> entry : userIdMap.entrySet()) {
                // Keys of 0, which come from entries without a uid, never match; if nothing
                // matches, the result is the empty string.
                if (entry.getKey() != 0 && IMClient.getInstance().getUid() != 0 && entry.getKey() == IMClient.getInstance().getUid()) {
                    return entry.getValue();
                }
            }
        }
        return userId;
    }

    @Override
    protected void parseUserList() throws Exception {
        synchronized (this) {
            JSONArray userDataList = dataArray;
            // A null or empty array empties the map; otherwise entries are added or overwritten, a
            // repeated uid keeps its last id, and older uids stay.
            if (userDataList != null && userDataList.length() > 0) {
                for (int i = 0; i < userDataList.length(); i++) {
                    JSONObject jsonObject = userDataList.getJSONObject(i);
                    long uid  = jsonObject.optLong("uid", 0);
                    String id = jsonObject.optString("id", "");
                    userIdMap.put(uid, id);
                }
            } else {
                userIdMap.clear();
            }
        }
    }

    private boolean shouldClearUserData() {
        String curUserId  = getCurrentUserId();
        String saveUserId = getStoredUserId();

        // An empty current id never triggers a clear. For example, stored "" and current "a"
        // clears, while stored "a" and current "a" does not.
        if(!TextUtils.isEmpty(curUserId) && !TextUtils.equals(curUserId, saveUserId)) {
            return true;
        }
        return false;
    }

    public void checkAndClear() {
        resetClearFlag();

        if (!shouldClearUserData()) {
            return;
        }
        // Saved before the logout, so the next check for the same user returns early.
        saveCurrentUserId();
        IMClient.getInstance().logout(-1);

    }

    private String getPreferenceKey() {
        return "clear_user_data";
    }

    private String getStoredUserId() {
        return PrefsHelper.getStorage().getString(getPreferenceKey(), "");
    }

    private void saveCurrentUserId() {
        PrefsHelper.apply(PrefsHelper.getStorage().putString(getPreferenceKey(), getCurrentUserId()));
    }

    public void resetClearFlag() {
        loadConfig(getPreferenceKey(), true, false);
    }
}
