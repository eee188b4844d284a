package unnamed;

/**
 * Single-method supplier of a PageViewModel, so a lambda can implement it.
 */
public interface ViewModelProvider2 {

  PageViewModel provide();
}
