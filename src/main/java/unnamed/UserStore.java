/*
 * Storage contract for users keyed by user id, plus saving a token with its TokenBaseModel;
 * getUsers returns and putUser takes non-null values.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.meituan.epassport.base.datastore.User;
import com.meituan.epassport.base.network.model.TokenBaseModel;

import java.util.Map;

public interface UserStore extends BufferController {

    void saveToken(String mtToken, @NonNull TokenBaseModel tokenBaseModel);

    void removeUser(String userId);

    User getUser(String userId);

    @NonNull
    Map<String, User> getUsers();

    void putUser(String userId, @NonNull User user);
}
