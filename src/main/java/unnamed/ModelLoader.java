/*
 * Builds a Fetcher for Y data from a model and a target size.
 */
package unnamed;

public interface ModelLoader<T, Y>
{
    Fetcher<Y> buildLoadData(T model, final int width, final int height);
}
