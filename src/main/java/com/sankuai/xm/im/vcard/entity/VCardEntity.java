package com.sankuai.xm.im.vcard.entity;

/**
 * The card of a user, group or public account as the card loader hands it out.
 */
public class VCardEntity {
}
