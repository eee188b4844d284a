package unnamed;

import java.io.File;

/**
 * Supplies the decoders and encoders used for a data type and its resource type.
 *
 * @param <T> The data type.
 * @param <Z> The resource type.
 */
public interface ResourceProviders<T, Z> {

    /**
     * Decodes the data type into the resource type.
     */
    ResourceDecoder<T, Z> getSourceDecoder();

    /**
     * Decodes the resource from a File.
     */
    ResourceDecoder<File, Z> getFileDecoder();

    ResultWriter<T> getDataFetcher();

    ItemListCallback<Z> getResourceEncoder();
}
