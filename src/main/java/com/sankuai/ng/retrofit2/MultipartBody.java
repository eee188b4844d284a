package com.sankuai.ng.retrofit2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A multipart/form-data request body made of parts, each with its headers and body.
 */
public final class MultipartBody implements RequestBody2 {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final byte[] CRLF = {'\r', '\n'};
    private static final byte[] DASHDASH = {'-', '-'};

    private final String boundary;
    private final String type;
    private final List<Part2> parts;
    private long contentLength = -1L;

    MultipartBody(String boundary, String type, List<Part2> parts) {
        this.boundary = boundary;
        this.type = type;
        this.parts = Collections.unmodifiableList(new ArrayList<>(parts));
    }

    public List<Part2> parts() {
        return parts;
    }

    public String boundary() {
        return boundary;
    }

    @Override
    public String contentType() {
        return type + "; boundary=" + boundary;
    }

    /**
     * The length, known only when every part knows its length.
     */
    @Override
    public long contentLength() {
        if (contentLength != -1L) {
            return contentLength;
        }
        long length = 0;
        for (Part2 part : parts) {
            long partLength = part.body.contentLength();
            if (partLength < 0) {
                return -1L;
            }
            length += partLength + partHeader(part).length + CRLF.length;
        }
        length += DASHDASH.length + boundary.length() + DASHDASH.length + CRLF.length;
        contentLength = length;
        return length;
    }

    @Override
    public void writeTo(OutputStream os) throws IOException {
        for (Part2 part : parts) {
            os.write(partHeader(part));
            part.body.writeTo(os);
            os.write(CRLF);
        }
        os.write(DASHDASH);
        os.write(boundary.getBytes(UTF_8));
        os.write(DASHDASH);
        os.write(CRLF);
    }

    /**
     * The boundary line and the headers that come before a part's body.
     */
    private byte[] partHeader(Part2 part) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder sb = new StringBuilder();
        sb.append("--").append(boundary).append("\r\n");
        if (part.headers != null) {
            for (Header2 header : part.headers.toList()) {
                sb.append(header.getName()).append(": ").append(header.getValue()).append("\r\n");
            }
        }
        String contentType = part.body.contentType();
        if (contentType != null) {
            sb.append("Content-Type: ").append(contentType).append("\r\n");
        }
        long length = part.body.contentLength();
        if (length != -1) {
            sb.append("Content-Length: ").append(length).append("\r\n");
        }
        sb.append("\r\n");
        byte[] bytes = sb.toString().getBytes(UTF_8);
        out.write(bytes, 0, bytes.length);
        return out.toByteArray();
    }

    /**
     * One part of a multipart body.
     */
    public static final class Part2 {
        final Headers2 headers;
        final RequestBody2 body;

        private Part2(Headers2 headers, RequestBody2 body) {
            this.headers = headers;
            this.body = body;
        }

        public static Part2 create(RequestBody2 body) {
            return create(null, body);
        }

        public static Part2 create(Headers2 headers, RequestBody2 body) {
            Utils2.checkNotNull(body, "body == null");
            if (headers != null && headers.get("Content-Type") != null) {
                throw new IllegalArgumentException("Unexpected header: Content-Type");
            }
            if (headers != null && headers.get("Content-Length") != null) {
                throw new IllegalArgumentException("Unexpected header: Content-Length");
            }
            return new Part2(headers, body);
        }

        /**
         * A form field holding text.
         */
        public static Part2 createFormData(String name, String value) {
            return createFormData(name, null, RequestBodies.create(value.getBytes(UTF_8), "text/plain; charset=utf-8"));
        }

        /**
         * A form field holding a body, with the file name when it is a file.
         */
        public static Part2 createFormData(String name, String filename, RequestBody2 body) {
            Utils2.checkNotNull(name, "name == null");
            StringBuilder disposition = new StringBuilder("form-data; name=\"").append(name).append('"');
            if (filename != null) {
                disposition.append("; filename=\"").append(filename).append('"');
            }
            return create(Headers2.of("Content-Disposition", disposition.toString()), body);
        }

        public Headers2 headers() {
            return headers;
        }

        public RequestBody2 body() {
            return body;
        }
    }

    /**
     * Collects the parts of a multipart body.
     */
    public static final class Builder {
        private final String boundary;
        private String type = "multipart/form-data";
        private final List<Part2> parts = new ArrayList<>();

        public Builder() {
            this(UUID.randomUUID().toString());
        }

        public Builder(String boundary) {
            this.boundary = boundary;
        }

        public Builder setType(String type) {
            this.type = Utils2.checkNotNull(type, "type == null");
            return this;
        }

        public Builder addPart(Part2 part) {
            parts.add(Utils2.checkNotNull(part, "part == null"));
            return this;
        }

        public Builder addPart(Headers2 headers, RequestBody2 body) {
            return addPart(Part2.create(headers, body));
        }

        public Builder addFormDataPart(String name, String value) {
            return addPart(Part2.createFormData(name, value));
        }

        public Builder addFormDataPart(String name, String filename, RequestBody2 body) {
            return addPart(Part2.createFormData(name, filename, body));
        }

        public MultipartBody build() {
            if (parts.isEmpty()) {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }
            return new MultipartBody(boundary, type, parts);
        }
    }
}
