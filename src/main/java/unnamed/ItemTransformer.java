/*
 * Maps one QueryChain to another, returning the chain to use next.
 */
package unnamed;

public interface ItemTransformer {
    QueryChain transform(QueryChain queryChain);
}
