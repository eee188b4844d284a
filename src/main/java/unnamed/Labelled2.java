/*
 * Base for items that supply their own display text through getLabel.
 */
package unnamed;

public abstract class Labelled2 {
    /**
     * 显示的文字
     */
    public abstract String getLabel();
}
