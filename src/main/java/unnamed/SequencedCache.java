/*
 * Two-level cache of values keyed by EventId and source data keyed by NodeId. Writes go to the
 * pending maps and become committed only when commitPending copies them over. Reads go through
 * getOrCompute on a pending map, with the committed map as the fallback lookup. addValue numbers
 * values per offset with a counter map, so one offset gets ids 0, 1, 2 and so on until its counter
 * is evicted.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SequencedCache<V> {
    private LazyHashMap<EventId, CacheRecord<V>> pendingValues = new LazyHashMap<EventId, CacheRecord<V>>();
    private LazyHashMap<NodeId, CacheRecord<SourceData>> pendingSources = new LazyHashMap<NodeId, CacheRecord<SourceData>>();
    private Map<EventId, CacheRecord<V>> committedValues = new HashMap<EventId, CacheRecord<V>>();
    private Map<NodeId, CacheRecord<SourceData>> committedSources = new HashMap<NodeId, CacheRecord<SourceData>>();
    /**
     * Next sequence number for each offset; a missing key means 0.
     */
    private Map<Long, Integer> sequenceNumbers = new HashMap<Long, Integer>();

    /**
     * Drops the counters for offsets below the given value, so a later addValue on such an offset
     * starts numbering at 0 again.
     */
    void evictSequencesBefore(long sequence) throws Exception {
        Iterator<Long> itentry = sequenceNumbers.keySet().iterator();
        while (itentry.hasNext()) {
            long key = itentry.next();
            if (key < sequence) {
                itentry.remove();
            }
        }
    }

    void commitPending() throws Exception {
        // Pending entries replace committed ones that have the same key; the isEmpty checks only
        // skip the work.
        if (!pendingSources.isEmpty()) {
            committedSources.putAll(pendingSources);
            pendingSources.clear();
        }
        if (!pendingValues.isEmpty()) {
            committedValues.putAll(pendingValues);
            pendingValues.clear();
        }
    }

    /**
     * Two calls with offset 7 return ids (0, 7) and then (1, 7), each record built with 1 as its
     * second argument, and both stay pending until commit.
     */
    EventId addValue(V value, long offset) throws Exception {
        Integer sequenceNumber = sequenceNumbers.get(offset);
        if (sequenceNumber == null) {
            sequenceNumber = 0;
        }
        EventId eventId = new EventId(sequenceNumber, offset);
        CacheRecord<V> record = new CacheRecord<V>(value, 1);
        sequenceNumbers.put(offset, sequenceNumber + 1);
        pendingValues.put(eventId, record);
        return eventId;
    }

    /**
     * Removes the source from both levels, so the fallback lookup finds nothing for it either.
     */
    void removeSource(NodeId nodeId) throws Exception {
        pendingSources.remove(nodeId);
        committedSources.remove(nodeId);
    }

    void removeValue(EventId eventId) throws Exception {
        pendingValues.remove(eventId);
        committedValues.remove(eventId);

    }

    public EventTree<V> createView() {
        return new EventTree<V>(this);
    }

    CacheRecord<SourceData> getSource(final NodeId id) {
        return this.pendingSources.getOrCompute(id, new KeyValueMapper<NodeId, CacheRecord<SourceData>>() {
            @Override
            public CacheRecord<SourceData> apply(NodeId nodeId) {
                try {
                    return committedSources.get(nodeId);
                } catch (Exception e) {
                    // Rethrows as an unchecked WrappedException2 because this apply declares no
                    // checked exceptions.
                    throw new WrappedException2(e);
                }
            }
        });

    }

    CacheRecord<V> getValue(final EventId eventId) {
        return this.pendingValues.getOrCompute(eventId, new KeyValueMapper<EventId, CacheRecord<V>>() {
            @Override
            public CacheRecord<V> apply(EventId key) {
                try {
                    return committedValues.get(key);
                } catch (Exception e) {
                    throw new WrappedException2(e);
                }
            }
        });
    }

    void putSource(NodeId id, CacheRecord<SourceData> record) {
        pendingSources.put(id, record);
    }

    void putValue(EventId eventId, CacheRecord<V> record) {
        pendingValues.put(eventId, record);
    }
}
