package unnamed;

/**
 * Source of the current content, read through getContent.
 */
public interface ContentSource {

    /**
     * 获取当前内容
     */
    String getContent();

}
