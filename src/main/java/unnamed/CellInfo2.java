/*
 * Mutable holder for one cell's radio identifiers, CDMA position and signal strength, all zero or
 * empty by default, with a one-line key:value text form.
 */
package unnamed;

public class CellInfo2 {
    public int mnc = 0;
    public long lac = 0L;
    public long cid = 0L;
    public long sid = 0L;
    public long nid = 0L;
    public long bid = 0L;
    public long cdmaLongitude = 0L;
    public long cdmaLatitude = 0L;
    public long rss = 0L;
    public int mcc = 0;
    public String radioType = "";
    /**
     * Package-private, unlike the other fields, so only code in this package can set it.
     */
    int cgiAge = 0;
    
    @Override
    public String toString() {
        return "radio_type:" + radioType + " mnc:" + mnc +  " mcc:"+ mcc + " lac:" + lac + " cid:" + cid
                + " sid:" + sid + " nid:" + nid + " bid:" + bid + " cdmalng:" + cdmaLongitude + " cdmalat:" + cdmaLatitude
                + " rss:" + rss + " cgiage:" + cgiAge;
    }
}
