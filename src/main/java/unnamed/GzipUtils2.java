/*
 * Gzip-compresses a byte array in memory, logs the compressed and original sizes, and returns null
 * on failure.
 */
package unnamed;

import com.meituan.mars.android.libmain.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip工具类
 */
public class GzipUtils2 {

    /**
     * 压缩字节码数据 (GZip)
     *
     * @param originData 需要压缩的字节码
     * @return 如果失败则返回null
     */
    public static byte[] compress(byte[] originData) {
        byte[] result;
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            GZIPOutputStream gos = new GZIPOutputStream(os);
            gos.write(originData);
            // Closing the gzip stream first writes out the remaining compressed data and the gzip
            // trailer; reading the buffer before this would give an incomplete stream.
            gos.close();
            result = os.toByteArray();
            os.close();
            LogUtils.d("ReporterUtils execute gz result: " + result.length + ", original size: " + originData.length);
        } catch (Exception e) {
            // Any exception, including the NullPointerException from a null input at write, ends
            // in null, so callers must check the result.
            result = null;
            LogUtils.log(GzipUtils2.class, e);
        }
        return result;
    }

}
