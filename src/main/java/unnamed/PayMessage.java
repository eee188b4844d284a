/*
 * A message whose type is set to 4 at construction and that carries payment fields, each starting
 * at zero, empty or false. copyTo extends the parent's copy with these fields when the target is
 * also a PayMessage. matches lets url, token and name answer a search before the parent's own
 * matching.
 */
package unnamed;

public class PayMessage extends FileMessageInfo {
    private int count = 0;
    private String title = "";
    private String url = "";
    private String token = "";
    private String extra = "";
    private String detail = "";
    private String name = "";
    private int amount = 0;
    private int index = 0;
    private boolean anonymous = false;
    private int status = 0;

    public PayMessage(){
        super();
        // Setting the type here means every instance reports 4 without callers setting it.
        this.setMsgType(4);
    }

    @Override
    public void copyTo(BaseMessage3 other) {
        super.copyTo(other);
        // A target of another message type gets only what the parent's copyTo writes. This class's
        // fields are written only into a PayMessage.
        if(!(other instanceof PayMessage))
            return;

        PayMessage payMessage = (PayMessage) other;
        payMessage.count = this.count;
        payMessage.title = this.title;
        payMessage.url = this.url;
        payMessage.token = this.token;
        payMessage.extra = this.extra;
        payMessage.detail = this.detail;
        payMessage.name = this.name;
        payMessage.amount = this.amount;
        payMessage.anonymous = this.anonymous;
        payMessage.status = this.status;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getIndex(){
        return this.index;
    }
    public String getExtra() {
        return extra;
    }

    public boolean isAnonymous(){
        return anonymous;
    }

    public String getDetail() {
        return detail;
    }

    public int getAmount() {
        return amount;
    }

    public String getToken(){
        return token;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public boolean matches(String query) {
        // When StringUtils10.isEmpty reports the query empty, the result is false and the parent
        // is never asked. A hit from matchesAny on url, token or name returns true at once;
        // otherwise the parent's matches decides.
        if(StringUtils10.isEmpty(query))
            return false;

        if (StringUtils10.matchesAny(query, this.getUrl(), this.getToken(), this.getName())) {
            return true;
        }

        return super.matches(query);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
