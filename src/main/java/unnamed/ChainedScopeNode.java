/*
 * Job node that attaches to an optional parent and records once, at construction, whether any
 * ancestor above it reports isAncestorMatch. isAncestorMatch then returns that stored answer, and
 * isTerminal always returns true.
 */
package unnamed;

import kotlin.PublishedApi;

import org.jetbrains.annotations.Nullable;

@PublishedApi
public class ChainedScopeNode extends AbstractCompletable implements InheritableCoroutineApi {
    private final boolean ancestorMatch;

    public ChainedScopeNode(@Nullable Job job) {
        super(true);
        // Runs before checkParentChain, which reads getParentLink and so sees whatever link
        // attachParent leaves in place.
        attachParent(job);
        this.ancestorMatch = checkParentChain();
    }

    // Walks up the parent links until an ancestor reports a match or the chain ends.
    private final boolean checkParentChain() {
        ParentChainLink parentChainLink;
        InternalJob2 g0 = getParentLink();
        // A link that is not a ParentChainLink, or no link at all, ends the search with false.
        if (g0 instanceof ParentChainLink) {
            parentChainLink = (ParentChainLink) g0;
        } else {
            parentChainLink = null;
        }
        ParentChainLink parentChainLink2 = parentChainLink;
        if (parentChainLink2 == null) {
            return false;
        }
        AbstractCompletable t = parentChainLink2.getJob();
        if (t == null) {
            return false;
        }
        AbstractCompletable abstractCompletable = t;
        // The walk starts at the parent, not at this node. A ChainedScopeNode ancestor answers
        // with its own stored result, which already covers the chain above it.
        do {
            if (abstractCompletable.isAncestorMatch()) {
                return true;
            }
            InternalJob2 g02 = abstractCompletable.getParentLink();
            ParentChainLink parentChainLink4 = g02 instanceof ParentChainLink ? (ParentChainLink) g02 : null;
            if (parentChainLink4 == null) {
                return false;
            }
            abstractCompletable = parentChainLink4.getJob();
        } while (abstractCompletable != null);
        return false;
    }

    @Override
    public boolean isAncestorMatch() {
        return this.ancestorMatch;
    }

    @Override
    public boolean isTerminal() {
        return true;
    }
}
