/*
 * Decides whether a player should keep loading and whether enough media is buffered to start
 * playing, using microsecond thresholds converted from millisecond constructor arguments.
 * canSeekTo sorts a buffered position against the min and max bounds. It adds hysteresis through
 * isLoading and the pool's allocated bytes compared with targetBufferSize, which onTracksSelected
 * sets. start, stop and release clear that state, and start and release also trim the pool.
 */
package unnamed;

public final class DefaultLoadControl implements PlaybackController {

    private final BufferPool2 bufferAllocator;
    private final long minBufferUs;
    private final long maxBufferUs;
    private final long bufferForPlaybackUs;
    private final long bufferForPlaybackAfterRebufferUs;

    private int targetBufferSize;
    private boolean isLoading;

    public DefaultLoadControl() {
        this(new BufferPool2(true, 64 * 1024));
    }

    /**
     * The flag decides whether the pool is trimmed too; start and release pass true, stop passes
     * false.
     */
    private void reset(boolean allocator) {
        targetBufferSize = 0;
        isLoading = false;
        if (allocator) {
            bufferAllocator.trimIfEnabled();
        }
    }

    @Override
    public boolean canSeekTo(long positionUs) {
        int bufferState = getBufferState(positionUs);
        boolean targetBufferSizeReached = bufferAllocator.getTotalBytesAllocated() >= targetBufferSize;
        // Below the minimum it always loads and above the maximum it never does; in between,
        // loading continues only if it was already on and the pool holds fewer bytes than the
        // target. With 15 s and 30 s bounds, 20,000,000 us keeps loading only while isLoading was
        // true.
        boolean loading =
                bufferState == 2 || (bufferState == 1 && isLoading && !targetBufferSizeReached);
        this.isLoading = loading;
        return this.isLoading;
    }

    @Override
    public void onTracksSelected(com.google.android.exoplayer2.g[] renderers, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Sums the default size for each selected renderer's track type; renderers with no
        // selection add nothing, so with no selections the target stays 0.
        targetBufferSize = 0;
        for (int i = 0; i < renderers.length; i++) {
            if (trackSelections.get(i) != null) {
                targetBufferSize += UserAgentUtil.getDefaultBufferSize(renderers[i].getTrackType());
            }
        }
        bufferAllocator.setTrimLevel(targetBufferSize);
    }

    private int getBufferState(long positionUs) {
        int bufferState;
        if (positionUs > maxBufferUs) {
            bufferState = 0;
        } else if (positionUs < minBufferUs) {
            bufferState = 2;
        } else {
            bufferState = 1;
        }
        return bufferState;
    }

    public DefaultLoadControl(BufferPool2 pool) {
        // 2500 * 6 gives a 15000 ms minimum.
        this(pool, 2500 * 6, 30000, 2500L, 5000L);
    }

    public DefaultLoadControl(BufferPool2 bufferAllocator, int minBufferMs, int maxBufferMs, long bufferForPlaybackMs, long bufferForPlaybackAfterRebufferMs) {
        this(bufferAllocator, minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs, null);
    }

    public DefaultLoadControl(BufferPool2 bufferAllocator, int minBufferMs, int maxBufferMs, long bufferForPlaybackMs, long bufferForPlaybackAfterRebufferMs, EventListener3 eventListener) {
        this.bufferAllocator = bufferAllocator;

        // Multiplying by a long keeps large millisecond values from overflowing int.
        this.minBufferUs = minBufferMs * 1000L;
        this.maxBufferUs = maxBufferMs * 1000L;
        this.bufferForPlaybackUs = bufferForPlaybackMs * 1000L;
        this.bufferForPlaybackAfterRebufferUs = bufferForPlaybackAfterRebufferMs * 1000L;
    }

    @Override
    public void start() {
        reset(true);
    }

    @Override
    public void stop() {
        reset(false);
    }

    @Override
    public boolean setPosition(long buffered, boolean rebuffering) {
        // With a 5000 ms rebuffer setting the threshold is 5,000,000 us, so 3,000,000 us buffered
        // returns false; a threshold of zero or less always returns true.
        long bufferForPlayback = rebuffering ? bufferForPlaybackAfterRebufferUs : bufferForPlaybackUs;
        return bufferForPlayback <= 0 || buffered >= bufferForPlayback;
    }


    @Override
    public ItemStack getTrackInfo() {
        return bufferAllocator;
    }

    @Override
    public void release() {
        reset(true);
    }
}
