package unnamed;

/**
 * 对文本编辑控件的一些简单操作。
 */
public interface TextInput {

    /**
     * 获取输入框的文本内容
     */
    String getValue();

    /**
     * 获取输入控件的焦点
     */
    boolean hasFocus();

    /**
     * Start offset of the current selection. getCursor below reports the cursor position
     * separately.
     */
    int getSelectionStart();

    /**
     * 获取当前文本控件的高度
     */
    int getInputHeight();

    /**
     * 设置输入框的监听回调
     */
    void setListener(InputActionListener listener);

    /**
     * 手动清空文本控件
     */
    void clear();

    /**
     * 获取文本光标位置
     */
    int getCursor();

    /**
     * 设置文本光标位置
     *
     * @param cursor Text's cursor
     */
    void setCursor(int cursor);

    /**
     * 获取文本框 hint 内容
     */
    String getHint();
}
