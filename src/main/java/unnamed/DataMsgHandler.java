/*
 * Listens to IMDataModule for session changes and data messages once doInit has registered it, and
 * handles two kinds of messages itself. For appId 152 the payload is JSON whose action deletes old
 * messages, clears whole channels or updates session extension tags. For appId 113 the payload is
 * Base64-encoded JSON whose insType triggers a resync or a full local clear. Handled messages are
 * acked unless acking is disabled. Unhandled messages, session lists and update events go to a
 * SendMessageDispatcher, which is fetched from IMClient on first use.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.Base64;

import com.sankuai.xm.base.service.ServiceBase;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.utils.MessageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataMsgHandler extends ServiceBase implements DataListeners.SessionListener, DataListeners.MessageListener {

  private SendMessageDispatcher handler;

  /**
   * The dispatcher is looked up lazily, on the first call that needs it, and then cached in
   * handler.
   */
  private SendMessageDispatcher getHandler() {
    if (handler == null) {
      handler = IMClient.getInstance().getDataService().getDispatcher();
    }
    return handler;
  }

  @Override
  public void onSessionsChanged(final List<SessionInfo> sessionInfos) {
    // A null or empty list is dropped here and never reaches the dispatcher.
    if (CollectionUtils4.isNullOrEmpty(sessionInfos)) {
      return;
    }
    getHandler().dispatchSessions(sessionInfos);
  }

  // 未被处理的数据消息交给 dispatcher
  @Override
  public void onMessagesReceived(final List<DataMessage> dataMessages, boolean afterMarkRead) {
    if (CollectionUtils4.isNullOrEmpty(dataMessages)) {
      return;
    }
    // Only the messages that handleMessage rejects are collected, and they reach the dispatcher in
    // one batch with the same afterMarkRead flag; if every message was handled, the dispatcher is
    // not called.
    List<DataMessage> returnList = new ArrayList<>();
    for (DataMessage dataMessage: dataMessages) {
      boolean handleSuccess = handleMessage(dataMessage, afterMarkRead);
      if (!handleSuccess) {
        returnList.add(dataMessage);
      }
    }
    if (returnList.size() > 0) {
      getHandler().dispatchMessages(returnList, afterMarkRead);
    }
  }

  private boolean handleMessage(DataMessage dataMessage, boolean afterMarkRead) {
    // A null entry counts as handled, so it is neither acked nor forwarded.
    if (dataMessage == null) {
      return true;
    }
    boolean handleSuccess = false;
    // Any appId other than 152 or 113 leaves handleSuccess false, so the message is forwarded
    // unchanged.
    switch (dataMessage.getAppId()) {
      case 152:
        handleSuccess = handleDataMessage(dataMessage, afterMarkRead);
        break;
      case 113:
        handleSuccess = handleInsMessage(dataMessage, afterMarkRead);
        break;
      default:
        break;
    }
    // An ack is sent only for messages handled here; forwarded messages are not acked by this
    // class.
    if (handleSuccess && !IMDataModule
        .getInstance().isAckDisabled()) {
      IMDataModule.getInstance().ackMessage(dataMessage);
    }
    return handleSuccess;
  }

  /**
   * 处理 appId 为 152 的透传数据消息
   */
  private boolean handleDataMessage(@NonNull DataMessage dataMessage, boolean afterMarkRead) {
    if (dataMessage.getAppId() != 152) {
      return false;
    }
    String action = null;
    JSONObject dataMsg = null;
    try {
      // The bytes are decoded with the platform default charset. If parsing fails, dataMsg stays
      // null and the method returns false, so the message goes to the dispatcher. optString gives
      // "" when "action" is missing, and "" matches no action below.
      dataMsg = new JSONObject(new String(dataMessage.getData()));
      action = dataMsg.optString("action");
    } catch (JSONException e) {
      LogUtils2.error(e);
    }

    if (dataMsg == null) {
      return false;
    }
    // For imchat (chat type 1) or pubchat (type 2), each entry of "chat" maps its session id to
    // [mid, delTs], and optLong turns a missing value into 0. A repeated session id keeps the last
    // entry. An empty or missing array still counts as handled.
    if (StringUtils10.equalsAny(action, "imchat", "pubchat")) {
      final JSONArray data = dataMsg.optJSONArray("chat");
      final long clean_ts = dataMsg.optLong("delTs");
      if (data != null && data.length() > 0) {
        final Map<SessionId, Long[]> lastMsgs = new HashMap<>();
        for (int index = 0; index < data.length(); ++index) {
          JSONObject json = data.optJSONObject(index);
          if (json != null) {
            SessionId id = MessageUtils.sessionIdFromApiJson(StringUtils10.isEqual(action, "imchat")
                ? 1 : 2, json);
            if (id != null) {
              lastMsgs.put(id, new Long[]{json.optLong("mid"), clean_ts});
            }
          }
        }
        IMClient.getInstance().getSessionProcessor().deleteBefore(lastMsgs);
      }
    } else if (StringUtils10.equalsAny(action, "pubChatAll", "imChatAll")) {
      LogUtils2.info("DataMsgHandler::clean sessions, data=%s", dataMsg);
      final JSONArray channelArr = dataMsg.optJSONArray("channels");
      if (channelArr == null || channelArr.length() <= 0) {
        LogUtils2.warn("DataMsgHandler::del %s is not valid", action);
        return true;
      }

      long cleansTs = dataMsg.optLong("cleanTs");
      // Each channel is narrowed to short, so values above 32767 wrap; e.g. 70000 becomes 4464.
      short[] channels = new short[channelArr.length()];
      for (int index = 0; index < channelArr.length(); ++index) {
        channels[index] = (short) channelArr.optInt(index);
      }

      // imChatAll clears the categories of services 1 and 2, while pubChatAll clears those of
      // service 3.
      final int[] service = CollectionUtils4.toIntArray(StringUtils10.isEqual(action, "imChatAll")
          ? MessageUtils.getAllCategoryOfService(1, 2)
          : MessageUtils.getAllCategoryOfService(3));
      IMClient.getInstance().getSessionProcessor().cleanSessions(channels, service, true, cleansTs, true, true, null);
    } else if (StringUtils10.equalsAny(action, "imExt", "pubExt")) {
      // 收集需要更新的会话扩展字段
      final JSONArray sources = dataMsg.optJSONArray("chat");
      if (sources == null || sources.length() <= 0) {
        return true;
      }
      final Map<SessionId, JSONObject> tags = new HashMap<>();
      final int chatType = StringUtils10.isEqual(action, "imExt") ? 1 : 2;
      for (int index = 0; index < sources.length(); ++index) {
        JSONObject content = sources.optJSONObject(index);
        if (content != null) {
          SessionId id = MessageUtils.sessionIdFromApiJson(chatType, content);
          // An "ext" value that is not valid JSON throws here and skips that entry only. An entry
          // without "ext" is still recorded with just its "extTs", which is 0 when missing.
          try {
            JSONObject item = new JSONObject();
            String ext = content.optString("ext");
            if (!StringUtils10.isEmpty(ext)) {
              item.put("ext", new JSONObject(ext));
            }
            item.put("extTs", content.optLong("extTs"));
            tags.put(id, item);
          } catch (JSONException e) {

          }
        }
      }
      if (!tags.isEmpty()) {
        LogUtils2.debug("tags query from data sdk");
        IMClient.getInstance().getSessionProcessor().updateSessionTags(tags);
      }
    } else {
      // An unknown action returns false so that the dispatcher receives the message.
      return false;
    }
    return true;
  }

  /**
   * 处理 appId 为 113 的指令消息
   */
  private boolean handleInsMessage(@NonNull DataMessage dataMessage, boolean afterMarkRead) {
    if (dataMessage.getAppId() != 113) {
      return false;
    }
    // insType stays -1 when the JSON fails to parse, which falls to the default branch and
    // forwards the message.
    int insType = -1;
    try {
      byte[] bytes = Base64.decode(dataMessage.getData(), Base64.NO_WRAP);
      String data = new String(bytes);
      JSONObject dataMsg = new JSONObject(data);
      insType = dataMsg.optInt("insType");
    } catch (JSONException e) {
      LogUtils2.error(e);
    }
    switch (insType) {
      // insType 5 starts a data resync and insType 1 clears local sync data; both count as
      // handled.
      case 5:
        DataSyncManager.getInstance().resync();
        break;
      case 1:
        cleanByServer();
        break;
      default:
        return false;
    }
    return true;
  }

  @Override
  protected int doInit() {
    // Both listeners are registered before the base class init runs, and nothing reaches this
    // handler until then.
    IMDataModule.getInstance().addSessionListener(this);
    IMDataModule.getInstance().addMessageListener(this);
    return super.doInit();
  }

  private void cleanByServer() {
    LogUtils2.info("DataMsgHandler::cleanByServer, start, uid = " + IMClient.getInstance().getUid());
    // The session processor is marked unsynced and the sync state is reset only inside the
    // callback, that is, after clearAll reports completion.
    SyncTableStore.getInstance().clearAll(new IMClient.OperationCallback<Void>() {
      @Override
      public void onResult(Void aVoid) {
        LogUtils2.info("DataMsgHandler::cleanByServer, finish, uid = " + IMClient.getInstance().getUid());
        IMClient.getInstance().getSessionProcessor().setSynced(false);
        IMClient.getInstance().updateSyncState(0, (short) -1);
      }

    });
  }

  @Override
  public void onSessionUpdated(int appid, SessionInfo sessionInfo) {
    // Only the appid and the channel, category and chat id of the session are passed on; the rest
    // of SessionInfo is not forwarded.
    getHandler().dispatchUpdate(appid, sessionInfo.getChannel(), sessionInfo.getCategory(), sessionInfo.getChatId());
  }

  @Override
  public void onMessageUpdated(int appid, DataMessage dataMessage) {
    getHandler().dispatchUpdate(appid, dataMessage.getChannel(), dataMessage.getCategory(), dataMessage.getChatId());
  }
}
