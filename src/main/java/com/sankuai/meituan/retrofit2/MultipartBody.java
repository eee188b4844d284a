package com.sankuai.meituan.retrofit2;

/**
 * Multipart form data: the parts a {@code @Part} parameter takes.
 */
public final class MultipartBody {

    private MultipartBody() {
    }

    /**
     * One form-data part: its field name, the file name (null for a plain field) and its body.
     */
    public static final class Part {
        private final String name;
        private final String fileName;
        private final RequestBody body;

        private Part(String name, String fileName, RequestBody body) {
            this.name = name;
            this.fileName = fileName;
            this.body = body;
        }

        public static Part createFormData(String name, String fileName, RequestBody body) {
            return new Part(name, fileName, body);
        }

        public String name() {
            return name;
        }

        public String fileName() {
            return fileName;
        }

        public RequestBody body() {
            return body;
        }
    }
}
