/*
 * Keeps one CompressManager per channel, each built from the same config, and routes compress
 * calls to that channel's manager; a channel must be registered before compress and is dropped
 * again by unregister.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CompressManagerRegistry<C extends MQuicDatagramSocket> extends BaseCompressManager<C>{

    private final Map<C, CompressManager<C>> managers = new ConcurrentHashMap<>();

    protected final CompressConfig<C> config;

    CompressManagerRegistry(CompressConfig<C> config){
        super(config);
        this.config = config;
    }

    @Override
    public void register(C channel) {
        if(managers.get(channel) != null){
            return;
        }
        CompressManager<C> compressManager = new CompressManager<C>(config);
        // putIfAbsent keeps the first manager if two threads register the same channel at once.
        managers.putIfAbsent(channel, compressManager);
    }

    @Override
    public BufferWrapper compress(C channel, MessageData data) throws Exception{
        CompressManager<C> compressManager = managers.get(channel);
        if(compressManager == null){
            // Thrown for a channel that was never registered or has already been unregistered.
            throw new Exception("Can't get related compress manager");
        }

        return BufferWrapper.wrap(compressManager.compress(data));
    }

    @Override
    public void unregister(C channel) {
        managers.remove(channel);
    }
}
