/*
 * Builds CompositeKey instances and passes every argument through unchanged.
 */
package unnamed;

class RecordFactory {
    /**
     * Values reach the constructor in the same positions they arrive. Swapping two arguments of
     * the same type, such as width and height or map and options, would compile without complaint.
     */
    public CompositeKey create(String id, Keyable signature, int width, int height, DataDecoder map, DataDecoder options, Encoder2 transformations, ItemListCallback resourceClass, RequestTransformer transcodeClass, ResultWriter dataClass, TextSupplier transcodeRequest) {
        return new CompositeKey(id, signature, width, height, map, options, transformations, resourceClass, transcodeClass, dataClass, transcodeRequest);
    }
}
