package unnamed;

/**
 * 加解密引擎
 */
public interface CipherEngine {
    /**
     * 加密/解密
     */
    byte[] transform(byte[] input) throws Exception;

    /**
     * 关闭引擎
     */
    void close();
}
