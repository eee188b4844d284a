/*
 * Resource provider contract that also exposes a model loader and transcoder.
 */
package unnamed;

public interface ModelResourcePipeline<A, T, Z, R> extends ResourceProviders<T, Z> {

  g88<A, T> getModelLoader();

  RequestTransformer<Z, R> getTranscoder();
}
