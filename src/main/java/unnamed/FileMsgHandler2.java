/*
 * Handles file-style custom messages for the IM media pipeline. Preparation first runs the parent
 * checks. For file type 4 it then requires an existing local file and records its size. Finally it
 * rejects messages missing a title, content or remark, and returns 0 only when every check passes.
 * The path step builds a local path from the client's directory for the message type plus a name
 * taken from the file key, then sets file status 5. Cancellation runs the parent step, then stops
 * both the transfer task and the download keyed by the same file key.
 */
package unnamed;

import android.text.TextUtils;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.handler.AbstractMediaMsgHandler;
import com.sankuai.xm.im.transfer.download.DownloadManager;

public class FileMsgHandler2 extends AbstractMediaMsgHandler {
    @Override
    public int a(BaseMessage3 baseMessage) {
        CustomMessage customMessage = (CustomMessage) baseMessage;
        int result = super.a(baseMessage);
        // A nonzero parent result is logged and returned unchanged, so none of the checks below
        // run.
        if (result != 0) {
            EventLogger2.info("FileMsgHandler::prepare, msg uuid: %s, result: %s", new Object[]{baseMessage.getMsgUuid(), Integer.valueOf(result)});
            return result;
        }
        // When j holds, the type is forced to 4 before the local-file check, so that check applies
        // to this message too.
        if (j(customMessage)) {
            customMessage.setFileType(4);
        }
        if (customMessage.getFileType() == 4) {
            // An empty path and a path to a missing file both return 10014 and log the same text.
            if (TextUtils.isEmpty(customMessage.getLocalPath())) {
                EventLogger2.info("FileMsgHandler::prepare, msg uuid: %s, ERR_LOCAL_FILE_PATH_IS_NULL", new Object[]{baseMessage.getMsgUuid()});
                return 10014;
            } else if (!FileUtils3.exists(customMessage.getLocalPath())) {
                EventLogger2.info("FileMsgHandler::prepare, msg uuid: %s, ERR_LOCAL_FILE_PATH_IS_NULL", new Object[]{baseMessage.getMsgUuid()});
                return 10014;
            } else {
                customMessage.setFileSize(FileUtils3.getFileSize(customMessage.getLocalPath()));
            }
        }
        // Title, content and remark are all required; an empty value in any of them returns 10024.
        if (StringUtils7.isEmpty(customMessage.getTitle())) {
            return 10024;
        }
        if (StringUtils7.isEmpty(customMessage.getContent())) {
            return 10024;
        }
        if (StringUtils7.isEmpty(customMessage.getRemark())) {
            return 10024;
        }
        return 0;
    }

    @Override
    public void g(BaseMessage3 baseMessage) {
        FileMessageInfo customMessage = (CustomMessage) baseMessage;
        // The file name is derived only from the file key, so messages with the same key and type
        // map to the same local path.
        customMessage.setLocalPath(FileUtils3.buildPath(IMClient.s0().w0(baseMessage.getMsgType()), FileUtils9.getFileName(customMessage.getFileKey())));
        baseMessage.setFileStatus(5);
    }

    @Override
    public void h(FileMessageInfo message) {
        FileMessageInfo customMessage = (CustomMessage) message;
        // Parent cancellation runs first; both stop calls then use the same file key.
        super.h(customMessage);
        FileTransferManager.getInstance().cancelTask(customMessage);
        DownloadManager.getInstance().stop(customMessage.getFileKey());
    }

    public FileMsgHandler2(HandlerContext context) {
        super(context);
    }
}
