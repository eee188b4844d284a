package unnamed;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Manages a tree of reference counted events and the nodes that link them to their previous nodes.
 * <ul>
 * <li>Nodes are added with {@link #addReference(String, EventId, NodeId, Version2)}.</li>
 * <li>The paths from a node can be extracted and resolved to their events.</li>
 * <li>A whole tree can be released from a single call (depth first).</li>
 * </ul>
 *
 * @param <V> the event type.
 */
public class EventTree<V> implements AutoCloseable {

    private SequencedCache<V> store;

    /**
     * The store holds both the event nodes (sources) and the events (values); this class only
     * reads and writes it through these calls.
     */
    EventTree(SequencedCache<V> store) {
        this.store = store;
    }


    /**
     * Extracts all of the possible paths from a keyed node that exists in the data structure.
     *
     * @param id      the key to the node.
     * @param version the filter applied to the build paths.
     * @return the set of all paths from this node to the roots of this data structure.
     */
    public List<Map<String, List<EventId>>> extractPaths(
            NodeId id, Version2 version) {
        List<Map<String, List<EventId>>> results
                = new ArrayList<>();
        Stack<ExtractionState> eventSequenceToNodeIdStack = new Stack<>();

        RefCounted<EventNode> currentNode
                = store.getSource(id);
        if (currentNode != null) {

            EventNode value
                    = currentNode.value();
            ExtractionState currentState
                    = new ExtractionState(
                    Pair2.of(id, value),
                    version,
                    new Stack<>());
            eventSequenceToNodeIdStack.add(currentState);
            while (!eventSequenceToNodeIdStack.isEmpty()) {
                ExtractionState pop = eventSequenceToNodeIdStack.pop();
                Stack<Pair2<NodeId, EventNode>> path
                        = pop.getPath();
                Pair2<NodeId, EventNode> entry
                        = pop.getEntry();
                // A null entry marks a path that has reached an edge with no target, so the
                // collected path is turned into one result and used up.
                if (entry == null) {
                    Map<String, List<EventId>> pendingMap = new LinkedHashMap<>();
                    while (!path.isEmpty()) {
                        Pair2<NodeId, EventNode> pop1 = path.pop();
                        NodeId nodeId = pop1.first;
                        String topic = nodeId.getPageName();
                        List<EventId> topicTrace = pendingMap.get(topic);
                        if (topicTrace == null) {
                            topicTrace = new ArrayList<>();
                            pendingMap.put(topic, topicTrace);
                        }
                        topicTrace.add(nodeId.getEventId());
                    }
                    results.add(pendingMap);
                } else {
                    Stack<Pair2<NodeId, EventNode>> nextPath;
                    // The current node is pushed before its edges are followed, so every branch's
                    // path includes it.
                    path.push(entry);
                    boolean firstRun = true;
                    for (SharedBufferEdge edge : entry.second.getEdges()) {
                        // Only edges whose version is compatible with the current filter are
                        // followed. That edge's version becomes the filter for the next step.
                        if (pop.getFilter().isCompatibleWith(edge.getDeweyNumber())) {
                            NodeId target = edge.getTarget();
                            // The first matching edge reuses the current stack. Later edges get
                            // copies taken now, before any child state is processed and pushes
                            // onto the shared stack.
                            if (firstRun) {
                                nextPath = path;
                                firstRun = false;
                            } else {
                                nextPath = new Stack<>();
                                nextPath.addAll(path);
                            }
                            // A non-null target must already be present in the store.
                            eventSequenceToNodeIdStack.push(
                                    new ExtractionState(
                                            target != null ? Pair2.of(target, store.getSource(target).value()) : null,
                                            edge.getDeweyNumber(),
                                            nextPath
                                    )
                            );
                        }
                    }
                }
            }
        }
        return results;
    }

    /**
     * Disposes of the root pointer to this EventTree. As a result the root is no longer able to be resolved
     * without another call to {@link #addReference(String, EventId, NodeId, Version2)}
     *
     * @param id the root pointer to remove.
     */
    public void disposeRoot(NodeId id) {
        RefCounted<EventNode> eventNodeRefCounted = store.getSource(id);
        if (eventNodeRefCounted != null) {
            eventNodeRefCounted.retain();
            store.putSource(id, eventNodeRefCounted);
        }
    }


    /**
     * Resolves all of the events associated by event ids in the extraction map. This is used to
     * resolve the extraction tree, with a many to one relationship between keys to values.
     *
     * @param extraction the extraction map that references the event ids and topics of those events.
     * @return a resolved set of those events.
     */
    public Map<String, List<V>> resolveAll(Map<String, List<EventId>> extraction) {
        Map<String, List<V>> result
                = new LinkedHashMap<>(extraction.size());
        for (Map.Entry<String, List<EventId>> trace : extraction.entrySet()) {
            List<V> deque = new ArrayList<>(trace.getValue().size());
            for (EventId eventId : trace.getValue()) {
                try {
                    deque.add(store.getValue(eventId).value());
                } catch (Exception e) {
                    throw new WrappedException2(e);
                }
            }
            result.put(trace.getKey(), deque);
        }
        return result;
    }

    /**
     * Creates a reference to the extant data structure given a topic, eventId, previous node, and a version.
     *
     * @param pageName  the stream topic that will be used.
     * @param eventId      the event id of the new node.
     * @param previousRef  the previous reference id for disambiguation.
     * @param incomingVersion the version in which the event was constructed
     * @return the derived eventNode id after applying the supplied update.
     */
    public NodeId addReference(String pageName, EventId eventId,
                               @Nullable NodeId previousRef, Version2 incomingVersion) {
        if (previousRef != null) {
            disposeRoot(previousRef);
        }
        NodeId newSourceRef
                = new NodeId(eventId, UniqueNameGenerator.baseName(pageName));
        RefCounted<EventNode> nodeAtNewRef
                = store.getSource(newSourceRef);
        // A new node starts with count 0, and its event must already exist (see createEvent).
        // Otherwise releaseEvent fails the precondition.
        if (nodeAtNewRef == null){
            nodeAtNewRef = new RefCounted<>(new EventNode(), 0);
            releaseEvent(eventId);
        }
        // The node is written back in both cases because its edge list was changed in place.
        nodeAtNewRef.value().addEdge(new SharedBufferEdge(previousRef, incomingVersion));
        store.putSource(newSourceRef, nodeAtNewRef);

        return newSourceRef;
    }

    /**
     * Throws when the event id is not in the store. The count change is written back with
     * putValue.
     */
    private void releaseEvent(EventId eventId) {
        RefCounted<V> eventRefCounted = store.getValue(eventId);
        Preconditions3.checkStateWithMessage(eventRefCounted != null,
                "Referring to non existent event with id %s", eventId);
        eventRefCounted.retain();
        store.putValue(eventId, eventRefCounted);
    }


    /**
     * Releases the event from the event tree.
     *
     * @param eventId the event id to release.
     */
    public void release(EventId eventId) throws Exception {
        RefCounted<V> eventRefCounted = store.getValue(eventId);
        if (eventRefCounted != null) {
            if (eventRefCounted.isUnreferenced()) {
                store.removeValue(eventId);
            } else {
                store.putValue(eventId, eventRefCounted);
            }
        }
    }

    /**
     * Walks the tree associated by the keyed node, and performs a depth first gc on every name that is not associated
     * by another path higher up in the graph.
     *
     * @param nameOfRoot the root of the tree to evict nodes from.
     */
    public void releaseTree(NodeId nameOfRoot) throws Exception {
        // treat this as though it were a tree and dispose from the bottom to the top for NodeIds.
        Stack<NodeId> fullyConnectedTreeEviction
                = new Stack<>();
        fullyConnectedTreeEviction.push(nameOfRoot);
        while (!fullyConnectedTreeEviction.isEmpty()) {
            NodeId pop
                    = fullyConnectedTreeEviction.pop();
            // A node is removed, along with its event, before its targets are pushed. A node that
            // is still referenced is written back and its targets are not visited.
            RefCounted<EventNode> eventNode = store.getSource(pop);
            if (eventNode != null) {
                if (eventNode.isUnreferenced()) {
                    // remove the node from the store
                    store.removeSource(pop);
                    release(pop.getEventId());
                    for (SharedBufferEdge edge : eventNode.value().getEdges()) {
                        NodeId target = edge.getTarget();
                        if (target != null) {
                            fullyConnectedTreeEviction.push(target);
                        }
                    }
                } else {
                    store.putSource(pop, eventNode);
                }
            } else {
                continue;
            }
        }
    }

    /**
     * Evicts the set of tracked events before the supplied time.
     *
     * @param idleTimeoutTime the time of such eviction
     */
    public void evictBefore(long idleTimeoutTime) throws Exception {
        store.evictSequencesBefore(idleTimeoutTime);
    }

    /**
     * Commits the pending state of the store.
     */
    @Override
    public void close() throws Exception {
        this.store.commitPending();
    }

    /**
     * Adds the value to the store.
     *
     * @param value             the value to store.
     * @param onTimeEventWasMet the time of the event.
     * @return the event id of the stored event.
     */
    public EventId createEvent(V value, long onTimeEventWasMet) throws Exception {
        return this.store.addValue(value, onTimeEventWasMet);
    }

    /**
     * Captures the extraction information of events.
     */
    private static class ExtractionState {

        /**
         * The node to visit next, or null when the path is complete.
         */
        private final Pair2<NodeId, EventNode> entry;

        /**
         * The filter that is being used when extracting the paths from the builder.
         */
        private final Version2 filter;

        /**
         * The path that is built so far. It is consumed once the path is complete.
         */
        private final Stack<Pair2<NodeId, EventNode>> path;

        ExtractionState(Pair2<NodeId, EventNode> entry, Version2 filter, Stack<Pair2<NodeId, EventNode>> path) {
            this.entry = entry;
            this.filter = filter;
            this.path = path;
        }

        @Override
        public String toString() {
            return "ExtractionState(" + entry + ", " + filter + ", ["
                    + StringUtils3.joinIterable(path, ", ") +
                    "])";
        }


        public Pair2<NodeId, EventNode> getEntry() {
            return entry;
        }


        public Stack<Pair2<NodeId, EventNode>> getPath() {
            return path;
        }


        public Version2 getFilter() {
            return filter;
        }
    }




}
