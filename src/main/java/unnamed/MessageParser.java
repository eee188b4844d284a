/*
 * Turns a push intent into a list of BaseMode messages. The intent's "type" extra is decrypted
 * with DesStringUtil and parsed as an int, falling back to 4096 on any exception. Each non-null
 * parser from PushParserRegistry then receives the context, type and intent, and non-null results
 * are collected in registry order. Returns null for a null intent and an empty list when no parser
 * produces a message.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.mode.BaseMode;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageParser implements PushModeParser {

    /**
     * 解析intent中携带的推送消息
     */
    public static List<BaseMode> parseMessages(Context context, Intent intent) {
        if (intent == null) {
            return null;
        }
        // 类型解析失败时使用的默认值
        int type = 4096;
        try {
            String typeStr = DesStringUtil.desDecrypt(intent.getStringExtra("type"));
            type = Integer.parseInt(typeStr);
        } catch (Exception e) {
            McsLog.error("MessageParser--getMessageByIntent--Exception:" + e.getMessage());
        }
        McsLog.debug("MessageParser--getMessageByIntent--type:" + type);

        List<BaseMode> list = new ArrayList<>();
        for (PushModeParser pushModeParser : PushParserRegistry.getInstance().getParsers()) {
            if (pushModeParser == null) {
                continue;
            }

            BaseMode baseMode = pushModeParser.parsePushMode(context, type, intent);
            if (baseMode != null) {
                list.add(baseMode);
            }
        }

        return list;
    }
}
