/*
 * Classifies an ApiException2 by its numeric error code. For each code it marks the exception
 * handled or not, sets an ErrorType, sometimes replaces the message, and may post a matching event
 * on RxBus. The errorTip flag gates most of these posts through postEvent, but a few codes post no
 * matter what the flag says. After the switch, every listener in the shared static list gets the
 * same exception and flag, so listeners see the classification that dispatch has just applied.
 */
package com.sankuai.ng.common.network.exception;

import com.sankuai.ng.common.network.event.Error11107Event;
import com.sankuai.ng.common.network.event.Error11108Event;
import com.sankuai.ng.common.network.event.Error14401Event;
import com.sankuai.ng.common.network.event.Error405Event;
import com.sankuai.ng.common.network.event.Error609Event;
import com.sankuai.ng.common.network.event.Error610Event;
import com.sankuai.ng.common.network.event.NetworkAddressEvent;
import com.sankuai.ng.common.network.event.NetworkCacheEvent;
import com.sankuai.ng.common.network.event.NetworkCategoryEvent;
import com.sankuai.ng.common.network.event.NetworkClientEvent;
import com.sankuai.ng.common.network.event.NetworkCommandEvent;
import com.sankuai.ng.common.network.event.NetworkFailureEvent;
import com.sankuai.ng.common.network.event.NetworkLatencyEvent;
import com.sankuai.ng.common.network.event.NetworkMachineEvent;
import com.sankuai.ng.common.network.event.NetworkMediaEvent;
import com.sankuai.ng.common.network.event.NetworkModelEvent;
import com.sankuai.ng.common.network.event.NetworkOperateEvent;
import com.sankuai.ng.common.network.event.NetworkPackageEvent;
import com.sankuai.ng.common.network.event.NetworkPositionEvent;
import com.sankuai.ng.common.network.event.NetworkProtocolEvent;
import com.sankuai.ng.common.network.event.NetworkResourceEvent;
import com.sankuai.ng.common.network.event.NetworkServerEvent;
import com.sankuai.ng.common.network.event.NetworkStateEvent;
import com.sankuai.ng.common.network.event.NetworkStatusEvent;
import com.sankuai.ng.common.network.event.NetworkTemplateEvent;
import com.sankuai.ng.common.network.event.NetworkThemeEvent;
import com.sankuai.ng.common.network.event.NetworkThrowableEvent;
import com.sankuai.ng.common.network.event.NetworkTimeEvent;
import com.sankuai.ng.common.network.event.NetworkTrafficEvent;
import com.sankuai.ng.common.network.event.NetworkVideoEvent;
import com.sankuai.ng.rxbus.BusEvent;
import com.sankuai.ng.rxbus.RxBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ApiErrorDispatcher {

    /**
     * Callback that dispatch invokes after it has classified the exception, so handled and
     * errorType already hold their final values for that call.
     */
    public interface ErrorListener {
        /**
         * 接口异常回调
         *
         * @param e ApiException
         * @param errorTip 是否提示错误信息
         */
        public void onError(ApiException2 e, boolean errorTip);
    }

    /**
     * Static list shared by all callers and wrapped with Collections.synchronizedList, so single
     * add or remove calls can run from any thread.
     */
    private final static List<ErrorListener> listeners = Collections.synchronizedList(new ArrayList<ErrorListener>());

    /**
     * Same as dispatch(e, true): all gated events are posted.
     */
    public static void dispatch(ApiException2 e) {
        dispatch(e, true);
    }
    /**
     * Events built from getErrorMessage() are created after setErrorType. If errorMsg is empty,
     * the event therefore carries the new type's message (for example LOGIN_INVALID's) rather than
     * the old one. Keep setErrorType before postEvent in each case.
     */
    public static void dispatch(ApiException2 e, boolean errorTip) {
        // Codes with no case, such as the -1 default of an exception built from a Throwable, fall
        // to default. They keep their type and handled flag and still reach the listeners.
        switch(e.getErrorCode()){
            case 7019:
                e.setHandled(true);
                e.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new NetworkCommandEvent(), errorTip);
                break;
            case 7020:
                e.setHandled(true);
                e.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new NetworkOperateEvent(), errorTip);
                break;
            case 7023:
                e.setHandled(true);
                e.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new NetworkFailureEvent(e.getErrorMessage()), errorTip);
                break;
            case 7024:
                e.setHandled(true);
                e.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new NetworkCategoryEvent(e.getErrorMessage()), errorTip);
                break;
            case 11107:
                e.setHandled(true);
                e.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new Error11107Event(), errorTip);
                break;
            // 11108 goes straight to RxBus instead of through postEvent, so errorTip has no effect
            // on this event.
            case 11108:
                e.setHandled(true);
                e.setErrorType(ErrorType.LOGIN_INVALID);
                // 不受errorTip控制,始终发送
                RxBus.getInstance().post(new Error11108Event());
                break;
            case 25001:
                e.setHandled(true);
                e.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new NetworkTimeEvent(e.getErrorMessage()), errorTip);
                break;
            case 25002:
                e.setHandled(true);
                e.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new NetworkLatencyEvent(e.getErrorMessage()), errorTip);
                break;
            // These codes only change the type. handled stays as it was and no event is posted.
            case 400:
            case 601:
                e.setErrorType(ErrorType.BUSINESS);
                break;
            case 500:
            case 501:
            case 604:
            case 605:
                e.setErrorType(ErrorType.NETWORK);
                break;
            case 401:
                e.setHandled(true);
                e.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new NetworkStateEvent(e.getErrorMessage()), errorTip);
                break;
            // 402 posts an event but leaves handled untouched, unlike the login cases.
            case 402:
                e.setErrorType(ErrorType.PERMISSION_DENIED);
                postEvent(new NetworkStatusEvent(), errorTip);
                break;
            // 405 explicitly resets handled to false and keeps the current errorType, while still
            // posting its event when errorTip is true.
            case 405:
                e.setHandled(false);
                postEvent(new Error405Event(), errorTip);
                break;
            // The hard-coded true makes this event post even when the caller passed errorTip
            // false. The whole exception travels with the event.
            case 1003:
            case 1021:
                e.setHandled(true);
                e.setErrorType(ErrorType.BUSINESS);
                postEvent(new NetworkThrowableEvent(e), true);
                break;
            case 5005:
                e.setErrorType(ErrorType.CONFIG_ERROR);
                e.setHandled(true);
                postEvent(new NetworkCacheEvent(), errorTip);
                break;
            case 7004:
                e.setHandled(true);
                e.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new NetworkClientEvent(), errorTip);
                break;
            case 7007:
                e.setHandled(true);
                e.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new NetworkProtocolEvent(), errorTip);
                break;
            case 7035:
                e.setHandled(true);
                e.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new NetworkTrafficEvent(e.getErrorMessage()), errorTip);
                break;
            case 7039:
                e.setHandled(true);
                e.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new NetworkServerEvent(e.getErrorMessage()), errorTip);
                break;
            case 7045:
                e.setHandled(true);
                e.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new NetworkAddressEvent(e.getErrorMessage()), errorTip);
                break;
            // Like 11108, this code bypasses postEvent, so it is always posted.
            case 14401:
                e.setHandled(true);
                e.setErrorType(ErrorType.LOGIN_INVALID);
                // 不受errorTip控制,始终发送
                RxBus.getInstance().post(new Error14401Event());
                break;
            // The server's message is overwritten with the NETWORK type's message, so
            // getErrorMessage() then returns that fixed text.
            case 50000:
            case 50200:
                e.setErrorType(ErrorType.NETWORK);
                e.setErrorMsg(ErrorType.NETWORK.getMessage());
                break;
            case 606:
                e.setHandled(true);
                e.setErrorType(ErrorType.VERSION);
                postEvent(new NetworkThemeEvent(e), errorTip);
                break;
            // 606 and 607 both set VERSION but post different event classes, each carrying the
            // exception itself.
            case 607:
                e.setHandled(true);
                e.setErrorType(ErrorType.VERSION);
                postEvent(new NetworkVideoEvent(e), errorTip);
                break;
            // The message is replaced before the event is posted, so any later getErrorMessage()
            // call returns the DISK_FULL text.
            case 608:
                e.setHandled(true);
                e.setErrorType(ErrorType.DISK_FULL);
                e.setErrorMsg(ErrorType.DISK_FULL.getMessage());
                postEvent(new NetworkResourceEvent(), errorTip);
                break;
            case 609:
                e.setHandled(true);
                e.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new Error609Event(), errorTip);
                break;
            case 610:
                e.setHandled(true);
                e.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new Error610Event(e.getErrorMessage()), errorTip);
                break;
            case 12001:
                e.setHandled(true);
                e.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new NetworkPositionEvent(e.getErrorMessage()), errorTip);
                break;
            case 12002:
                e.setHandled(true);
                e.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new NetworkTemplateEvent(e.getErrorMessage()), errorTip);
                break;
            case 12005:
                e.setHandled(true);
                e.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new NetworkMediaEvent(e.getErrorMessage()), errorTip);
                break;
            case 12006:
                e.setHandled(true);
                e.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new NetworkModelEvent(e.getErrorMessage()), errorTip);
                break;
            case 12007:
                e.setHandled(true);
                e.setErrorType(ErrorType.LOGIN_INVALID);
                postEvent(new NetworkPackageEvent(e.getErrorMessage()), errorTip);
                break;
            // These five codes share one branch: NEED_BUY plus a NetworkMachineEvent carrying the
            // resolved message.
            case 12003:
            case 12004:
            case 74400:
            case 74401:
            case 74402:
                e.setHandled(true);
                e.setErrorType(ErrorType.NEED_BUY);
                postEvent(new NetworkMachineEvent(e.getErrorMessage()), errorTip);
                break;
            default:
                break;
        }
        // This runs for every code, including default, and runs after any event post, so listeners
        // observe the updated handled and errorType values.
        for (ErrorListener listener : listeners) {
            listener.onError(e, errorTip);
        }
    }

    /**
     * Posting happens only when errorTip is true. With false, dispatch still sets the type and
     * handled flag, but no bus event is posted.
     */
    private static void postEvent(BusEvent event, boolean errorTip) {
        if(errorTip) {
            RxBus.getInstance().post(event);
        }
    }
}
