/*
 * Exposes a HeadersHolder through the HeadersSource interface without giving callers the holder
 * itself. The nested Builder collects name/value pairs in the holder's own builder, and build()
 * passes the finished holder to the private constructor. getHeaders, hashCode and toString forward
 * to the holder, and equals compares holders, so two wrappers are equal exactly when their holders
 * are.
 */
package unnamed;

import java.util.Map;

public final class HeadersWrapper implements HeadersSource {

    private HeadersHolder delegate;

    @Override
    public boolean equals(Object other) {
        if (other instanceof HeadersWrapper) {
            HeadersWrapper that = (HeadersWrapper) other;
            return delegate.equals(that.delegate);
        } else {
            return false;
        }
    }

    /**
     * Private, so instances come only from Builder.build().
     */
    private HeadersWrapper(HeadersHolder delegate) {
        this.delegate = delegate;
    }

    @Override
    public Map<String, String> getHeaders() {
        return delegate.getHeaders();
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    public final static class Builder {

        private HeadersHolder.HeadersHolderBuilder delegateBuilder
                = new HeadersHolder.HeadersHolderBuilder();

        public Builder addHeader(String name, String value) {
            delegateBuilder.addHeader(name, value);
            return this;
        }

        public HeadersWrapper build() {
            return new HeadersWrapper(delegateBuilder.build());
        }

    }

}
