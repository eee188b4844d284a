/*
 * Classifies a failed API response by its error code. For matched codes it sets an error type on
 * the exception, often marks it handled, and for many codes posts a matching event to the app
 * event bus. The sendEvent flag gates most of those posts, but codes 1003, 1021, 11108 and 14401
 * post regardless of it. After the switch, the exception and the flag are passed to each listener
 * in the list, matched or not. handleError takes the same path with sendEvent set to true.
 */
package unnamed;

import com.sankuai.ng.common.network.exception.ErrorType;
import com.sankuai.ng.rxbus.BusEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 统一处理请求返回的错误信息
 */
public final class ResponseErrorHandler {

    private static final List<ErrorListener> listeners = Collections.synchronizedList(new ArrayList<>());

    /**
     * Changes ex in place, so any caller holding it sees the new type, message and handle flag
     * after the call returns.
     */
    public static void handleResponse(ApiException3 ex, boolean sendEvent) {
        switch (ex.getErrorCode()) {
            // These network codes change only the type, so the server's original message is kept.
            case 501:
            case 604:
            case 605:
                ex.setErrorType(ErrorType.NETWORK);
                break;
            case 50000:
            // Unlike the codes above, these also replace the message with the type's generic text.
            // For example, code 50200 ends with type NETWORK and message NETWORK.getMessage().
            case 50200: {
                ErrorType type = ErrorType.NETWORK;
                ex.setErrorType(type);
                ex.setErrorMsg(type.getMessage());
                break;
            }
            // Business codes never touch the handle flag, so it keeps whatever value it already
            // had, and no event is posted.
            case 400:
            case 500:
                ex.setErrorType(ErrorType.BUSINESS);
                break;
            case 601:
                ex.setErrorType(ErrorType.BUSINESS);
                break;
            // Passing true in place of sendEvent means this event goes out even when the caller
            // asked for none.
            case 1003:
            case 1021:
                ex.setHandle(true);
                ex.setErrorType(ErrorType.BUSINESS);
                postEvent(new ConfigHolder3(ex), true);
                break;
            // Codes 606 and 607 share the VERSION type but post different events, and both carry
            // ex as the callback.
            case 606:
                ex.setHandle(true);
                ex.setErrorType(ErrorType.VERSION);
                postEvent(new VersionTooOldEvent(ex), sendEvent);
                break;
            case 607:
                ex.setHandle(true);
                ex.setErrorType(ErrorType.VERSION);
                postEvent(new DelegatingWrapper(ex), sendEvent);
                break;
            // Replaces the server message with the type's text. For example, 608 with sendEvent
            // false ends handled, typed DISK_FULL, with its message replaced and no event posted.
            case 608: {
                ex.setHandle(true);
                ErrorType type = ErrorType.DISK_FULL;
                ex.setErrorType(type);
                ex.setErrorMsg(type.getMessage());
                postEvent(new DiskFullEvent(), sendEvent);
                break;
            }
            // Each LOGIN_INVALID case below marks the error handled. Most of them also attach ex
            // to the event through setCallback before posting it.
            case 609: {
                ex.setHandle(true);
                ex.setErrorType(ErrorType.LOGIN_INVALID);
                AbstractCallbackHolder event = new PlaceholderCommand();
                event.setCallback(ex);
                postEvent(event, sendEvent);
                break;
            }
            case 610: {
                ex.setHandle(true);
                ex.setErrorType(ErrorType.LOGIN_INVALID);
                AbstractCallbackHolder event = new TaggedItem(ex.getErrorMsg());
                event.setCallback(ex);
                postEvent(event, sendEvent);
                break;
            }
            case 7007: {
                ex.setHandle(true);
                ex.setErrorType(ErrorType.LOGIN_INVALID);
                AbstractCallbackHolder event = new NamedItem4();
                event.setCallback(ex);
                postEvent(event, sendEvent);
                break;
            }
            case 7004: {
                ex.setHandle(true);
                ex.setErrorType(ErrorType.LOGIN_INVALID);
                AbstractCallbackHolder event = new TokenInvalidEvent();
                event.setCallback(ex);
                postEvent(event, sendEvent);
                break;
            }
            case 7019: {
                ex.setHandle(true);
                ex.setErrorType(ErrorType.LOGIN_INVALID);
                AbstractCallbackHolder event = new PoiTask();
                event.setCallback(ex);
                postEvent(event, sendEvent);
                break;
            }
            case 7020: {
                ex.setHandle(true);
                ex.setErrorType(ErrorType.LOGIN_INVALID);
                AbstractCallbackHolder event = new LoginKickedEvent();
                event.setCallback(ex);
                postEvent(event, sendEvent);
                break;
            }
            // No callback is attached here, so the event carries only the server message.
            case 7023:
                ex.setHandle(true);
                ex.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new MessageHolder(ex.getErrorMsg()), sendEvent);
                break;
            case 7024:
                ex.setHandle(true);
                ex.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new NamedItem(ex.getErrorMsg()), sendEvent);
                break;
            case 7039: {
                ex.setHandle(true);
                ex.setErrorType(ErrorType.LOGIN_INVALID);
                AbstractCallbackHolder event = new MessageException(ex.getErrorMsg());
                event.setCallback(ex);
                postEvent(event, sendEvent);
                break;
            }
            case 7035:
                ex.setHandle(true);
                ex.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new NamedItem9(ex.getErrorMsg()), sendEvent);
                break;
            case 7045: {
                ex.setHandle(true);
                ex.setErrorType(ErrorType.LOGIN_INVALID);
                AbstractCallbackHolder event = new AccountDisabledEvent(ex.getErrorMsg());
                event.setCallback(ex);
                postEvent(event, sendEvent);
                break;
            }
            case 11107: {
                ex.setHandle(true);
                ex.setErrorType(ErrorType.LOGIN_INVALID);
                // The event class for this code takes no message, so only the callback links it to
                // the error.
                AbstractCallbackHolder event = new DefaultExtension();
                event.setCallback(ex);
                postEvent(event, sendEvent);
                break;
            }
            case 11108: {
                // always posted, regardless of sendEvent
                ex.setHandle(true);
                ex.setErrorType(ErrorType.LOGIN_INVALID);
                AbstractCallbackHolder event = new DeviceLimitEvent();
                event.setCallback(ex);
                AppEventBus.getDefault().post(event);
                break;
            }
            case 12001:
                ex.setHandle(true);
                ex.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new ErrorMessage2(ex.getErrorMsg()), sendEvent);
                break;
            case 12002:
                ex.setHandle(true);
                ex.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new ShopDisabledEvent(ex.getErrorMsg()), sendEvent);
                break;
            case 12005:
                ex.setHandle(true);
                ex.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new NoPermissionEvent(ex.getErrorMsg()), sendEvent);
                break;
            case 12006: {
                ex.setHandle(true);
                ex.setErrorType(ErrorType.LOGIN_INVALID);
                AbstractCallbackHolder event = new ProductRemovedEvent(ex.getErrorMsg());
                event.setCallback(ex);
                postEvent(event, sendEvent);
                break;
            }
            case 12007: {
                ex.setHandle(true);
                ex.setErrorType(ErrorType.LOGIN_INVALID);
                AbstractCallbackHolder event = new StringTag(ex.getErrorMsg());
                event.setCallback(ex);
                postEvent(event, sendEvent);
                break;
            }
            case 25001: {
                ex.setHandle(true);
                ex.setErrorType(ErrorType.LOGIN_INVALID);
                AbstractCallbackHolder event = new ShopClosedEvent(ex.getErrorMsg());
                event.setCallback(ex);
                postEvent(event, sendEvent);
                break;
            }
            case 25002: {
                ex.setHandle(true);
                ex.setErrorType(ErrorType.LOGIN_INVALID);
                AbstractCallbackHolder event = new ShopSuspendedEvent(ex.getErrorMsg());
                event.setCallback(ex);
                postEvent(event, sendEvent);
                break;
            }
            // Codes 405 and 8040 explicitly mark the error unhandled and set no type, so the
            // caller still deals with it while an event is still posted when sendEvent is true.
            case 405:
                ex.setHandle(false);
                postEvent(new PlaceholderComponent(), sendEvent);
                break;
            case 8040: {
                ex.setHandle(false);
                AbstractCallbackHolder event = new MessageException6(ex.getErrorMsg());
                event.setCallback(ex);
                postEvent(event, sendEvent);
                break;
            }
            // Config errors are marked handled and post an event that carries no data from ex.
            case 5005:
                ex.setErrorType(ErrorType.CONFIG_ERROR);
                ex.setHandle(true);
                postEvent(new LegacyBaseHolder(), sendEvent);
                break;
            // All five purchase-required codes share the NEED_BUY type and one event type built
            // from the server message.
            case 12003:
            case 12004:
            case 74400:
            case 74401:
            case 74402:
                ex.setHandle(true);
                ex.setErrorType(ErrorType.NEED_BUY);
                postEvent(new StringModel(ex.getErrorMsg()), sendEvent);
                break;
            // Goes straight to the bus rather than through postEvent, so the logout event is
            // posted even when sendEvent is false, and no callback is attached.
            case 14401:
                ex.setHandle(true);
                ex.setErrorType(ErrorType.LOGIN_INVALID);
                AppEventBus.getDefault().post(new ForceLogoutEvent());
                break;
            case 401: {
                ex.setHandle(true);
                ex.setErrorType(ErrorType.LOGIN_INVALID);
                AbstractCallbackHolder event = new NamedItem6(ex.getErrorMsg());
                event.setCallback(ex);
                postEvent(event, sendEvent);
                break;
            }
            // A type is set here, but the handle flag is never touched.
            case 402:
                ex.setErrorType(ErrorType.PERMISSION_DENIED);
                postEvent(new PermissionDeniedEvent(), sendEvent);
                break;
            // Unlisted codes leave ex untouched and still reach the listeners below.
            default:
                break;
        }

        // Runs after any event has been posted, so listeners see the final type and handle flag.
        for (ErrorListener listener : listeners) {
            listener.onError(ex, sendEvent);
        }
    }

    public static void handleError(ApiException3 ex) {
        // Convenience entry point that always lets events be posted.
        handleResponse(ex, true);
    }

    @SuppressWarnings("unchecked")
    private static void postEvent(BusEvent event, boolean sendEvent) {
        if (sendEvent) {
            AppEventBus.getDefault().post(event);
        }
    }

    /**
     * Receives every exception passed through handleResponse, together with the caller's sendEvent
     * flag.
     */
    public interface ErrorListener {

        void onError(ApiException3 ex, boolean sendEvent);
    }

    /** 606: the app version is too old for the server; carries the error. */
    public static final class VersionTooOldEvent extends AbstractCallbackHolder {
        /**
         * Attaches the error at construction, whereas the other callback events get theirs through
         * setCallback after they are created.
         */
        VersionTooOldEvent(ApiException3 ex) {
            setCallback(ex);
        }
    }

    /** 608: the device storage is full. */
    public static final class DiskFullEvent extends AbstractCallbackHolder {
    }

    /** 7020: this log-in was taken over by another device. */
    public static final class LoginKickedEvent extends AbstractCallbackHolder {
    }

    /** The account was disabled; carries the server message. */
    public static final class AccountDisabledEvent extends MessageException {
        AccountDisabledEvent(String message) {
            super(message);
        }
    }

    /** The account's device limit was reached. */
    public static final class DeviceLimitEvent extends AbstractCallbackHolder {
    }

    /** The shop was disabled; carries the server message. */
    public static final class ShopDisabledEvent extends MessageException {
        ShopDisabledEvent(String message) {
            super(message);
        }
    }

    /** The user lacks the permission; carries the server message. */
    public static final class NoPermissionEvent extends MessageException {
        NoPermissionEvent(String message) {
            super(message);
        }
    }

    /** The product was taken off; carries the server message. */
    public static final class ProductRemovedEvent extends MessageException {
        ProductRemovedEvent(String message) {
            super(message);
        }
    }

    /** The shop was closed; carries the server message. */
    public static final class ShopClosedEvent extends MessageException {
        ShopClosedEvent(String message) {
            super(message);
        }
    }

    /** The shop was suspended; carries the server message. */
    public static final class ShopSuspendedEvent extends MessageException {
        ShopSuspendedEvent(String message) {
            super(message);
        }
    }

    /** The user is logged out by the server. */
    public static final class ForceLogoutEvent extends AbstractCallbackHolder {
    }

    /** 402: permission denied. */
    public static final class PermissionDeniedEvent extends AbstractCallbackHolder {
    }
}
