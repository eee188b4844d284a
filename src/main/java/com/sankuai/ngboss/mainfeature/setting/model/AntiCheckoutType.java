/*
 * Selectable rules for when a finished checkout may no longer be reversed, each with an integer
 * id, display text and an optional VersionEnum. The id lookups scan values() in declaration order.
 * getItemName supplies the text to SelectItem lists, and isLowVersion asks the version manager
 * only for options that name a version, here THREE with STORE_DUTY. The other SelectItem methods
 * delegate to SelectableItemDefaults.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;

import com.sankuai.ngboss.ui.select.SelectItem;
import unnamed.SelectableItemDefaults;
import unnamed.VersionManager;

public enum AntiCheckoutType implements SelectItem {
    ONE(1, "结账24小时后不允许反结", null),
    TOW(2, "交班后不允许反结", null),
    THREE(3, "跨营业日不许反结", VersionEnum.STORE_DUTY),;

    private int id;
    private String note;
    private VersionEnum versionEnum;


    AntiCheckoutType(int id, String note, VersionEnum versionEnum) {
        this.id = id;
        this.note = note;
        this.versionEnum = versionEnum;
    }

    /**
     * An unknown id falls back to ONE rather than null, so callers always get an option; for
     * example, id 7 yields ONE.
     */
    public static AntiCheckoutType getTypeById(int id) {
        for (AntiCheckoutType type : AntiCheckoutType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return ONE;
    }

    /**
     * Unlike getTypeById, an unmatched id yields an empty string here instead of ONE's text.
     */
    public static String getValue(int id) {
        for (AntiCheckoutType type : AntiCheckoutType.values()) {
            if (type.getId() == id) {
                return type.note;
            }
        }
        return "";
    }

    public int getId() {
        return id;
    }

    public VersionEnum getVersionEnum() {
        return versionEnum;
    }

    @Override
    public String getItemName() {
        return note;
    }

    @Override
    public boolean isLowVersion() {
        // Options without a version requirement (ONE and TOW) never report low version and skip
        // the version manager lookup.
        if (versionEnum == null) {
            return false;
        }

        return VersionManager.Companion.getInstance().findVersion(versionEnum) != null;
    }

    @Override
    public boolean canSelect() {
        return SelectableItemDefaults.canSelect(this);
    }

    @Override
    public boolean enable() {
        return SelectableItemDefaults.enable(this);
    }

    @Override
    public String getAttribute() {
        return SelectableItemDefaults.getAttribute(this);
    }

    @Override
    public String getNoteName() {
        return SelectableItemDefaults.getNoteName(this);
    }

}
