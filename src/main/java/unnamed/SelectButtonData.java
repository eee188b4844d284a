package unnamed;

/**
 * What one select button shows and its state: texts, and whether it is selected, activated and
 * enabled. The button writes its state changes back here. A new item is enabled and activated,
 * and not selected.
 */
public class SelectButtonData {
    private CharSequence title;
    private CharSequence titleHint;
    private CharSequence subTitle;
    private CharSequence detailTitle;
    private String customButtonText;
    private boolean selected;
    private boolean activated = true;
    private boolean enabled = true;
    private int selectCnt;

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getTitleHint() {
        return titleHint;
    }

    public void setTitleHint(CharSequence titleHint) {
        this.titleHint = titleHint;
    }

    public CharSequence getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(CharSequence subTitle) {
        this.subTitle = subTitle;
    }

    public CharSequence getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(CharSequence detailTitle) {
        this.detailTitle = detailTitle;
    }

    public String getCustomButtonText() {
        return customButtonText;
    }

    public void setCustomButtonText(String customButtonText) {
        this.customButtonText = customButtonText;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The count the dot variant of the button shows.
     */
    public int getSelectCnt() {
        return selectCnt;
    }

    public void setSelectCnt(int selectCnt) {
        this.selectCnt = selectCnt;
    }
}
