/*
 * A billing-request message that carries a title, subtitle, remark, code and an integer display
 * mode. The constructor tags every instance with message type 19, and copyTo extends the base copy
 * with these fields.
 */
package unnamed;

public class ModeMessage extends OrderBillingRequest {
    private String title;
    private String subtitle;
    private String remark;
    private String code;
    private int mode = 0;

    public ModeMessage() {
        setMsgType(19);
    }

    @Override
    public void copyTo(BaseMessage3 stub) {
        super.copyTo(stub);
        // A destination of another message type still gets the base fields but none of the fields
        // declared here.
        if (!(stub instanceof ModeMessage))
            return;
        ModeMessage dst = ((ModeMessage)stub);
        dst.title = this.title;
        dst.subtitle = this.subtitle;
        dst.remark = this.remark;
        dst.code = this.code;
        dst.mode = this.mode;
    }

    /**
     * Maps a mode name to its code: "STATIC" gives 2, "BIG" gives 1, and any other name, including
     * null, gives 0. Null is safe because the literal is the receiver of equals.
     */
    public void setModeByName(String name) {
        if ("STATIC".equals(name)) {
            this.mode = 2;
        } else if ("BIG".equals(name)) {
            this.mode = 1;
        } else {
            this.mode = 0;
        }
    }
    
    public int getMode() {
        return mode;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }
    
    public String getSubtitle() {
        return subtitle;
    }
    
    public String getCode() {
        return code;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
    
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    
    public void setCode(String code) {
        this.code = code;
    }
}
