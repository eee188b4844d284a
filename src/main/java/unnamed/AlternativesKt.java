/*
 * Combines a list of operation trees into one tree, then tidies the result. distribute folds the
 * list from the last tree to the first with append, which grafts the accumulated tree onto every
 * leaf of the current tree. Each root-to-leaf path of the result is therefore a path of the first
 * tree followed by a path of the next, and so on. simplify then merges runs of SpanOperation items
 * into single spans and lifts out children that carry no operations.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AlternativesKt {
   @NotNull
   public static final <T> OperationTree<T> distribute(@NotNull List<? extends OperationTree<? super T>> list) {
      Intrinsics.checkNotNullParameter(list, "<this>");
      // An empty list yields this empty tree after simplify.
      OperationTree result = new OperationTree<>(CollectionsKt.emptyList(), CollectionsKt.emptyList());
      if (!list.isEmpty()) {
         // fold from the last tree to the first, appending the accumulated tree to each one
         ListIterator iterator = list.listIterator(list.size());
         while (iterator.hasPrevious()) {
            result = append((OperationTree) iterator.previous(), result);
         }
      }
      return simplify(result);
   }

   /**
    * Example: if A has operations a and children B(b) and C(c), appending D(d) gives A(a) with
    * children B(b,d) and C(c,d). A leaf takes next's operations after its own and adopts next's
    * children.
    */
   private static final <T> OperationTree<T> append(OperationTree<? super T> tree, OperationTree<? super T> next) {
      OperationTree merged;
      if (tree.getChildren().isEmpty()) {
         merged = new OperationTree<>(CollectionsKt.plus(tree.getOperations(), next.getOperations()), next.getChildren());
      } else {
         List operations = tree.getOperations();
         Iterable children = tree.getChildren();
         ArrayList appended = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(children, 10));
         for (OperationTree child : (Iterable<OperationTree>) children) {
            appended.add(append(child, next));
         }
         merged = new OperationTree<>(operations, appended);
      }
      return merged;
   }

   private static final <T> OperationTree<T> simplify(OperationTree<? super T> tree) {
      List operations = new ArrayList<>();
      // items of consecutive span operations, merged into one
      List pendingItems = null;
      // Consecutive spans collect into pendingItems; the first span's items are copied into a
      // mutable list, so the original span is never altered.
      for (Operation<? super T> operation : tree.getOperations()) {
         if (operation instanceof SpanOperation) {
            if (pendingItems != null) {
               pendingItems.addAll(((SpanOperation) operation).getItems());
               continue;
            }
            pendingItems = CollectionsKt.toMutableList(((SpanOperation) operation).getItems());
            continue;
         }
         // A non-span operation ends the current run, so the merged span is emitted before it.
         if (pendingItems != null) {
            operations.add(new SpanOperation(pendingItems));
            pendingItems = null;
         }
         operations.add(operation);
      }
      Iterable children = tree.getChildren();
      ArrayList simplifiedChildren = new ArrayList<>();
      for (OperationTree child : (Iterable<OperationTree>) children) {
         OperationTree simplified = simplify(child);
         Collection collection;
         // A simplified child with no operations is replaced by its own children, unless it has
         // none, in which case it is kept as an empty leaf.
         if (simplified.getOperations().isEmpty()) {
            collection = simplified.getChildren();
            if (collection.isEmpty()) {
               collection = CollectionsKt.listOf(simplified);
            }
         } else {
            collection = CollectionsKt.listOf(simplified);
         }
         CollectionsKt.addAll(simplifiedChildren, collection);
      }
      OperationTree result;
      // A non-null pendingItems here means the operations ended with one or more spans that were
      // not yet emitted.
      if (pendingItems == null) {
         result = new OperationTree<>(operations, simplifiedChildren);
      } else {
         boolean noChildStartsWithSpan = true;
         for (OperationTree child : (ArrayList<OperationTree>) simplifiedChildren) {
            Operation first = (Operation) CollectionsKt.firstOrNull(child.getOperations());
            if (first != null && first instanceof SpanOperation) {
               noChildStartsWithSpan = false;
               break;
            }
         }
         // The trailing span stays on this node unless some child starts with a span. In that case
         // the span moves into every child, so it can merge with the child's leading span.
         if (noChildStartsWithSpan) {
            operations.add(new SpanOperation(pendingItems));
            result = new OperationTree<>(operations, simplifiedChildren);
         } else {
            // push the trailing span into every child, merging it with a leading span there
            ArrayList mergedChildren = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(simplifiedChildren, 10));
            for (OperationTree child : (ArrayList<OperationTree>) simplifiedChildren) {
               Operation first = (Operation) CollectionsKt.firstOrNull(child.getOperations());
               // Example: a parent ending in Span(x), Span(y) over a child with Span(z) then op
               // becomes an empty parent over a child with Span(x,y,z) then op. A child with no
               // operations gets Span(x,y) alone.
               mergedChildren.add(first instanceof SpanOperation
                     ? new OperationTree<>(CollectionsKt.plus(CollectionsKt.listOf(new SpanOperation<>(CollectionsKt.plus(pendingItems, ((SpanOperation) first).getItems()))), CollectionsKt.drop(child.getOperations(), 1)),
                     child.getChildren())
                     : first == null ? new OperationTree<>(CollectionsKt.listOf(new SpanOperation<>(pendingItems)), child.getChildren())
                     : new OperationTree<>(CollectionsKt.plus(CollectionsKt.listOf(new SpanOperation<>(pendingItems)), child.getOperations()), child.getChildren()));
            }
            result = new OperationTree<>(operations, mergedChildren);
         }
      }
      return result;
   }
}
