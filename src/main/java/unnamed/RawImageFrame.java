/*
 * Mutable pair of a camera RawImage and its timestamp, held in public fields.
 */
package unnamed;

import com.meituan.android.edfu.edfucamera.argorithm.RawImage;

public class RawImageFrame
{
    /**
     * 时间戳
     */
    public long timestamp;

    /**
     * 图像数据
     */
    public RawImage image;
}
