package unnamed;

/**
 * A message that quotes another: the quoted content, its description and extra data.
 */
public class QuoteMessage extends BaseMessage3 {
    private String quoteContent;
    private String quoteDescription;
    private String quoteExtra;

    public String getQuoteContent() {
        return quoteContent;
    }

    public void setQuoteContent(String quoteContent) {
        this.quoteContent = quoteContent;
    }

    public String getQuoteDescription() {
        return quoteDescription;
    }

    public void setQuoteDescription(String quoteDescription) {
        this.quoteDescription = quoteDescription;
    }

    public String getQuoteExtra() {
        return quoteExtra;
    }

    public void setQuoteExtra(String quoteExtra) {
        this.quoteExtra = quoteExtra;
    }

    @Override
    public void copyTo(BaseMessage3 dest) {
        super.copyTo(dest);
        if (!(dest instanceof QuoteMessage)) {
            return;
        }
        QuoteMessage other = (QuoteMessage) dest;
        other.quoteContent = quoteContent;
        other.quoteDescription = quoteDescription;
        other.quoteExtra = quoteExtra;
    }

    /**
     * The key fields in one line, for logs.
     */
    public String keyParamToString() {
        return "QuoteMessage{msgUuid=" + getMsgUuid() + ", quoteContent=" + quoteContent
                + ", quoteDescription=" + quoteDescription + ", quoteExtra=" + quoteExtra + "}";
    }
}
