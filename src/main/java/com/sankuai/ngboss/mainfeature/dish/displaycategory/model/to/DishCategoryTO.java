/*
 * Holds one dish display category as a parcelable record: its ids and names, level (1 or 2), type,
 * a permission bit mask, department and tax data, images, audit images and nested subcategories.
 * The image helpers treat the multimedias list as entries keyed by content type. Readers return
 * the first match, and writers update an entry in place, remove it on an empty URL, or append a
 * new one. The diancanDisplay switch text, enablement and visibility depend on this category's
 * level and type and on a second category passed in, whose flag or type can override the result
 * for a second-level category. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, and subcategories recurse through CREATOR.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CheckImageType;
import unnamed.CollectionUtils6;
import unnamed.DishSetType;
import unnamed.HasItemId;
import unnamed.NgBoxUtils;
import unnamed.SelectableItemDefaults;
import unnamed.StringUtils2;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

@Keep
public class DishCategoryTO implements HasItemId, Parcelable {
    public static final int LEVEL_FIRST = 1;
    public static final int LEVEL_SECOND = 2;
    public static final String BANQUET_LEVEL_FIRST_NAME = "宴会套餐";
    public static final String BANQUET_LEVEL_SECOND_NAME = "自定义宴会套餐";
    public static final String COMMON_BANQUET_LEVEL_FIRST_NAME = "通用宴会套餐";
    public static final String COMMON_BANQUET_LEVEL_SECOND_NAME = "通用自定义宴会套餐";
    /**
     * Value that isFormOrg compares orgType against.
     */
    private static final Long SOURCE_ORG = 2L;
    public String name;
    public List<MultimediaTO> multimedias; //图片
    public String categoryName;
    public Long categoryId;
    public String categoryAliasName;
    public Integer rank;
    public Long parentId;
    public String parentName;
    public Integer level;
    public Long orgType;
    public String numMnemonicCode;
    public Integer checkNumMnemonicCode;
    /**
     * Permission bit mask read by canEdit (bit 0) and canDelete (bit 1); null grants neither.
     */
    public Integer operations;
    public Integer type;
    /**
     * Child categories; hasSubCategory and sortAble treat null and empty alike, and parceling
     * recurses into each child through CREATOR.
     */
    public List<DishCategoryTO> subCategoryDto;
    public Long departmentOrgId;
    public Long departmentTemplateId;
    public String departmentName;
    public Integer departmentInherit;
    public Integer useMultimedia = 1;
    public String taxRateUuid;
    public Integer taxRateValue;
    public Integer taxRateInherit;
    public String taxCategoryName;
    public Integer taxFree;
    public FieldControlDetails fieldControl; // 字段可编辑控制
    public String aliasName;
    public List<ImageVerifyData> auditMultimedias;
    /**
     * 1 means shown and 2 hidden (see setDiancanDisplay); every reader goes through
     * intOrDefault(..., 1), so null also counts as shown. It is not parceled, so a copy rebuilt
     * from a Parcel starts at 1 again.
     */
    private Integer diancanDisplay = 1;

    public DishCategoryTO() {
        // Defaults to first level so isFirstLevel and isSecondLevel, which unbox level, work on a
        // fresh instance; the Parcel constructor does not apply this default and takes level as
        // written, null included.
        level = LEVEL_FIRST;
    }

    /**
     * Returns the first audit entry whose content type equals the given image type's code; null
     * when the list is null, empty or has no match.
     */
    public ImageVerifyData getAuditMultimedia(CheckImageType checkImageType) {
        if (CollectionUtils6.isCollectionEmpty(auditMultimedias)) {
            return null;
        }
        for (ImageVerifyData auditMultimedia : auditMultimedias) {
            if (auditMultimedia.getContentType() == checkImageType.getCode()) {
                return auditMultimedia;
            }
        }
        return null;
    }

    /**
     * The blocking message is chosen only when this is second level and vo's flag is not 1 (null
     * counts as 1). Otherwise a first-level category gets the first-level warning, and any other
     * level, not just 2, falls through to the second-level text.
     */
    public String getDiancanDisplaySwitchDesc(DishCategoryTO vo) {
        if (isSecondLevel() && vo != null && NgBoxUtils.intOrDefault(vo.diancanDisplay, 1) != 1) {
            return "该二级分类所属一级分类设置了手机点餐隐藏，该分类当前在手机点餐端不展示，如需展示请先修改一级分类状态";
        }
        if (isFirstLevel()) {
            return "关闭后，该一级分类及其包含的二级分类和全部菜品在手机点餐端不展示";
        }
        return "关闭后，该二级分类及其包含的全部菜品在手机点餐端不展示";
    }

    public void setDiancanDisplay(boolean diancanDisplay) {
        // false stores 2, not 0; isDiancanDisplay tests only for 1, so any other value reads as
        // hidden.
        this.diancanDisplay = diancanDisplay ? 1 : 2;
    }

    /**
     * Removes only the first entry with the given content type, skipping null entries; a null list
     * stays null.
     */
    public void removeAuditMultimedia(int contentType) {
        if (auditMultimedias == null) {
            return;
        }
        Iterator<ImageVerifyData> iterator = auditMultimedias.iterator();
        while (iterator.hasNext()) {
            ImageVerifyData next = iterator.next();
            if (next != null && next.getContentType() == contentType) {
                iterator.remove();
                return;
            }
        }
    }

    /*
     * true：代表该字段可编辑
     * false：代表不可编辑
     * controller 可控制该分类相关字段 ，默认可编辑
     */
    public boolean isControlField(String fieldName) {
        // Without a field control object every field counts as editable.
        if (fieldControl == null) {
            return true;
        }
        return fieldControl.isFieldEditable(fieldName);
    }

    @Override
    public String getItemId() {
        // String.valueOf on a null categoryId yields the text "null", not a null reference.
        return String.valueOf(categoryId);
    }

    @Override
    public String getItemName() {
        return categoryName;
    }

    @Override
    public String getAttribute() {
        return null;
    }

    @Override
    public String getNoteName() {
        return null;
    }

    @Override
    public boolean isLowVersion() {
        return false;
    }

    @Override
    public boolean canSelect() {
        return SelectableItemDefaults.isSupported(this);
    }

    @Override
    public boolean enable() {
        return SelectableItemDefaults.isEnabled(this);
    }

    public Long getParentId() {
        // A null parent id maps to 0L so callers can compare without a null check.
        return parentId == null ? 0L : parentId;
    }

    public boolean isFirstLevel() {
        // Requires a non-null level, because intValue() unboxes it.
        return level.intValue() == LEVEL_FIRST;
    }

    public boolean isSecondLevel() {
        return level.intValue() == LEVEL_SECOND;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryAliasName() {
        return categoryAliasName;
    }

    public void setCategoryAliasName(String categoryAliasName) {
        this.categoryAliasName = categoryAliasName;
    }

    public boolean hasSubCategory() {
        return CollectionUtils6.isCollectionNotEmpty(subCategoryDto);
    }

    public List<DishCategoryTO> getSubCategoryDto() {
        return subCategoryDto;
    }

    public String getNumMnemonicCode() {
        return numMnemonicCode;
    }

    public void setNumMnemonicCode(String numMnemonicCode) {
        this.numMnemonicCode = numMnemonicCode;
    }

    /**
     * Returns the URL of the first entry matching type, skipping null entries; null when there is
     * no list or no match. A placeholder entry added by resetMultimedias also yields null.
     */
    public String getImgUrl(int type) {
        if (multimedias != null) {
            for (MultimediaTO multimedia : multimedias) {
                if (multimedia != null && NgBoxUtils.isIntEqual(multimedia.getContentType(), type)) {
                    return multimedia.getFileUrl();
                }
            }
        }
        return null;
    }

    /**
     * Same scan as getImgUrl but reports presence, so a placeholder with a null URL still counts.
     */
    private boolean hasTypeImgObj(int type) {
        if (multimedias != null) {
            for (MultimediaTO multimedia : multimedias) {
                if (multimedia != null && NgBoxUtils.isIntEqual(multimedia.getContentType(), type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Never appends: every matching entry gets the new URL, or is removed when
     * StringUtils2.isEmpty reports the URL empty. With a null list or no match nothing changes.
     */
    public void setImgUrl(String imgUrl, int type) {
        if (multimedias != null) {
            Iterator<MultimediaTO> iterator = multimedias.iterator();
            while (iterator.hasNext()) {
                MultimediaTO multimedia = iterator.next();
                if (multimedia != null && NgBoxUtils.isIntEqual(multimedia.getContentType(), type)) {
                    if (StringUtils2.isEmpty(imgUrl)) {
                        iterator.remove();
                    } else {
                        multimedia.setFileUrl(imgUrl);
                    }
                }
            }
        }
    }

    /**
     * Upsert: creates the list when it is null, sets the URL on the first entry of that content
     * type, and otherwise appends new MultimediaTO(1, type, imgUrl).
     */
    private void hasTypeEditOrAddImgUrl(int type, String imgUrl) {
        boolean noNeedAppend = false;
        if (multimedias == null) {
            multimedias = new ArrayList<>();
        } else {
            for (MultimediaTO multimedia : multimedias) {
                if (multimedia.getContentType() == type) {
                    multimedia.setFileUrl(imgUrl);
                    noNeedAppend = true;
                    break;
                }
            }
        }
        if (noNeedAppend) {
            return;
        }
        multimedias.add(new MultimediaTO(1, type, imgUrl));
    }

    /**
     * Ensures an entry exists for the type by adding a placeholder with a null URL when none is
     * present; an existing entry is left as it is, URL included.
     */
    public void resetMultimedias(int type) {
        if (!hasTypeImgObj(type)) {
            if (multimedias == null) {
                multimedias = new ArrayList<>();
            }
            multimedias.add(new MultimediaTO(1, type, null));
        }
    }

    /**
     * Only non-empty URLs are applied, each through the upsert; an empty argument leaves any
     * existing entry of that type in place rather than removing it. Example: ("a", "") sets or
     * adds the checked-image entry with URL "a" and keeps the unchecked entry as it was.
     */
    public void setMultimedias(String checkMediaUrl, String unCheckMediaUrl) {
        boolean hasCheckMedia = !StringUtils2.isEmpty(checkMediaUrl);
        boolean hasUnCheckMedia = !StringUtils2.isEmpty(unCheckMediaUrl);
        if (hasCheckMedia) {
            hasTypeEditOrAddImgUrl(CheckImageType.CHECKED_IMG.getCode(), checkMediaUrl);
        }
        if (hasUnCheckMedia) {
            hasTypeEditOrAddImgUrl(CheckImageType.UNCHECKED_IMG.getCode(), unCheckMediaUrl);
        }
    }

    public boolean isSideCategory() {
        // Requires level 1 and type 2, both compared through isIntEqual rather than by unboxing;
        // isBoxCategory uses the same level test with type 3.
        return NgBoxUtils.isIntEqual(level, 1) && NgBoxUtils.isIntEqual(type, 2);
    }

    public boolean isBoxCategory() {
        return NgBoxUtils.isIntEqual(level, 1) && NgBoxUtils.isIntEqual(type, 3);
    }

    public boolean isBanquetMenuCategory() {
        return NgBoxUtils.isIntEqual(level, 1) && NgBoxUtils.isIntEqual(type, DishSetType.BANQUET.getCode());
    }

    /**
     * Sorting needs at least two children: a null list, an empty list or a single subcategory
     * gives false.
     */
    public boolean sortAble() {
        return hasSubCategory() && subCategoryDto.size() > 1;
    }

    // bit 0 of operations: editable
    public boolean canEdit() {
        // Example: operations 3 allows edit and delete, 2 allows only delete, 1 only edit, and
        // null neither.
        return operations != null && (operations.intValue() & 1) == 1;
    }

    // bit 1 of operations: deletable
    public boolean canDelete() {
        return operations != null && (operations.intValue() & 2) == 2;
    }

    public boolean isDiancanDisplay() {
        return NgBoxUtils.intOrDefault(diancanDisplay, 1) == 1;
    }

    /**
     * 手机点餐开关是否可以操作
     */
    public boolean isDiancanDisplayEnable(DishCategoryTO vo) {
        // A second-level category whose vo has a flag other than 1 cannot toggle. Otherwise the
        // field control decides, and it defaults to editable when fieldControl is null.
        if (isSecondLevel() && vo != null && NgBoxUtils.intOrDefault(vo.diancanDisplay, 1) != 1) {
            return false;
        }
        return isControlField(CategoryPermissionType.CATEGORY_DIANCAN_DISPLAY_PERMISSION.getValue());
    }

    /**
     * 手机点餐开关是否需要展示
     */
    public boolean isDiancanDisplayVisible(DishCategoryTO vo) {
        // At second level, vo's type must equal the GOODS code; then this category's own type must
        // equal it too. Null types are treated as 1 before comparing.
        if (isSecondLevel() && vo != null && NgBoxUtils.intOrDefault(vo.type, 1) != DishSetType.GOODS.getCode()) {
            return false;
        }
        return NgBoxUtils.intOrDefault(type, 1) == DishSetType.GOODS.getCode();
    }

    /**
     * 是否固定宴会套餐分类（一级宴会套餐、二级自定义宴会套餐）
     */
    public boolean isFixedBanquetClassification() {
        // Needs type BANQUET plus the exact first-level name at level 1 or the exact second-level
        // name at level 2. && binds tighter than ||, so each name test is paired with its own
        // level, and a first-level name at level 2 does not match.
        return NgBoxUtils.isIntEqual(type, DishSetType.BANQUET.getCode()) &&
                (NgBoxUtils.isIntEqual(level, LEVEL_FIRST) && StringUtils.contentEquals(categoryName, BANQUET_LEVEL_FIRST_NAME)
                        || NgBoxUtils.isIntEqual(level, LEVEL_SECOND) && StringUtils.contentEquals(categoryName, BANQUET_LEVEL_SECOND_NAME)
                );
    }

    /**
     * 是否通用固定宴会套餐分类（一级通用宴会套餐、二级通用自定义宴会套餐）
     */
    public boolean isFixedBanquetFromGroup() {
        // Same shape as isFixedBanquetClassification but with the COMMON_ names, so one category
        // can match at most one of the two checks.
        return NgBoxUtils.isIntEqual(type, DishSetType.BANQUET.getCode()) &&
                (NgBoxUtils.isIntEqual(level, LEVEL_FIRST) && StringUtils.contentEquals(categoryName, COMMON_BANQUET_LEVEL_FIRST_NAME) ||
                        NgBoxUtils.isIntEqual(level, LEVEL_SECOND) && StringUtils.contentEquals(categoryName, COMMON_BANQUET_LEVEL_SECOND_NAME));

    }

    /**
     * orgType 是否为 SOURCE_ORG
     */
    public boolean isFormOrg() {
        return NgBoxUtils.isLongEqual(orgType, SOURCE_ORG);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor field for field. Each nullable boxed value,
     * and taxRateUuid and taxCategoryName, is preceded by a presence byte (0 for null, 1 for a
     * value), which the reader tests before reading the value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // categoryName, categoryAliasName, parentName and numMnemonicCode have no presence byte;
        // writeString carries null itself.
        dest.writeString(this.categoryName);
        if (this.categoryId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.categoryId);
        }
        dest.writeString(this.categoryAliasName);
        if (this.rank == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.rank);
        }
        if (this.parentId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.parentId);
        }
        dest.writeString(this.parentName);
        if (this.level == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.level);
        }
        if (this.orgType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.orgType);
        }
        dest.writeString(this.numMnemonicCode);
        if (this.checkNumMnemonicCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.checkNumMnemonicCode);
        }
        if (this.operations == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.operations);
        }
        if (this.type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.type);
        }
        // Children are written through their own writeToParcel, and a null list is kept distinct
        // from an empty one.
        dest.writeTypedList(this.subCategoryDto);
        if (this.departmentOrgId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.departmentOrgId);
        }
        if (this.departmentTemplateId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.departmentTemplateId);
        }
        if (this.departmentInherit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.departmentInherit);
        }
        if (this.taxRateUuid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(this.taxRateUuid);
        }
        if (this.taxRateInherit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.taxRateInherit);
        }
        if (this.taxCategoryName == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(this.taxCategoryName);
        }
        if (this.taxFree == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.taxFree);
        }
    }

    /**
     * Mirror of writeToParcel, so a new field has to go at the same position in both. Field
     * initializers still run here, so useMultimedia and diancanDisplay come back as 1. Name,
     * multimedias, departmentName, taxRateValue, fieldControl, aliasName and auditMultimedias stay
     * null, which makes every field editable through isControlField.
     */
    protected DishCategoryTO(Parcel in) {
        this.categoryName = in.readString();
        if (in.readByte() == 0) {
            this.categoryId = null;
        } else {
            this.categoryId = in.readLong();
        }
        this.categoryAliasName = in.readString();
        if (in.readByte() == 0) {
            this.rank = null;
        } else {
            this.rank = in.readInt();
        }
        if (in.readByte() == 0) {
            this.parentId = null;
        } else {
            this.parentId = in.readLong();
        }
        this.parentName = in.readString();
        if (in.readByte() == 0) {
            this.level = null;
        } else {
            this.level = in.readInt();
        }
        if (in.readByte() == 0) {
            this.orgType = null;
        } else {
            this.orgType = in.readLong();
        }
        this.numMnemonicCode = in.readString();
        if (in.readByte() == 0) {
            this.checkNumMnemonicCode = null;
        } else {
            this.checkNumMnemonicCode = in.readInt();
        }
        if (in.readByte() == 0) {
            this.operations = null;
        } else {
            this.operations = in.readInt();
        }
        if (in.readByte() == 0) {
            this.type = null;
        } else {
            this.type = in.readInt();
        }
        // Rebuilds the subtree through CREATOR, so nested categories come back with the same field
        // subset.
        this.subCategoryDto = in.createTypedArrayList(CREATOR);
        if (in.readByte() == 0) {
            this.departmentOrgId = null;
        } else {
            this.departmentOrgId = in.readLong();
        }
        if (in.readByte() == 0) {
            this.departmentTemplateId = null;
        } else {
            this.departmentTemplateId = in.readLong();
        }
        if (in.readByte() == 0) {
            this.departmentInherit = null;
        } else {
            this.departmentInherit = in.readInt();
        }
        if (in.readByte() == 0) {
            this.taxRateUuid = null;
        } else {
            this.taxRateUuid = in.readString();
        }
        if (in.readByte() == 0) {
            this.taxRateInherit = null;
        } else {
            this.taxRateInherit = in.readInt();
        }
        if (in.readByte() == 0) {
            this.taxCategoryName = null;
        } else {
            this.taxCategoryName = in.readString();
        }
        if (in.readByte() == 0) {
            this.taxFree = null;
        } else {
            this.taxFree = in.readInt();
        }
    }

    /**
     * Used by Parcel readers, by subCategoryDto's createTypedArrayList, and by DishCategoryTOs.
     */
    public static final Creator<DishCategoryTO> CREATOR = new Creator<DishCategoryTO>() {
        @Override
        public DishCategoryTO createFromParcel(Parcel source) {
            return new DishCategoryTO(source);
        }

        @Override
        public DishCategoryTO[] newArray(int size) {
            return new DishCategoryTO[size];
        }
    };
}
