/*
 * Singleton holding two Kotlin suspend calls that fetch menu-permission data through the
 * RmsNetworkManager adaptor. Each takes a Continuation and returns either the result or the
 * coroutine suspension marker, as Kotlin's calling convention requires. Both issue a GET under
 * "rmsAPI" and pass the adaptor request info that KmpTypeMapper builds from the nullable response
 * type.
 */
package unnamed;

import com.sankuai.ng.rms.boss.home.kmp.operations.AppOperationsTO;
import com.sankuai.ng.rms.boss.home.kmp.operations.VersionDataConfigTO;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.jvm.internal.Reflection;

public final class MenuPermissionApi {
   @NotNull
   public static final MenuPermissionApi INSTANCE = new MenuPermissionApi();

   @Nullable
   public final Object getAppOperations(@NotNull Continuation<? super AppOperationsTO> continuation) {
      RmsNetworkManager manager = RmsNetworkManager.INSTANCE;
      Map extraParams = MapsKt.emptyMap();
      return manager.getAdaptor().request("rmsAPI", "get", "/api/v1/permissions/menu/app/operations", null, null, extraParams, false, -1L, MapsKt.emptyMap(), KmpTypeMapper.INSTANCE.toRequestInfo(Reflection.nullableTypeOf(AppOperationsTO.class)), continuation);
   }

   @Nullable
   public final Object getVersionDataConfig(long poiId, @NotNull Continuation<? super VersionDataConfigTO> continuation) {
      RmsNetworkManager manager = RmsNetworkManager.INSTANCE;
      // poiId is boxed into the only query entry, so poiId 42 gives the map {poiId=42};
      // getAppOperations passes null in this position instead.
      Map queryParams = MapsKt.mapOf(TuplesKt.to("poiId", Boxing.boxLong(poiId)));
      Map extraParams = MapsKt.emptyMap();
      return manager.getAdaptor().request("rmsAPI", "get", "/api/v1/permissions/menu/app/replacement", null, queryParams, extraParams, false, -1L, MapsKt.emptyMap(), KmpTypeMapper.INSTANCE.toRequestInfo(Reflection.nullableTypeOf(VersionDataConfigTO.class)), continuation);
   }

   private MenuPermissionApi() {
   }
}
