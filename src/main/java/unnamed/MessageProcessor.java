package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sankuai.ng.commonutils.GsonUtils;

import java.lang.reflect.Type;
import com.sankuai.ng.common.push.bean.PushExtraMessage;

public final class MessageProcessor {


    /**
     * Messages are dropped while push is disabled. Type 1 parses extras as String/String; other
     * types use PushMessage/JsonObject. Message types 1 and 2 are enqueued and tracked. Any other
     * type, or any exception, falls back to the raw handler.
     */
    public static void process(String source, String messageExtra, int pushType) {
        try {
            if (!PushManager.getInstance().isPushEnabled()) {
                // 开关关闭，丢弃消息
                Logger2.info("MessageProcessor", "当前不处理消息:::" + source);
                return;
            }
            PushExtraMessage pushMessage;
            //解析扩展字段
            if (pushType == 1) {
                Type mlinkType = new TypeToken<PushExtraMessage<String, String>>() {
                }.getType();
                pushMessage = (PushExtraMessage) GsonUtils.fromJson(source, mlinkType);
            } else {
                Type  oripushType = new TypeToken<PushExtraMessage<PushMessage, JsonObject>>() {
                }.getType();
                pushMessage = (PushExtraMessage) GsonUtils.fromJson(source, oripushType);
            }
            PushExtraMessage2 extraMessage = new PushExtraMessage2(pushMessage, messageExtra);

            // A business type that cannot be parsed is reported as -1.
            switch (extraMessage.getMsgPushType()) {
                case 2:
                    //消息分发
                    forwardMessage(extraMessage);
                    // 埋点业务场景
                    PushTracker.reportExtra(extraMessage.getUniqueId()
                            , extraMessage.getExtra()
                            , SafeParser.parseIntOrDefault(extraMessage.getBusinessType(), -1));
                    break;
                case 1:
                    //消息分发
                    forwardMessage(extraMessage);
                    PushTracker.reportData(extraMessage.getUniqueId()
                            , GsonUtils.toJson(extraMessage.getData())
                            , SafeParser.parseIntOrDefault(extraMessage.getBusinessType(), -1));
                    break;
                default:
                    forwardRaw(source);
                    break;
            }
        } catch (Exception e) {
            Logger2.error("MessageProcessor", e);
            forwardRaw(source);
        }
    }


    private static void forwardRaw(String source) {
        // 执行原逻辑
        MsgDispatcher.getInstance().handleErrorMsg(source);
    }

    private static void forwardMessage(PushExtraMessage2 message) {
        // 执行到本地消息队列的方法
        MsgDispatcher.getInstance().enqueue(message);
    }

}
