/*
 * Acts as a message filter that accepts only ModeMessage instances. For each one, it asks the
 * TextSyncStore service to resolve text from the message's title and remark with argument 4. A
 * non-empty result is saved back under the same title, remark and 4.
 */
package unnamed;

import com.sankuai.xm.base.service.ServiceBase;
import com.sankuai.xm.base.service.ServiceManager;

public class ChatSyncService extends ServiceBase implements MessageFilter {
    @Override
    public boolean matches(BaseMessage3 baseMessage3) {
        return baseMessage3 instanceof ModeMessage;
    }

    @Override
    public void apply(BaseMessage3 baseMessage3) {
        ModeMessage modeMessage = null;
        if (baseMessage3 instanceof ModeMessage) {
            modeMessage = (ModeMessage) baseMessage3;
        }
        if (modeMessage != null) {
            // The service lookup can return null; in that case the message is skipped with no
            // error.
            TextSyncStore textSyncStore = ServiceManager.getService(TextSyncStore.class);
            if (textSyncStore != null) {
                String str = textSyncStore.resolveText(modeMessage.getTitle(), modeMessage.getRemark(), 4);
                // Empty resolved text is never saved, so a stored entry is never overwritten with
                // nothing.
                boolean bool = FileUtils9.isEmpty(str);
                if (!bool) {
                    textSyncStore.saveText(modeMessage.getTitle(), modeMessage.getRemark(), 4, str, null);
                }
            }
        }
    }
}
