package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.RecommendBean;
import com.meituan.passport.pojo.User;

import org.json.JSONArray;

/**
 * Saves and loads the passport's recommended-user list in the "homepage_passport" storage.
 */
public class PassportPersistence {
    /** Storage key of the list; this build's choice. */
    private static final String KEY_RECOMMEND_USERS = "recommend_user_list";

    private static CIPStorageCenter storage() {
        Context context = AppContextHolder.getContext();
        return context == null ? null : CIPStorageCenter.instance(context, "homepage_passport", 2);
    }

    /**
     * Stores the list as given: the JSON array text of its entries.
     */
    public static void saveRecommendUserList(String json) {
        CIPStorageCenter storage = storage();
        if (storage != null) {
            storage.setString(KEY_RECOMMEND_USERS, json);
        }
    }

    /**
     * Returns the saved list, keeping at most limit entries, or null when nothing readable is
     * saved.
     */
    public static BoundedJsonList<RecommendBean> loadRecommendUserList(int limit) {
        CIPStorageCenter storage = storage();
        String json = storage == null ? null : storage.getString(KEY_RECOMMEND_USERS, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(json);
            BoundedJsonList<RecommendBean> list = new BoundedJsonList<>(limit);
            Gson gson = new Gson();
            for (int i = 0; i < array.length() && list.size() < limit; i++) {
                list.add(gson.fromJson(array.getJSONObject(i).toString(), RecommendBean.class));
            }
            return list;
        } catch (Exception e) {
            PassportDebugUtil.throwIfDebug(e);
            return null;
        }
    }

    /**
     * Returns the stored passport user (the one UserCenter keeps across restarts) with its id, or
     * null when nobody is stored.
     */
    public static Pair<User, Long> loadUserPair(Context context) {
        User user = UserCenter.getInstance(context).getUser();
        return user == null ? null : Pair.create(user, user.id);
    }
}
