package unnamed;

/**
 * 视图大小变化监听器
 */
public interface SizeChangeListener {
    /**
     * 当视图大小发生变化时回调
     * @param w 新宽度
     * @param h 新高度
     * @param oldw 旧宽度
     * @param oldh 旧高度
     */
    void onSizeChanged(int w, int h, int oldw, int oldh);
}
