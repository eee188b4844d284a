/*
 * Kinds of content that can be shared: an image, a link, or text.
 */
package unnamed;

/*
SHARE_IMAGE: 分享图片，SHARE_URL: 分享链接，SHARE_TEXT：分享文字
*/
public enum ShareType {
    SHARE_IMAGE, SHARE_URL, SHARE_TEXT;

    private static final EnumEntries<ShareType> typeLookup = EnumEntriesKt.enumEntries(values());

}
