package unnamed;

import java.util.List;

/**
 * Message list panel that creates a holder per message and binds by position and view type.
 */
public interface ListPanel {
  ChatView getView();

  MessageItem2 createViewHolder(BaseMessage3 iMessage);

  List<MessageItem2> getItems();

  void onDestroyView();

  void destroy();

  void onBind(int position, MessageHolder holder, int viewType);
}
