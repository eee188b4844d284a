package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * 定义获取metadata的接口
 */
public interface MetadataDecoder {

    /**
     * 从给定的{@link MetadataInput}解析Metadata
     *
     * @param inputStream 输入流
     * @return 输出metadata
     * @throws LocationException 解析异常
     */
    Metadata parseMetadata(MetadataInput inputStream) throws LocationException;
}
