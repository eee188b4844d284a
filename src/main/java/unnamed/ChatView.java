package unnamed;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import com.sankuai.xm.imui.common.panel.SendPanel;
import com.sankuai.xm.imui.session.view.MsgViewAdapterDecorator;

import java.util.List;

public interface ChatView extends IView<ChatPresenter> {

    /**
     * Current send state of the chat view.
     */
    SendState getSendState();
    /**
     * 获取上下文信息
     *
     * @return 上下文信息
     */
    Context getContext();

    /**
     * 获取发送面板
     *
     * @return 发送面板
     */
    SendPanel getSendPanel();

    /**
     * 获取消息列表适配器
     *
     * @return 消息列表适配器
     */
    @NonNull MsgViewAdapterDecorator getMsgViewAdapter();

    /**
     * Single entry point for chat actions.
     */
    void handleAction(ChatAction action);

    /**
     * 加载消息到对话窗口
     *
     * @param start         拉取消息记录起始位置
     * @param msgId         消息ID
     * @param messages      消息列表
     * @param index         开始刷新消息索引
     * @param force_refresh 强制刷新
     */
    void loadMessages(int start, String msgId, List<MessageItem2> messages, int index, boolean force_refresh);

    /**
     * 显示正在加载进度提示框
     *
     * @param message  进度显示的信息
     * @param key      生成进度提示框的唯一key
     * @param jobId    任务ID
     * @param progress 进度信息, 范围为0-100
     */
    void showProgress(String message, String key, int jobId, @IntRange(from = 0, to = 100) int progress);

    /**
     * 更新指定消息索引的列表项
     *
     * @param index   消息索引
     * @param message 消息对象
     */
    @Deprecated
    void refreshMessage(MessageItem2 message, int index);

    /**
     * 更新指定消息索引的列表项
     *
     * @param index   消息索引
     * @param message 消息对象
     */
    @Deprecated
    void refreshMessageAt(int index, MessageItem2 message);

    /**
     * 添加到消息列表的末尾
     *
     * @param message 消息列表
     */
    void addMessages(List<MessageItem2> message);

    /**
     * 添加到消息列表的开头
     *
     * @param messages 消息列表
     */
    void appendMessages(List<MessageItem2> messages);

    /**
     * 判断消息列表中是否包含给定消息
     *
     * @param message 消息对象
     */
    boolean containsMessage(MessageItem2 message);

    /**
     * 滚动到列表底端显示
     */
    void scrollToBottom();
}
