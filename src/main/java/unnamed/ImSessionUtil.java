/*
 * Opens an IM chat screen for a session record, choosing a one-to-one or a three-party flow by
 * conversation type. Each flow shows a loading dialog when a Context is given and queries chat
 * info through ImChatRepository. The callback builds a SessionId and a SessionProvider, calls
 * IMKitManager.openSession, then asks the connection manager to reconnect if needed. The dialog
 * travels to the callback in a ValueHolder so that either the success or the error path can
 * dismiss it.
 */
package unnamed;

import android.content.Context;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.im.model.to.IMSingleChatInfo;
import com.sankuai.ngboss.mainfeature.im.model.to.IMThreeChatInfo;
import com.sankuai.ngboss.mainfeature.im.model.to.ImSessionTO;
import com.sankuai.ngboss.mainfeature.im.view.IMSingleChatFragment;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.session.SessionFragment;
import com.sankuai.xm.imui.session.SessionProvider;
import com.sankuai.xm.imui.session.entity.SessionParams;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImSessionUtil {

    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Conversation type 2 selects the three-party flow; null or any other value falls back to
         * single chat.
         */
        public final void openSession(@NotNull ImSessionTO session, @Nullable Context context) {
            Intrinsics.checkNotNullParameter(session, "session");
            Integer conversationType = session.getConversationType();
            if (conversationType != null && conversationType.intValue() == 2) {
                openThreeChatSession(session, context);
            } else {
                openSingleChatSession(session, context);
            }
        }

        private final void openSingleChatSession(final ImSessionTO session, final Context context) {
            Number userId = session.getUserId();
            // A null user id skips everything: no dialog, no query and no log.
            if (userId != null) {
                final long longValue = userId.longValue();
                ValueHolder holder = new ValueHolder();
                // The dialog is built only with a non-null context; without one the query still
                // runs, but nothing is shown or dismissed.
                holder.value = context != null ? new SimpleLoadingDialog(context) : null;
                SimpleLoadingDialog dialog = (SimpleLoadingDialog) holder.value;
                if (dialog != null) {
                    dialog.show();
                }

                new ImChatRepository().querySingleChat(longValue, new SingleChatInfoCallback(session, context, holder));
            }
        }

        private final void openThreeChatSession(final ImSessionTO session, final Context context) {
            String sessionId = session.getSessionId();
            if (sessionId != null) {
                ValueHolder holder = new ValueHolder();
                holder.value = context != null ? new SimpleLoadingDialog(context) : null;
                SimpleLoadingDialog dialog = (SimpleLoadingDialog) holder.value;
                if (dialog != null) {
                    dialog.show();
                }

                // The session id string must hold a decimal long, or parseLong throws
                // NumberFormatException here.
                new ImChatRepository().queryGroupChat(Long.parseLong(sessionId), new ThreeChatInfoCallback(session, context, holder));
            }
        }

        /**
         * Returns a new provider on each call; nothing is cached.
         */
        private final SessionProvider newSessionProvider(short s) {
            return new SessionFragmentProvider(s);
        }

        private final SessionId buildSingleChatSessionId(ImSessionTO session) {
            SessionId sessionId = SessionId.obtain(
                    session.getChatId(),
                    session.getPeerDxId(),
                    3,
                    (short) 0,
                    (short) 1001);
            Intrinsics.checkNotNullExpressionValue(sessionId, "obtain(...)");
            return sessionId;
        }

        private final SessionId buildThreeChatSessionId(ImSessionTO session) {
            // The last argument, 1025, is the same short that the three-chat callback passes to
            // newSessionProvider.
            SessionId sessionId = SessionId.obtain(
                    session.getChatId(),
                    session.getPeerDxId(),
                    2,
                    (short) 4,
                    (short) 1025);
            Intrinsics.checkNotNullExpressionValue(sessionId, "obtain(...)");
            return sessionId;
        }

        public static final class SessionFragmentProvider extends SessionProvider {
            /**
             * Fixed at construction and read each time a session fragment is created.
             */
            final short sessionType;

            SessionFragmentProvider(short s) {
                this.sessionType = s;
            }

            @Override
            public SessionFragment createSessionFragment() {
                // Type 1025 yields ChatThreeFragment; any other value, including the 0 used for
                // single chat, yields IMSingleChatFragment.
                return sessionType == (short) 1025 ? new ChatThreeFragment() : new IMSingleChatFragment();
            }
        }

        public static final class SingleChatInfoCallback extends ResponseObserver<IMSingleChatInfo> {
            final ImSessionTO session;
            final Context context;
            final ValueHolder<SimpleLoadingDialog> holder;

            SingleChatInfoCallback(ImSessionTO session, Context context, ValueHolder<SimpleLoadingDialog> holder) {
                this.session = session;
                this.context = context;
                this.holder = holder;
            }

            @Override
            public void onSuccess(IMSingleChatInfo iMSingleChatInfo) {
                SessionParams sessionParams = new SessionParams();
                // A null info still opens the session, only without the title override and the
                // extra parameter.
                if (iMSingleChatInfo != null) {
                    iMSingleChatInfo.setShowTitle(session.getTitle());
                }
                if (iMSingleChatInfo != null) {
                    // The info object is passed as a Serializable extra under the key from
                    // ExtraKeys.
                    sessionParams.getExtraParam().putSerializable(ExtraKeys.INSTANCE.getKey(), iMSingleChatInfo);
                }
                IMKitManager kitManager = IMKitManager.getInstance();
                Context context = this.context;
                Companion companion = Companion;
                // The int result of openSession is only logged; the dialog is dismissed whatever
                // it returns.
                int result =
                        kitManager.openSession(
                                context,
                                companion.buildSingleChatSessionId(session),
                                companion.newSessionProvider((short) 0),
                                sessionParams);

                ImConnectionManager.Companion.getInstance().reconnectIfNeeded();

                SimpleLoadingDialog dialog = this.holder.value;
                if (dialog != null) {
                    dialog.dismiss();
                }

                ELog.warn("IM_IMOpenSessionUtil", "openSingleChatSession result " + result);
            }

            /**
             * On failure no session is opened; the dialog is dismissed, and the code and message
             * are logged as a warning.
             */
            @Override
            public void showError(int code, String msg) {
                SimpleLoadingDialog dialog = this.holder.value;
                if (dialog != null) {
                    dialog.dismiss();
                }

                ELog.warn("IM_IMOpenSessionUtil", "getUserChatInfo error code  " + code + ",msg " + msg);
            }
        }

        public static final class ThreeChatInfoCallback extends ResponseObserver<IMThreeChatInfo> {
            final ImSessionTO session;
            final Context context;
            final ValueHolder<SimpleLoadingDialog> holder;

            ThreeChatInfoCallback(ImSessionTO session, Context context, ValueHolder<SimpleLoadingDialog> holder) {
                this.session = session;
                this.context = context;
                this.holder = holder;
            }

            @Override
            public void onSuccess(IMThreeChatInfo iMThreeChatInfo) {
                SessionParams sessionParams = new SessionParams();
                // Title and extra are set together under one null check, so a null info opens the
                // session without either.
                if (iMThreeChatInfo != null) {
                    iMThreeChatInfo.setShowTitle(session.getTitle());
                    sessionParams.getExtraParam().putSerializable(ExtraKeys.INSTANCE.getKey(), iMThreeChatInfo);
                }
                IMKitManager kitManager = IMKitManager.getInstance();
                Context context = this.context;
                Companion companion = Companion;
                int result =
                        kitManager.openSession(
                                context,
                                companion.buildThreeChatSessionId(session),
                                companion.newSessionProvider((short) 1025),
                                sessionParams);
                SimpleLoadingDialog dialog = this.holder.value;
                if (dialog != null) {
                    dialog.dismiss();
                }

                ImConnectionManager.Companion.getInstance().reconnectIfNeeded();
                ELog.warn("IM_IMOpenSessionUtil", "openThreeChatSession result " + result);
            }

            @Override
            public void showError(int code, String msg) {
                SimpleLoadingDialog dialog = this.holder.value;
                if (dialog != null) {
                    dialog.dismiss();
                }

                ELog.warn("IM_IMOpenSessionUtil", "openThreeChatSession error code  " + code + ",msg " + msg);
            }
        }
    }
}
