/*
 * Turns nine string fields, gathered by the nested builder, into a deep-link string for an image
 * preview route. toString joins a fixed scheme-and-host prefix, the router path and the query
 * parameters. The builder stores boolean options as "true" or "false" text. Values go in as they
 * are, with no URL encoding, and the result always ends with '&'.
 */
package unnamed;

public class PreviewIconUrl {

    @Override
    public String toString() {

        StringBuilder failedBuilder = new StringBuilder();
        failedBuilder.append("erpbosspro://erp.example");
        // routerUrl follows the host with no separator added, so it must bring its own leading
        // '/'.
        failedBuilder.append(routerUrl).append("?");
        // Fields without special handling print as the text "null" when unset, e.g.
        // responseType=null.
        failedBuilder.append("responseType=" + responseType).append("&");
        failedBuilder.append("imageUrl=" + imageUrl).append("&");
        // A null name gives an empty value, name=, rather than the text "null".
        failedBuilder.append("name=" + (name == null ? "" : name)).append("&");
        // multimedias is wrapped in brackets, e.g. a,b becomes [a,b], and an empty value gives [].
        failedBuilder.append("multimedias=" + (StringUtils2.isEmpty(multimedias) ? "[]" : ("[" + multimedias + "]"))).append("&");
        failedBuilder.append("editPermission=" + editPermission).append("&");
        failedBuilder.append("fromMRN=" + fromMRN).append("&");
        // fixedRatio is the only parameter left out when empty; it adds its own trailing '&'.
        failedBuilder.append(StringUtils2.isNotEmpty(fixedRatio) ? ("fixedRatio=" + fixedRatio + "&") : "");
        // The last parameter is also followed by '&', so the string always ends with one.
        failedBuilder.append("fromBridge=" + fromBridge).append("&");
        return failedBuilder.toString();
    }

    private String responseType;
    private String imageUrl;
    private String name;
    private String multimedias;
    private String editPermission;
    private String fromMRN;
    private String fixedRatio;

    private String fromBridge;
    private String routerUrl;

    /**
     * Package-private, so code outside this package gets instances through PreviewIconUrlBuilder.
     */
    PreviewIconUrl(String responseType, String imageUrl, String name,
                   String multimedias, String editPermission, String fromMRN,
                   String fixedRatio, String fromBridge, String routerUrl) {
        this.responseType = responseType;
        this.imageUrl = imageUrl;
        this.name = name;
        this.multimedias = multimedias;
        this.editPermission = editPermission;
        this.fromMRN = fromMRN;
        this.fixedRatio = fixedRatio;
        this.fromBridge = fromBridge;
        this.routerUrl = routerUrl;
    }

    /**
     * Setters return the builder so calls can be chained; fields never set stay null and reach
     * toString that way.
     */
    public static class PreviewIconUrlBuilder {

        private String responseType;
        private String imageUrl;
        private String name;
        private String multimedias;
        private String editPermission;
        private String fromMRN;
        private String fixedRatio;

        private String fromBridge;
        private String routerUrl;

        public PreviewIconUrl build() {
            return new PreviewIconUrl(responseType, imageUrl, name, multimedias, editPermission, fromMRN, fixedRatio, fromBridge, routerUrl);
        }

        public PreviewIconUrlBuilder setEditPermission(boolean editPermission) {
            // Converts the boolean to "true" or "false", so after this call editPermission is
            // never null.
            this.editPermission = editPermission + "";
            return this;
        }

        public PreviewIconUrlBuilder setFixedRatio(String fixedRatio) {
            this.fixedRatio = fixedRatio;
            return this;
        }

        public PreviewIconUrlBuilder setFromBridge(boolean fromBridge) {
            this.fromBridge = fromBridge + "";
            return this;
        }

        /**
         * Takes a String, unlike the boolean fromBridge setter, so any text is passed through
         * unchanged.
         */
        public PreviewIconUrlBuilder setFromMRN(String fromMRN) {
            this.fromMRN = fromMRN;
            return this;
        }

        public PreviewIconUrlBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public PreviewIconUrlBuilder setMultimedias(String multimedias) {
            this.multimedias = multimedias;
            return this;
        }

        public PreviewIconUrlBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public PreviewIconUrlBuilder setResponseType(String responseType) {
            this.responseType = responseType;
            return this;
        }

        public PreviewIconUrlBuilder setRouterUrl(String routerUrl) {
            this.routerUrl = routerUrl;
            return this;
        }

        @Override
        public String toString() {
            return "AssemblePreviewIconUrlBuilder{" +
                    ", responseType='" + responseType + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", name='" + name + '\'' +
                    ", multimedias='" + multimedias + '\'' +
                    ", editPermission='" + editPermission + '\'' +
                    ", fromMRN='" + fromMRN + '\'' +
                    ", fixedRatio='" + fixedRatio + '\'' +
                    ", fromBridge='" + fromBridge + '\'' +
                    ", routerUrl='" + routerUrl + '\'' +
                    '}';
        }
    }
}
