/*
 * A package-private subclass of LazyKt2 that adds no members.
 */
package unnamed;

class DefaultUploadTask extends LazyKt2 {
}
