/*
 * Holds the timing breakdown of one network request as doubles. It covers total request and
 * response time plus interceptor, compression, encryption, decompression, decryption,
 * server-forward and time-to-first-byte phases. Values are filled one by one through setters and
 * read back through getters or toString. Each field stays 0 until its setter is called.
 */
package unnamed;

public class FullLinkIntervalModel {

    // 请求总耗时
    private double requestInterval;
    // 请求拦截器处理耗时
    private double interceptorInterval;
    // 请求压缩耗时
    private double requestCompressInterval;
    // 请求加密耗时
    private double requestEncryptInterval;
    // 响应总耗时
    private double responseInterval;
    // 响应解压缩耗时
    private double responseDecompressInterval;
    // 响应解密耗时
    private double responseDecryptInterval;
    // Shark服务端转发耗时
    private double sharkServerForwardInterval;
    // 从发起请求到首个字节返回的时长(TTFB)
    private double timeToFirstByteInterval;

    public double getRequestCompressInterval() {
        return requestCompressInterval;
    }

    public double getResponseDecompressInterval() {
        return responseDecompressInterval;
    }

    public double getRequestInterval() {
        return requestInterval;
    }

    public double getResponseInterval() {
        return responseInterval;
    }

    public double getSharkServerForwardInterval() {
        return sharkServerForwardInterval;
    }

    public double getResponseDecryptInterval() {
        return responseDecryptInterval;
    }

    public double getRequestEncryptInterval() {
        return requestEncryptInterval;
    }

    /**
     * No getter reads this value; toString is the only place it is read back.
     */
    public void setInterceptorInterval(double interceptorInterval) {
        this.interceptorInterval = interceptorInterval;
    }

    public void setRequestCompressInterval(double requestCompressInterval) {
        this.requestCompressInterval = requestCompressInterval;
    }

    /**
     * Like the interceptor value, this is only read back through toString.
     */
    public void setTimeToFirstByteInterval(double timeToFirstByteInterval) {
        this.timeToFirstByteInterval = timeToFirstByteInterval;
    }

    public void setRequestInterval(double requestInterval) {
        this.requestInterval = requestInterval;
    }

    public void setResponseDecryptInterval(double responseDecryptInterval) {
        this.responseDecryptInterval = responseDecryptInterval;
    }

    public void setResponseDecompressInterval(double responseDecompressInterval) {
        this.responseDecompressInterval = responseDecompressInterval;
    }

    public void setResponseInterval(double responseInterval) {
        this.responseInterval = responseInterval;
    }

    public void setSharkServerForwardInterval(double sharkServerForwardInterval) {
        this.sharkServerForwardInterval = sharkServerForwardInterval;
    }

    public void setRequestEncryptInterval(double requestEncryptInterval) {
        this.requestEncryptInterval = requestEncryptInterval;
    }

    @Override
    public String toString() {
        // Fields are printed in a fixed order that differs from the declaration:
        // time-to-first-byte comes right after interceptor time, before the compression and
        // encryption phases.
        return "NVFullLinkIntervalModel{" +
                "requestInterval=" + requestInterval +
                ", interceptorInterval=" + interceptorInterval +
                ", timeToFirstByteInterval=" + timeToFirstByteInterval +
                ", requestCompressInterval=" + requestCompressInterval +
                ", requestEncryptInterval=" + requestEncryptInterval +
                ", responseInterval=" + responseInterval +
                ", responseDecompressInterval=" + responseDecompressInterval +
                ", responseDecryptInterval=" + responseDecryptInterval +
                ", sharkServerForwardInterval=" + sharkServerForwardInterval +
                '}';
    }
}
