/*
 * Maps a playback time to a byte offset using per-chunk arrays: getPosition finds a chunk index
 * for the time and returns that chunk's offset. The four arrays are kept by reference, not copied,
 * and must each be as long as sizes.
 */
package unnamed;

public final class ChunkIndex implements SeekPositionMap
{
    private final long durationUs;
    public final int[] sizes;
    public final int length;
    public final long[] offsets;
    public final long[] durationsUs;
    public final long[] timesUs;
    
    public ChunkIndex(final int[] sizes, final long[] offsets, final long[] durationsUs, final long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        this.length = sizes.length;
        // Total duration is the last chunk's start time plus its duration, e.g. start 8000000 and
        // duration 2000000 give 10000000; with no chunks it is 0.
        if (this.length > 0) {
            this.durationUs = durationsUs[this.length - 1] + timesUs[this.length - 1];
        }
        else {
            this.durationUs = 0L;
        }
    }
    
    public int getChunkIndex(final long timeUs) {
        return UserAgentUtil.binarySearchFloor(this.timesUs, timeUs, true, true);
    }
    
    @Override
    public boolean isSeekable() {
        return true;
    }
    
    @Override
    public long getPosition(final long timeUs) {
        return this.offsets[this.getChunkIndex(timeUs)];
    }
    
    @Override
    public long getDurationUs() {
        return this.durationUs;
    }
}
