/*
 * Serializable bean with the options for one QR scan screen. CaptureActivity.start and
 * startFromFragment copy its scene token, tips, title, top-right title and link, album flag and
 * close flag into intent extras. handlerId, needResult and action are only kept here and shown by
 * toString. Unset strings stay null and unset flags stay false, which the screen reads as its
 * defaults.
 */
package com.sankuai.ngboss.baselibrary.qrcode;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class QRCodeBean implements Serializable {

    // 扫描二维码token
    private String sceneToken;
    // 扫描二维码回调id
    private String handlerId;
    // 是否需要回调
    private int needResult;
    // 标题
    private String title;
    // 右上角标题
    private String topRightTitle;
    // 右上角跳转链接
    private String topRightDirectUrl;
    // 扫一扫提示语
    private String tips;
    // 是否展示打开相册按钮
    private boolean isShowAlbum;
    // 跳转后是否关闭页面，true-关闭 false-不关闭
    private boolean closeAfterRedirect;
    // 动作
    private String action;

    /** Getter function */

    public String getAction() {
        return action;
    }

    public String getHandlerId() {
        return this.handlerId;
    }

    /**
     * An int rather than a boolean, and no value is given a meaning in this class.
     */
    public int getNeedResult() {
        return this.needResult;
    }

    public String getSceneToken() {
        return this.sceneToken;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public String getTopRightDirectUrl() {
        return topRightDirectUrl;
    }

    public String getTopRightTitle() {
        return topRightTitle;
    }

    /**
     * Copied into the activity's finishAfterRedirect, which only decides whether a top-right tap
     * closes the screen.
     */
    public boolean isCloseAfterRedirect() {
        return closeAfterRedirect;
    }

    /**
     * The field is named isShowAlbum while the setter is setShowAlbum; both touch the same field.
     */
    public boolean isShowAlbum() {
        return isShowAlbum;
    }

    /** Setter function */

    public void setAction(String action) {
        this.action = action;
    }

    public void setCloseAfterRedirect(boolean closeAfterRedirect) {
        this.closeAfterRedirect = closeAfterRedirect;
    }

    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }

    public void setNeedResult(int needResult) {
        this.needResult = needResult;
    }

    public void setSceneToken(String sceneToken) {
        this.sceneToken = sceneToken;
    }

    public void setShowAlbum(boolean showAlbum) {
        isShowAlbum = showAlbum;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopRightDirectUrl(String topRightDirectUrl) {
        this.topRightDirectUrl = topRightDirectUrl;
    }

    public void setTopRightTitle(String topRightTitle) {
        this.topRightTitle = topRightTitle;
    }

    /**
     * Lists all ten fields in declaration order and wraps strings in single quotes, so a null
     * string shows as 'null'.
     */
    @Override
    public String toString() {
        return "QRCodeBean{" +
                "sceneToken='" + sceneToken + '\'' +
                ", handlerId='" + handlerId + '\'' +
                ", needResult=" + needResult +
                ", title='" + title + '\'' +
                ", topRightTitle='" + topRightTitle + '\'' +
                ", topRightDirectUrl='" + topRightDirectUrl + '\'' +
                ", tips='" + tips + '\'' +
                ", isShowAlbum=" + isShowAlbum +
                ", closeAfterRedirect=" + closeAfterRedirect +
                ", action='" + action + '\'' +
                '}';
    }
}
