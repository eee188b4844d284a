package unnamed;

import com.sankuai.ng.rms.boss.home.kmp.operations.AppOperationsTO;
import com.sankuai.ng.rms.boss.home.kmp.operations.VersionDataConfigTO;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Singleton holding two GET calls to the rmsAPI service. Each call hands the continuation to the
 * adaptor and returns its result, so callers get the decoded transfer object, which may be null.
 */
public final class MenuPermissionApi {
   @NotNull
   public static final MenuPermissionApi INSTANCE = new MenuPermissionApi();

   @Nullable
   public final Object getAppOperations(@NotNull bo1<? super AppOperationsTO> continuation) {
      RmsNetworkManager manager = RmsNetworkManager.INSTANCE;
      Map extraParams = ot7.i();
      return manager.getAdaptor().request("rmsAPI", "get", "/api/v1/permissions/menu/app/operations", null, null, extraParams, false, -1L, ot7.i(), KmpTypeMapper.INSTANCE.toRequestInfo(ReflectionKt.nullableTypeOf(AppOperationsTO.class)), continuation);
   }

   @Nullable
   public final Object getVersionDataConfig(long poiId, @NotNull bo1<? super VersionDataConfigTO> continuation) {
      RmsNetworkManager manager = RmsNetworkManager.INSTANCE;
      // poiId is boxed and sent as the only query parameter. getAppOperations sends no query
      // parameters.
      Map queryParams = ot7.m(PairFactory.of("poiId", BoxingUtilsKt.boxLong(poiId)));
      Map extraParams = ot7.i();
      return manager.getAdaptor().request("rmsAPI", "get", "/api/v1/permissions/menu/app/replacement", null, queryParams, extraParams, false, -1L, ot7.i(), KmpTypeMapper.INSTANCE.toRequestInfo(ReflectionKt.nullableTypeOf(VersionDataConfigTO.class)), continuation);
   }

   private MenuPermissionApi() {
   }
}
