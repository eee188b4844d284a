/*
 * Prepares a text message and returns 0 when it is ready; otherwise it returns the first nonzero
 * code: the base result, 10001 for empty text, or 10024 when StringUtils7.isInvalid rejects the
 * text.
 */
package unnamed;

import android.text.TextUtils;

public class TextMsgHandler
  extends BaseMessageHandler
{
  @Override
  public int prepare(BaseMessage3 message)
  {
    // The message must be a MessageInfo, or this cast throws ClassCastException.
    MessageInfo info = (MessageInfo)message;
    info.setExtra("");
    info.setMsgType(13);
    info.setFlag(false);
    // The extra, type 13 and flag are set before the base call, so the base prepare runs with them
    // already in place.
    int i = super.prepare(message);
    if (i != 0)
    {
      LogUtils2.i("TextMsgHandler::prepare, msg uuid: %s, result: %s", message.getMsgUuid(), i);
      return i;
    }
    if (TextUtils.isEmpty(info.getText()))
    {
      LogUtils2.i("TextMsgHandler::prepare, msg uuid: %s, ERR_TEXT_EMPTY", message.getMsgUuid());
      return 10001;
    }
    if (StringUtils7.isInvalid(info.getText())) {
      return 10024;
    }
    return 0;
  }
  
  public TextMsgHandler(HandlerContext context)
  {
    super(context);
  }
}
