package com.sankuai.meituan.mapfoundation.starship;

/**
 * A snapshot of the request body in current HTTP exchange. You can use this snapshot to send
 * a new HTTP request in your {@link Transport.Exchange}.
 */
public interface RequestBodies {

    /**
     * Creating a request body, you may use this wrapper in
     * {@link RequestExecutor#execute(String, java.util.Map, java.util.Map, RequestPayload, Class)}
     */
    interface RequestPayload {
    }

    class BodyFactory {
        /**
         * Wrap an existing data w/o changes.
         *
         * @param mimeType must be unified and verified by the provider.
         * @param content  data
         * @return RequestPayload
         */
        public static RequestPayload create(final String mimeType, final byte[] content) {
            // The mime type is passed through as given; nothing here checks it.
            return new RequestSnapshot.EncodedBody(mimeType, content);
        }
    }
}
