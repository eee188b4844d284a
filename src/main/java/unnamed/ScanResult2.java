/*
 * Holds one barcode decode result: its text, raw bytes, bit count, located points, format and
 * timestamp. The shorter constructors chain into the full one, taking the bit count from the byte
 * length and the time from the system clock. Points and metadata stay mutable after construction
 * and grow through the add and put methods.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

/**
 * 封装一次条码解码的结果。
 */
public final class ScanResult2 {

    // 扫描结果
    private final String text;
    // 原始字节
    private final byte[] rawBytes;
    // 比特数
    private final int numBits;
    // 结果坐标点
    private r0d[] resultPoints;
    // 条码格式
    private final a00 source;
    // 结果元数据映射
    private Map<o0d,Object> resultMetadata;
    // 时间戳
    private final long timestamp;

    /**
     * 构造器传入扫描结果、原始字节、坐标点、条码格式，时间戳取当前时间
     */
    public ScanResult2(String text,
                       byte[] rawBytes,
                       r0d[] resultPoints,
                       a00 format) {
        this(text, rawBytes, resultPoints, format, System.currentTimeMillis());
    }

    /**
     * 构造器传入扫描结果、原始字节、坐标点、条码格式、时间戳
     */
    public ScanResult2(String text,
                       byte[] rawBytes,
                       r0d[] resultPoints,
                       a00 format,
                       long timestamp) {
        // The bit count defaults to 8 per raw byte, so 12 bytes give 96 and a null array gives 0.
        this(text, rawBytes, rawBytes == null ? 0 : 8 * rawBytes.length, resultPoints, format, timestamp);
    }

    /**
     * 构造器传入扫描结果、原始字节、比特数、坐标点、条码格式、时间戳
     */
    public ScanResult2(String text,
                       byte[] rawBytes,
                       int numBits,
                       r0d[] resultPoints,
                       a00 format,
                       long timestamp) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.numBits = numBits;
        this.resultPoints = resultPoints;
        this.source = format;
        // Metadata starts null and is only created by addResultMetadata or putResultMetadata, so
        // getResultMetadata returns null until one of them runs.
        this.resultMetadata = null;
        this.timestamp = timestamp;
    }

    /**
     * 获取条码格式
     */
    public a00 getSource() {
        return source;
    }

    /**
     * 获取原始字节
     */
    public byte[] getRawBytes() {
        // Returns the same array passed to the constructor, so writing into it changes this
        // result.
        return rawBytes;
    }

    /**
     * 获取元数据映射
     */
    public Map<o0d,Object> getResultMetadata() {
        return resultMetadata;
    }

    /**
     * 获取结果坐标点
     */
    public r0d[] getResultPoints() {
        return resultPoints;
    }

    /**
     * 获取扫码结果
     */
    public String getText() {
        return text;
    }

    /**
     * 打印扫码结果
     */
    @Override
    public String toString() {
        // Only the decoded text is returned. Format, points and metadata are left out.
        return text;
    }

    /**
     * 添加更多坐标点
     */
    public void addResultPoints(r0d[] newPoints) {
        r0d[] oldPoints = resultPoints;
        if (oldPoints == null) {
            // With no points yet, newPoints is adopted as given, even when it is null or empty.
            resultPoints = newPoints;
        } else if (newPoints != null && newPoints.length > 0) {
            r0d[] allPoints = new r0d[oldPoints.length + newPoints.length];
            System.arraycopy(oldPoints, 0, allPoints, 0, oldPoints.length);
            System.arraycopy(newPoints, 0, allPoints, oldPoints.length, newPoints.length);
            resultPoints = allPoints;
        }
    }

    /**
     * 添加元数据
     */
    public void addResultMetadata(Map<o0d,Object> metadata) {
        if (metadata != null) {
            if (resultMetadata == null) {
                // The first non-null map is adopted by reference, not copied. Later maps are
                // merged with putAll, so for a repeated key the newest value wins.
                resultMetadata = metadata;
            } else {
                resultMetadata.putAll(metadata);
            }
        }
    }

    /**
     * 添加元数据
     */
    public void putResultMetadata(o0d type, Object value) {
        if (resultMetadata == null) {
            // Created on first use as an EnumMap keyed on o0d. put replaces any earlier value for
            // the same key.
            resultMetadata = new EnumMap<>(o0d.class);
        }
        resultMetadata.put(type, value);
    }

}
