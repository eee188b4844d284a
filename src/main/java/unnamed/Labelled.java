package unnamed;

/**
 * 元素带有展示文案属性
 */
public interface Labelled {

    /**
     * 元素展示在页面上的文案
     */
    String getLabel();

}
