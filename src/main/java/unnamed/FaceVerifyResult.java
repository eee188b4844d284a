package unnamed;

/**
 * One result of a face comparison that ended the verification; the listener receives them as an
 * array. Nothing in this build reads its content.
 */
public class FaceVerifyResult {
}
