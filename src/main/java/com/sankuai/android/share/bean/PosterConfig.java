package com.sankuai.android.share.bean;

/**
 * How a share poster is made: the poster image and the link its QR code opens.
 */
public class PosterConfig {
    private String posterImageUrl;
    private String qrCodeJumpUrl;

    public String getPosterImageUrl() {
        return posterImageUrl;
    }

    public void setPosterImageUrl(String posterImageUrl) {
        this.posterImageUrl = posterImageUrl;
    }

    public String getQrCodeJumpUrl() {
        return qrCodeJumpUrl;
    }

    public void setQrCodeJumpUrl(String qrCodeJumpUrl) {
        this.qrCodeJumpUrl = qrCodeJumpUrl;
    }
}
