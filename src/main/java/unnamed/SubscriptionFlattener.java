/*
 * Flattens a Structure tree into a list of its leaf items, walking it depth-first and keeping the
 * order it meets them. Composite, wrapped, alternatives and nested nodes are descended into, and
 * skipped nodes add nothing. Any other node type throws ShareException. flatten is the public
 * entry point, and the list is built through CollectionUtils5's builder.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class SubscriptionFlattener {
    private static final <T> List<TargetFactories<T>> collectAll(Structure<? super T> structure) {
        List list = CollectionUtils5.createListBuilder();
        collectInto(list, structure);
        return CollectionUtils5.build(list);
    }

    private static final <T> void collectInto(List<TargetFactories<T>> list, Structure<? super T> structure) {
        // Only leaves add to the list; every other branch either recurses or contributes nothing.
        if (structure instanceof LeafStructure) {
            list.add(((LeafStructure) structure).getItem());
        } else if (structure instanceof CompositeStructure) {
            Iterator iterator = ((CompositeStructure) structure).getElements().iterator();

            while (iterator.hasNext()) {
                collectInto(list, (ElementStructure) iterator.next());
            }
        } else if (!(structure instanceof SkippedStructure)) {
            if (structure instanceof WrappedStructure) {
                collectInto(list, ((WrappedStructure) structure).getWrapped());
            } else if (structure instanceof AlternativesParsing) {
                AlternativesParsing alternatives = (AlternativesParsing) structure;
                // The main branch is collected before the alternatives, so its leaves come first
                // in the result.
                collectInto(list, (Structure) alternatives.getMain());

                List alternativeList = alternatives.getAlternatives();
                Iterator iterator = alternativeList.iterator();

                while (iterator.hasNext()) {
                    collectInto(list, (Structure) iterator.next());
                }
            } else {
                if (!(structure instanceof NestedStructure)) {
                    // Any node type not handled above stops the whole walk.
                    throw new ShareException();
                }

                Structure nested = ((NestedStructure) structure).getNested();

                try {
                    collectInto(list, nested);
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

    }

    public static final List flatten(Structure structure) {
        return collectAll(structure);
    }
}
