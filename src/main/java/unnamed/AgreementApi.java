/*
 * Calls two endpoints of the rmsAPI service through the adaptor held by RmsNetworkManager: a GET
 * that fetches agreement templates for a business line and scene, and a POST that submits a
 * signing request. Each method takes a Continuation and returns whatever Object the adaptor's
 * request call gives back. KmpTypeMapper turns a runtime Kotlin type into the response description
 * the adaptor needs: List<AgreementTemplateTO> for the first call and Boolean for the second.
 */
package unnamed;

import com.sankuai.ng.rms.boss.home.kmp.agreement.AgreementSignReq;
import com.sankuai.ng.rms.boss.home.kmp.agreement.AgreementTemplateTO;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.TuplesKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlin.collections.MapsKt;

public final class AgreementApi {

    @Nullable
    public final Object fetchTemplatesByScene(int bizLine, int sceneId, @NotNull Continuation<? super List<AgreementTemplateTO>> continuation) {
        RmsNetworkManager rmsNetworkManager = RmsNetworkManager.INSTANCE;
        // Both ints are boxed into the query map, so bizLine 3 and sceneId 7 become {bizLine=3,
        // sceneId=7}.
        Map params = MapsKt.mapOf(TuplesKt.to("bizLine", Boxing.boxInt(bizLine)), TuplesKt.to("sceneId", Boxing.boxInt(sceneId)));
        RmsAdaptor rmsAdaptor = rmsNetworkManager.getAdaptor();
        KmpTypeMapper kmpTypeMapper = KmpTypeMapper.INSTANCE;
        // The map goes in the fifth argument and the slots before and after it stay null, so the
        // values travel as query parameters and no body is sent.
        return rmsAdaptor.request("rmsAPI", "get", "/api/v1/tenants/protocolv2/query-templates-by-scene", null, params, null, false, -1L, MapsKt.emptyMap(),
                kmpTypeMapper.toRequestInfo(Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(AgreementTemplateTO.class)))), continuation);
    }

    @Nullable
    public final Object signAgreement(@NotNull AgreementSignReq agreementSignReq, @NotNull Continuation<? super Boolean> continuation) {
        RmsAdaptor rmsAdaptor = RmsNetworkManager.INSTANCE.getAdaptor();
        KmpTypeMapper kmpTypeMapper = KmpTypeMapper.INSTANCE;
        // No query map here; the AgreementSignReq fills the body slot, and the response type is
        // the primitive boolean type.
        return rmsAdaptor.request("rmsAPI", "post", "/api/v1/tenants/agreement/business/sign-agreement", null, null, agreementSignReq, false, -1L, MapsKt.emptyMap(),
                kmpTypeMapper.toRequestInfo(Reflection.typeOf(Boolean.TYPE)), continuation);
    }
}
