/*
 * Identifies one request by its model, signature, size and the ids of its optional components, for
 * use as a map key and as message-digest input. equals and hashCode compare components by getId()
 * rather than by identity, and two null components count as equal. hashCode, toString and
 * getCacheKey each work out their result once and keep it in a field for later calls.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

class EngineKey implements Keyable {

    private final String model;
    private final Keyable signature;
    private final int width;
    private final int height;
    private final uyc options;
    private final uyc transformation;
    private final Encoder2 encoder;
    private final ItemListCallback transform;
    private final RequestTransformer decoder;
    private final ResultWriter transcoder;

    /**
     * Zero means not yet computed; a key whose hash really is 0 is recomputed on every call.
     */
    private int cachedHash;
    /**
     * When set, its text replaces model in the key built by getCacheKey.
     */
    private TextSupplier signatureProvider;
    private String stringCache;
    /**
     * Built on the first getCacheKey call and returned unchanged after that.
     */
    private Keyable cachedKey;

    public EngineKey(String model, Keyable signature, int width, int height, uyc options, uyc transformation,
                     Encoder2 encoder, ItemListCallback transform, RequestTransformer decoder, ResultWriter transcoder, TextSupplier signatureProvider) {
        this.model = model;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.options = options;
        this.transformation = transformation;
        this.encoder = encoder;
        this.transform = transform;
        this.decoder = decoder;
        this.transcoder = transcoder;
        this.signatureProvider = signatureProvider;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) throws UnsupportedEncodingException {
        // Packs width then height as two 4-byte big-endian ints, e.g. 100x200 gives 00 00 00 64 00
        // 00 00 C8.
        final byte[] dimensions = ByteBuffer.allocate(8).putInt(width).putInt(height).array();

        signature.updateDigest(messageDigest);
        messageDigest.update(model.getBytes("UTF-8"));
        messageDigest.update(dimensions);

        // These component ids are written in this fixed order after the signature, model and size;
        // a null component writes no bytes.
        messageDigest.update((options != null ? options.getId() : "").getBytes("UTF-8"));
        messageDigest.update((transformation != null ? transformation.getId() : "").getBytes("UTF-8"));
        messageDigest.update((encoder != null ? encoder.getId() : "").getBytes("UTF-8"));
        messageDigest.update((transform != null ? transform.getId() : "").getBytes("UTF-8"));
        messageDigest.update((transcoder != null ? transcoder.getId() : "").getBytes("UTF-8"));


    }

    public Keyable getCacheKey() {
        // The provider's text is read on every call, but only the value from the first call goes
        // into cachedKey.
        String model1 = model;
        if (signatureProvider != null){
            model1 = signatureProvider.getText();
        }
        if (cachedKey == null) {
            cachedKey = new StringKey(model1, signature);
        }
        return cachedKey;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final EngineKey other = (EngineKey) o;

        if (!model.equals(other.model)) {
            return false;
        }
        if (!signature.equals(other.signature)) {
            return false;
        }
        if (height != other.height) {
            return false;
        }
        if (width != other.width) {
            return false;
        }
        // XOR is true when exactly one side is null, so a component present on only one key makes
        // them unequal; when both are null the id check below is skipped.
        if (encoder == null ^ other.encoder == null) {
            return false;
        }
        if (encoder != null && !encoder.getId().equals(other.encoder.getId())) {
            return false;
        }
        if (transformation == null ^ other.transformation == null) {
            return false;
        }
        if (transformation != null && !transformation.getId().equals(other.transformation.getId())) {
            return false;
        }
        if (options == null ^ other.options == null) {
            return false;
        }
        if (options != null && !options.getId().equals(other.options.getId())) {
            return false;
        }
        if (transform == null ^ other.transform == null) {
            return false;
        }
        if (transform != null && !transform.getId().equals(other.transform.getId())) {
            return false;
        }
        if (decoder == null ^ other.decoder == null) {
            return false;
        }
        if (decoder != null && !decoder.getId().equals(other.decoder.getId())) {
            return false;
        }
        if (transcoder == null ^ other.transcoder == null) {
            return false;
        }
        if (transcoder != null && !transcoder.getId().equals(other.transcoder.getId())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (cachedHash == 0) {
            // Folds each part with the multiply-by-31 step, e.g. model hash h, then h*31 +
            // signature hash; null components add 0. It uses ids as equals does, so equal keys get
            // equal hashes.
            cachedHash = model.hashCode();
            cachedHash = 31 * cachedHash + signature.hashCode();
            cachedHash = 31 * cachedHash + width;
            cachedHash = 31 * cachedHash + height;
            cachedHash = 31 * cachedHash + (options != null ? options.getId().hashCode() : 0);
            cachedHash = 31 * cachedHash + (transformation != null ? transformation.getId().hashCode() : 0);
            cachedHash = 31 * cachedHash + (encoder != null ? encoder.getId().hashCode() : 0);
            cachedHash = 31 * cachedHash + (transform != null ? transform.getId().hashCode() : 0);
            cachedHash = 31 * cachedHash + (decoder != null ? decoder.getId().hashCode() : 0);
            cachedHash = 31 * cachedHash + (transcoder != null ? transcoder.getId().hashCode() : 0);
        }
        return cachedHash;
    }

    @Override
    public String toString() {
        if (stringCache == null) {
            // Built once; each component prints as its id in quotes, with empty quotes for null.
            stringCache = "EngineKey{" + model + '+' + signature
                    + "+[" + width + 'x' + height + "]+" + '\'' + (options != null ? options.getId() : "") + '\''
                    + '+' + '\'' + (transformation != null ? transformation.getId() : "") + '\''
                    + '+' + '\''
                    + (encoder != null ? encoder.getId() : "") + '\'' + '+' + '\''
                    + (transform != null ? transform.getId() : "") + '\''
                    + '+' + '\''
                    + (decoder != null ? decoder.getId() : "") + '\'' + '+' + '\''
                    + (transcoder != null ? transcoder.getId() : "") + '\'' + '}';
        }
        return stringCache;
    }

    /**
     * Returns the raw model, not the signatureProvider text that getCacheKey uses.
     */
    public String getModel() {
        return model;
    }
}
