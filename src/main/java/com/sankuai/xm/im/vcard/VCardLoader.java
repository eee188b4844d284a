/*
 * Contract for loading info cards: getVCard returns an entity directly, and the fetchVCard
 * overloads deliver one through IMCallback.
 */
package com.sankuai.xm.im.vcard;

import com.sankuai.xm.im.IMCallback;
import com.sankuai.xm.im.message.bean.Message2;
import com.sankuai.xm.im.vcard.entity.VCardEntity;

public interface VCardLoader {
    public VCardEntity getVCard(VCardInfo entityInfo);

    public boolean fetchVCard(Message2 message, IMCallback<VCardEntity> callback);

    public boolean fetchVCard(VCardInfo entityInfo, IMCallback<VCardEntity> callback);
}
