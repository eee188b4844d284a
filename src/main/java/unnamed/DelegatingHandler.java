/*
 * Implements HandlerContract and keeps the FilePathResolver passed to its constructor.
 */
package unnamed;

public class DelegatingHandler implements HandlerContract {

    private final FilePathResolver delegate;

    public DelegatingHandler(FilePathResolver delegate) {
        this.delegate = delegate;
    }
}
