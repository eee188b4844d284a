package unnamed;

/**
 * An order card in a chat: order number, title, subtitle, note and icon.
 */
public class OrderMessage extends BaseMessage3 {
    private String orderNo;
    private String title;
    private String subtitle;
    private String note;
    private String icon;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public void copyTo(BaseMessage3 dest) {
        super.copyTo(dest);
        if (!(dest instanceof OrderMessage)) {
            return;
        }
        OrderMessage other = (OrderMessage) dest;
        other.orderNo = orderNo;
        other.title = title;
        other.subtitle = subtitle;
        other.note = note;
        other.icon = icon;
    }
}
