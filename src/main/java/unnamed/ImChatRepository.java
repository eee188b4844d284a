/*
 * Sends IM queries and updates through the ImService taken from the service registry. Each method
 * wraps its arguments in a request object, mostly tagged with the TYPE_MT type, and applies the
 * default network transformer. It then switches to the main thread and subscribes the given
 * callback, so results and errors arrive there. The two session queries also map the response to a
 * single ImSession and throttle what they emit.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.im.model.to.GroupChatQuery;
import com.sankuai.ngboss.mainfeature.im.model.to.GroupChatQueryReq;
import com.sankuai.ngboss.mainfeature.im.model.to.IMSingleChatInfo;
import com.sankuai.ngboss.mainfeature.im.model.to.IMThreeChatInfo;
import com.sankuai.ngboss.mainfeature.im.model.to.ImSession;
import com.sankuai.ngboss.mainfeature.im.model.to.ImSessionQuery;
import com.sankuai.ngboss.mainfeature.im.model.to.ImSessionQueryReq;
import com.sankuai.ngboss.mainfeature.im.model.to.ImSessionQueryResp;
import com.sankuai.ngboss.mainfeature.im.model.to.ImSessionQueryTypeTo;
import com.sankuai.ngboss.mainfeature.im.model.to.ImShopStatusQuery;
import com.sankuai.ngboss.mainfeature.im.model.to.ImShopStatusQueryReq;
import com.sankuai.ngboss.mainfeature.im.model.to.ImShopStatusTO;
import com.sankuai.ngboss.mainfeature.im.model.to.ImShopStatusUpdate;
import com.sankuai.ngboss.mainfeature.im.model.to.ImShopStatusUpdateReq;
import com.sankuai.ngboss.mainfeature.im.model.to.ImSingleChatQuery;
import com.sankuai.ngboss.mainfeature.im.model.to.ImSingleChatQueryReq;
import com.sankuai.ngboss.mainfeature.im.model.to.MtBusinessInfoTO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Desc :Im聊天查询、处理
 */
public final class ImChatRepository {
    /**
     * Looked up anew on every call rather than kept in a field.
     */
    private final ImService getImService() {
        Object service = ServiceRegistry.getService(ImService.class);
        return (ImService) service;
    }

    /**
     * Sends one query entry whose type is 2 when isOrder is set and 0 otherwise, with the given
     * size. For example, isOrder true with size 20 gives the entry (2, 20), and the callback
     * receives the response's unread session.
     */
    public final void querySessions(final boolean isOrder, int size, @NotNull BaseCallback2<ImSession> baseCallback2) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ImSessionQueryTypeTo(isOrder ? 2 : 0, size));
        ImSessionQueryReq imSessionQueryReq = new ImSessionQueryReq(new ImSessionQuery(ImTypeConfig.TYPE_MT.getType(), arrayList));
        io.reactivex.Observable observable = getImService().querySessions(imSessionQueryReq).compose(NetworkTransformers.scheduledDefaultTransformer());
        final Mapper<ImSessionQueryResp, ImSession> mapper = resp -> selectSession(isOrder, resp);
        // throttleFirst passes the first emission and drops any that follow within one second of
        // it.
        observable
                .map(obj -> mapToUnread(mapper, obj))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(baseCallback2);
    }

    /**
     * Same pipeline with query type 1; the callback receives the response's today-unreply session.
     */
    public final void queryTodaySessions(int size, @NotNull BaseCallback2<ImSession> baseCallback2) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ImSessionQueryTypeTo(1, size));
        ImSessionQueryReq imSessionQueryReq = new ImSessionQueryReq(new ImSessionQuery(ImTypeConfig.TYPE_MT.getType(), arrayList));
        io.reactivex.Observable observable = getImService().querySessions(imSessionQueryReq).compose(NetworkTransformers.scheduledDefaultTransformer());
        final Mapper<ImSessionQueryResp, ImSession> mapper = resp -> selectTodayUnreply(resp);
        observable
                .map(obj -> mapToToday(mapper, obj))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(baseCallback2);
    }

    /**
     * j goes into GroupChatQuery together with the TYPE_MT type; the response reaches the callback
     * unmapped.
     */
    public final void queryGroupChat(long j, @NotNull BaseCallback2<IMThreeChatInfo> baseCallback2) {
        getImService().queryGroupChat(new GroupChatQueryReq(new GroupChatQuery(j, ImTypeConfig.TYPE_MT.getType()))).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(RxSchedulers.mainThread()).subscribe(baseCallback2);
    }

    /**
     * Same pattern for a single chat, with the type placed before j in the query.
     */
    public final void querySingleChat(long j, @NotNull BaseCallback2<IMSingleChatInfo> baseCallback2) {
        getImService().querySingleChat(new ImSingleChatQueryReq(new ImSingleChatQuery(ImTypeConfig.TYPE_MT.getType(), j))).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(RxSchedulers.mainThread()).subscribe(baseCallback2);
    }

    /**
     * Unlike the other calls, this one passes a fixed argument of 1 and no TYPE_MT tag.
     */
    public final void queryBusinessInfo(@NotNull BaseCallback2<MtBusinessInfoTO> baseCallback2) {
        getImService().queryBusinessInfo(1).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(RxSchedulers.mainThread()).subscribe(baseCallback2);
    }

    public final void queryShopStatus(@NotNull BaseCallback2<List<ImShopStatusTO>> baseCallback2) {
        getImService().queryShopStatus(new ImShopStatusQueryReq(new ImShopStatusQuery(ImTypeConfig.TYPE_MT.getType()))).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(RxSchedulers.mainThread()).subscribe(baseCallback2);
    }

    /**
     * The new status i is sent with the TYPE_MT type; the callback gets the raw response as an
     * Object.
     */
    public final void updateShopStatus(int i, @NotNull BaseCallback2<Object> baseCallback2) {
        getImService().updateShopStatus(new ImShopStatusUpdateReq(new ImShopStatusUpdate(ImTypeConfig.TYPE_MT.getType(), i))).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(RxSchedulers.mainThread()).subscribe(baseCallback2);
    }

    // Unread sessions when isOrder is set, all sessions otherwise
    private static final ImSession selectSession(boolean isOrder, ImSessionQueryResp resp) {
        return isOrder ? resp.getUnread() : resp.getAllSession();
    }

    /**
     * A raw Mapper, so any emitted object is passed through; the result is cast to ImSession.
     */
    private static final ImSession mapToUnread(Mapper mapper, Object obj) {
        return (ImSession) mapper.invoke(obj);
    }

    private static final ImSession selectTodayUnreply(ImSessionQueryResp resp) {
        return resp.getTodayUnreply();
    }

    /**
     * Same adapter as mapToUnread, used by the today query.
     */
    private static final ImSession mapToToday(Mapper mapper, Object obj) {
        return (ImSession) mapper.invoke(obj);
    }

}
