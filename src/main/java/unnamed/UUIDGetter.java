/*
 * Caches a device identifier obtained from OneIdHandler. init stores the Application, starts a
 * request whose callback overwrites the cache, then seeds the cache from the locally stored id.
 * getUuid returns the cache and requests again while it is empty, using the Application stored by
 * init, so init should run first.
 */
package unnamed;

import android.app.Application;
import android.util.Log;

import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.android.common.unionid.oneid.cache.IOneIdCallback;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class UUIDGetter {
    @NotNull
    public final static UUIDGetter INSTANCE = new UUIDGetter();
    private static Application application;

    /**
     * Never null; an empty string means no id is known yet.
     */
    @NotNull
    private static String uuid = "";

    @NotNull
    private final static IOneIdCallback oneIdCallback = UUIDGetter::onOneIdReceived;

    private UUIDGetter() {}

    @JvmStatic
    @NotNull
    public final static String getUuid(){
        if(uuid.length() == 0){
            Log.d("UUIDGetter", "UUID为空，正在重试");
            OneIdHandler.getInstance(application).getOneId(oneIdCallback);
        }
        return uuid;
    }

    @JvmStatic
    public final static void init(@NotNull Application application) {
        Log.d("UUIDGetter", "初始化UUID");
        UUIDGetter.application = application;
        OneIdHandler oneidHandler = OneIdHandler.getInstance(application);
        oneidHandler.init();
        oneidHandler.getOneId(oneIdCallback);
        String uuidFromLocal = oneidHandler.getOneIdFromLocal();
        // Runs after the request, so a callback that completed inside getOneId would be
        // overwritten by the local value.
        uuid = (uuidFromLocal != null) ? uuidFromLocal : "";
    }

    private final static void onOneIdReceived(String oneId){
        uuid = (oneId != null) ? oneId : "";
    }
}
