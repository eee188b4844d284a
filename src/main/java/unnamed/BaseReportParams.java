/*
 * Holds string parameters for a report event in mutable fields that subclasses read. Most setters
 * replace null with an empty string through orEmpty, and the three encoded setters also
 * URL-encode. getName reports valueC as the event name.
 */
package unnamed;

import java.net.URLEncoder;

public abstract class BaseReportParams extends ReportEvent {

    /**
     * Every field starts non-null. valueD, valueL, valueO, valueV and protocolVersion have no
     * setter here, so they keep their defaults unless a subclass or same-package code assigns
     * them.
     */
    protected String valueA = "";
    protected String valueB = "";
    protected String valueC = "";
    protected String valueD = "";
    protected String valueE = "";
    protected String valueF = "";
    protected String encodedG = "";
    protected String encodedH = "";
    protected String encodedI = "";
    protected String flag = "0";
    protected String version = "1.0";
    protected String valueL = "";
    protected String valueM = "";
    protected String valueN = "";
    protected String valueO = "";
    protected String valueP = "";
    protected String valueQ = "";
    protected String valueR = "";
    protected String valueS = "";
    protected String valueT = "";
    protected String protocolVersion = "002";
    protected String valueV = "";
    protected String valueW = "";
    protected String valueX = "";

    @Override
    public String getName() {
        // Empty until setValueC stores a value; setValueC(null) also leaves it empty.
        return valueC;
    }

    public void setValueA(String valueA) {
        this.valueA = orEmpty(valueA);
    }

    public void setValueB(String valueB) {
        this.valueB = orEmpty(valueB);
    }

    public void setValueC(String valueC) {
        this.valueC = orEmpty(valueC);
    }

    public void setValueE(String valueE) {
        this.valueE = orEmpty(valueE);
    }

    public void setValueF(String valueF) {
        this.valueF = orEmpty(valueF);
    }

    public void setEncodedG(String encodedG) {
        // The one-argument URLEncoder.encode uses the platform default charset and turns spaces
        // into '+', so "a b&c" is stored as "a+b%26c". Null becomes an empty string before
        // encoding.
        this.encodedG = URLEncoder.encode(orEmpty(encodedG));
    }

    public void setEncodedH(String encodedH) {
        this.encodedH = URLEncoder.encode(orEmpty(encodedH));
    }

    public void setEncodedI(String encodedI) {
        this.encodedI = URLEncoder.encode(orEmpty(encodedI));
    }

    public void setFlag(String flag) {
        this.flag = orEmpty(flag);
    }

    public void setVersion(String version) {
        this.version = orEmpty(version);
    }

    public void setValueM(String valueM) {
        this.valueM = orEmpty(valueM);
    }

    public void setValueN(String valueN) {
        this.valueN = orEmpty(valueN);
    }

    public void setValueP(String valueP) {
        this.valueP = orEmpty(valueP);
    }

    public void setValueQ(String valueQ) {
        this.valueQ = orEmpty(valueQ);
    }

    public void setValueR(String valueR) {
        this.valueR = orEmpty(valueR);
    }

    public void setValueS(String valueS) {
        this.valueS = orEmpty(valueS);
    }

    public void setValueT(String valueT) {
        this.valueT = orEmpty(valueT);
    }

    public void setValueW(String valueW) {
        // Stores the argument without orEmpty, so passing null here leaves valueW null; setValueX
        // behaves the same way.
        this.valueW = valueW;
    }

    protected final String orEmpty(String value) {
        // Non-null input, including an empty string, comes back unchanged.
        return value == null ? "" : value;
    }

    public void setValueX(String valueX) {
        this.valueX = valueX;
    }
}
