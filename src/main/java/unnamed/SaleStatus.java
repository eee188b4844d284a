/*
 * Maps a sale status between its integer code and its display text, and exposes the text as
 * content for ContentSource. Both lookups scan every constant and fall back to START_SEAL when
 * nothing matches.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public enum SaleStatus implements ContentSource {
    START_SEAL(0, "在售"),
    STOP_SEAL(1, "停售"),
    /**
     * Codes are 0, 1 and 3, and no constant has code 2.
     */
    START_SEAL_ONTIME(3, "尚未启售");

    private int code;
    private String description;

    private SaleStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Compares the text with StringUtils.contentEquals, so any CharSequence with the same
     * characters matches. Unmatched text returns START_SEAL.
     */
    public static SaleStatus fromDescription(CharSequence description) {
        for (SaleStatus status : values()) {
            if (StringUtils.contentEquals(status.getDescription(), description)) {
                return status;
            }
        }

        return START_SEAL;
    }

    /**
     * Any code without a constant returns START_SEAL, so fromCode(2) is START_SEAL.
     */
    public static SaleStatus fromCode(int targetCode) {
        for (SaleStatus status : values()) {
            if (status.getCode() == targetCode) {
                return status;
            }
        }

        return START_SEAL;
    }

    @Override
    public String getContent() {
        return this.getDescription();
    }
}
