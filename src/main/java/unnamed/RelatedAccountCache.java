/*
 * Persists User records as JSON strings in a key-value storage named
 * epassport_cip_related_account, one entry per key, and rebuilds them on read. saveToken writes a
 * converted token as JSON under a key in the same storage that putUser uses. The range hooks
 * report a start read from AccountManager and a fixed end of 1. onRangeChanged calls
 * migrateSharedPreferences for the sp_epassport_related_account file only when the start is 0.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.meituan.epassport.base.datastore.User;
import com.meituan.epassport.base.network.model.TokenBaseModel;

import java.util.HashMap;
import java.util.Map;

/** 多账号数据 */
public class RelatedAccountCache extends PrefsBase implements UserStore {

  RelatedAccountCache() {
    super("epassport_cip_related_account");
  }

  @Override
  public void putUser(String s, @NonNull User user) {
    storage.setString(s, JsonUtils.toJson(user));
  }

  @Override
  public User getUser(String s) {
    return JsonUtils.fromJson(storage.getString(s, ""), User.class);
  }

  @Override
  public void removeUser(String s) {
    storage.remove(s);
  }

  @NonNull
  @Override
  public Map<String, User> getUsers() {
    Map<String, ?> objectMap = storage.getAll();
    // Null or empty storage yields a fresh empty map, never null.
    if (objectMap == null || objectMap.size() == 0) {
      return new HashMap<>(0);
    }
    Map<String, User> users = new HashMap<>();

    for (Map.Entry<String, ?> entry : objectMap.entrySet()) {
      // Non-string entries, and strings that JsonUtils turns into null, are skipped instead of
      // failing the whole map.
      if (entry.getValue() instanceof String) {
        User user = JsonUtils.fromJson((String) entry.getValue(), User.class);
        if (user != null) {
          users.put(entry.getKey(), user);
        }
      }
    }

    return users;
  }

  @Override
  public void saveToken(String s, @NonNull TokenBaseModel tokenBaseModel) {
    storage.setString(s, JsonUtils.toJson(TokenModelConverter.convert(tokenBaseModel)));
  }

  @Override
  public void onRangeChanged(int currentStart, int currentEnd) {
    if (currentStart == 0) {
      migrateSharedPreferences("sp_epassport_related_account");
    }
  }

  @Override
  public int getRangeStart() {
    return AccountManager.getSmsFailCount();
  }

  @Override
  public int getRangeEnd() {
    return 1;
  }

  @Override
  public void setCurrentEnd(int newEnd) {
    // newEnd goes to AccountManager.setSmsFailCount, the same class that getRangeStart reads from.
    AccountManager.setSmsFailCount(newEnd);
  }
}
