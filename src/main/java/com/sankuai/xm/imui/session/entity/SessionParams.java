/*
 * Holds the per-session chat UI configuration and carries it across process and component
 * boundaries as a Parcelable. getSessionParams returns the configuration owned by the
 * SessionHelper, or a default instance when there is none. copy makes an independent instance by
 * writing this object into a Parcel and reading it back, so writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. The input and forward type lists are
 * derived on each call from ALL_MSG_TYPES, a limiting type list and the per-type bit flags in
 * mMsgSwitchFlags. getSavePath picks a directory from an override in the extra Bundle, or else
 * from an external built-in location.
 */
package com.sankuai.xm.imui.session.entity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.sankuai.xm.im.utils.MessageUtils;
import com.sankuai.xm.imui.session.SessionHelper;

import java.io.File;
import java.util.Arrays;

import unnamed.MsgTypeIds;
import unnamed.PathUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/**
 * 会话参数类
 */
@SuppressWarnings("WeakerAccess")
public class SessionParams implements Parcelable {

    /**
     * Master list of message types that the filtering code searches with Arrays.binarySearch, so
     * it is expected to be sorted. mMsgSwitchFlags is sized to its length and indexed by each
     * type's position in it.
     */
    private static final int[] ALL_MSG_TYPES;
    private static final int[] EMPTY_TYPES;

    //静态初始化
    static {
        ALL_MSG_TYPES = MsgTypeIds.getAllTypes();
        // One shared zero-length result, so that filters with no matches return an empty array and
        // never null.
        EMPTY_TYPES = new int[0];
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, so anything read there must
     * have been written by writeToParcel.
     */
    public static final Creator<SessionParams> CREATOR = new Creator<SessionParams>() {
        @Override
        public SessionParams createFromParcel(Parcel source) {
            return new SessionParams(source);
        }

        @Override
        public SessionParams[] newArray(int size) {
            return new SessionParams[size];
        }
    };

    /**
     * 获取会话配置对象
     *
     * @param context 上下文
     * @return 配置对象
     */
    @NonNull
    public static SessionParams getSessionParams(Context context) {
        // When no helper is available, a new default instance is returned. It is not stored
        // anywhere here, so changes made to it stay with the caller.
        final SessionHelper helper = SessionHelper.getInstance(context);
        if (helper != null) {
            return helper.getParams();
        }
        return new SessionParams();
    }

    //是否启用消息已读未读标识
    private boolean mEnableMsgReadStatus = true;
    //是否显示对方的已读状态
    private boolean mShowOppositeStatus = true;

    /**
     * 历史消息查询方式
     */
    private int mMsgQueryType = 1;
    //自定义的历史查询起点
    private long mMsgStartStamp;
    //自定义的历史查询终点
    private long mMsgEndStamp;
    //撤回时间间隔默认是10分钟
    private long mCancelTimeSlot = 10 * 60 * 1000;

    //管理员是否可以对历史消息进行撤回
    private boolean mEnableMsgAdminCancel = false;
    //管理员撤回时间间隔
    private long mAdminCancelTimeSlot = 7 * 24 * 60 * 60 * 1000L;
    //录音的最大时长
    private int mMaxRecordDuration = 0;

    //支持消息类型数组
    private int[] mSupportMsgTypeArr = new int[0];

    //消息未读数操作
    private int mUnreadWidgetOp = 4;

    //自动查询远程历史消息
    private boolean mAutoQueryRemoteHistoryMsg = true;
    //草稿信息是否启用
    private boolean mInputDraftEnable = true;
    //UI注解标识
    private int mUIAnnotationIdentify = -1;

    //可以保存文件到本地的文件类型集合
    private int[] mSaveMenuSupportMsgTypeArr = new int[0];

    //消息开关类型数组
    private int[] mMsgSwitchFlags = new int[ALL_MSG_TYPES.length];

    //是否启用顶部提示
    private boolean mEnableTopTips = false;

    //浮层广告位Banner是否启用
    private boolean mEnableFloatAd = false;
    //浮层广告位Banner展示比例
    private float mRatio = 0f;

    //是否启用声音提示
    private boolean mEnableVoiceHint = true;

    //表情包ID
    private String[] mEmotionPackageIds;
    //可使用的小部件
    private String[] mCustomWidgets;

    //额外参数
    private Bundle mExtraParam = new Bundle();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keeps every field initializer. mEmotionPackageIds and mCustomWidgets stay null until
     * something sets them.
     */
    public SessionParams() {
    }

    /**
     * 生成一份拷贝
     *
     * @return SessionParams
     */
    public SessionParams copy() {
        final Parcel parcel = Parcel.obtain();
        // Resetting the position and size puts the write at the start of the parcel.
        parcel.setDataPosition(0);
        parcel.setDataSize(0);
        writeToParcel(parcel, 0);
        // Rewinds before reading. Without this the constructor would start reading after the last
        // written byte.
        parcel.setDataPosition(0);
        final SessionParams instance = new SessionParams(parcel);
        // Recycled only after the constructor has read every field into the new instance.
        parcel.recycle();
        return instance;
    }

    @Override
    public String toString() {
        // Covers most fields. The top-tip, float-ad, ratio and voice-hint values are not included
        // in the text.
        return "SessionParams{" +
                "mEnableMsgReadStatus=" + mEnableMsgReadStatus +
                ", mShowOppositeStatus=" + mShowOppositeStatus +
                ", mMsgQueryType=" + mMsgQueryType +
                ", mMsgStartStamp=" + mMsgStartStamp +
                ", mMsgEndStamp=" + mMsgEndStamp +
                ", mCancelTimeSlot=" + mCancelTimeSlot +
                ", mEnableMsgAdminCancel=" + mEnableMsgAdminCancel +
                ", mAdminCancelTimeSlot=" + mAdminCancelTimeSlot +
                ", mMaxRecordDuration=" + mMaxRecordDuration +
                ", mInputDraftEnable=" + mInputDraftEnable +
                ", mSupportMsgTypeArr=" + Arrays.toString(mSupportMsgTypeArr) +
                ", mUnreadWidgetOp=" + mUnreadWidgetOp +
                ", mAutoQueryRemoteHistoryMsg=" + mAutoQueryRemoteHistoryMsg +
                ", mUIAnnotationIdentify=" + mUIAnnotationIdentify +
                ", mSaveMenuSupportMsgTypeArr=" + Arrays.toString(mSaveMenuSupportMsgTypeArr) +
                ", mEmotionPackageIds=" + Arrays.toString(mEmotionPackageIds) +
                ", mCustomWidgets=" + Arrays.toString(mCustomWidgets) +
                ", mMsgSwitchFlags=" + Arrays.toString(mMsgSwitchFlags) +
                ", mExtraParam=" + mExtraParam +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are stored as one byte each (1 or 0). Every write here must have a read at the
        // same position in the Parcel constructor, so a new field has to be added to both at
        // matching spots.
        dest.writeByte((byte) (mEnableMsgReadStatus ? 1 : 0));
        dest.writeByte((byte) (mShowOppositeStatus ? 1 : 0));
        dest.writeInt(this.mMsgQueryType);
        dest.writeLong(this.mMsgStartStamp);
        dest.writeLong(this.mMsgEndStamp);

        dest.writeLong(this.mCancelTimeSlot);
        dest.writeByte((byte) (this.mEnableMsgAdminCancel ? 1 : 0));
        dest.writeLong(this.mAdminCancelTimeSlot);
        dest.writeInt(this.mMaxRecordDuration);
        // A null array is written as a length of -1 and comes back as null from createIntArray, so
        // a null survives copy.
        dest.writeIntArray(this.mSupportMsgTypeArr);
        dest.writeInt(this.mUnreadWidgetOp);
        dest.writeByte((byte) (this.mAutoQueryRemoteHistoryMsg ? 1 : 0));
        dest.writeByte((byte) (this.mInputDraftEnable ? 1 : 0));
        dest.writeInt(this.mUIAnnotationIdentify);

        dest.writeIntArray(this.mSaveMenuSupportMsgTypeArr);
        dest.writeStringArray(this.mEmotionPackageIds);
        dest.writeStringArray(this.mCustomWidgets);
        dest.writeIntArray(this.mMsgSwitchFlags);
        dest.writeByte((byte) (this.mEnableTopTips ? 1 : 0));
        dest.writeByte((byte) (this.mEnableFloatAd ? 1 : 0));
        dest.writeFloat(this.mRatio);
        dest.writeByte((byte) (this.mEnableVoiceHint ? 1 : 0));
        // The Bundle goes last and is read with this class's loader, so custom values stored in it
        // can be unparcelled.
        dest.writeBundle(this.mExtraParam);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A mismatch shifts every later
     * read onto the wrong bytes.
     */
    protected SessionParams(Parcel in) {
        this.mEnableMsgReadStatus = in.readByte() != 0;
        this.mShowOppositeStatus = in.readByte() != 0;
        this.mMsgQueryType = in.readInt();
        this.mMsgStartStamp = in.readLong();
        this.mMsgEndStamp = in.readLong();

        this.mCancelTimeSlot = in.readLong();
        this.mEnableMsgAdminCancel = in.readByte() != 0;
        this.mAdminCancelTimeSlot = in.readLong();
        this.mMaxRecordDuration = in.readInt();
        this.mSupportMsgTypeArr = in.createIntArray();
        this.mUnreadWidgetOp = in.readInt();
        this.mAutoQueryRemoteHistoryMsg = in.readByte() != 0;
        this.mInputDraftEnable = in.readByte() != 0;
        this.mUIAnnotationIdentify = in.readInt();

        this.mSaveMenuSupportMsgTypeArr = in.createIntArray();
        this.mEmotionPackageIds = in.createStringArray();
        this.mCustomWidgets = in.createStringArray();
        this.mMsgSwitchFlags = in.createIntArray();
        this.mEnableTopTips = in.readByte() != 0;
        this.mEnableFloatAd = in.readByte() != 0;
        this.mRatio = in.readFloat();
        this.mEnableVoiceHint = in.readByte() != 0;
        // The class loader lets Parcelable values inside the extra Bundle be recreated on the
        // reading side.
        this.mExtraParam = in.readBundle(getClass().getClassLoader());
    }

    /**
     * Returns, in ALL_MSG_TYPES order, each type that is in limitTypeArr (when that array is
     * non-null) and whose switch entry has the given bit set. For example, with flag 2, an entry
     * of 3 passes (3 & 2 = 2) and an entry of 1 fails (1 & 2 = 0).
     */
    private int[] filterTypesByFlag(final int flag, final int[] limitTypeArr) {
        // A null or empty flag array yields no types. The default array is all zeros, so it also
        // yields none until flags are set.
        if (mMsgSwitchFlags == null || mMsgSwitchFlags.length == 0) {
            return EMPTY_TYPES;
        }

        // Sized for the worst case where every type passes, then trimmed at the end.
        final int[] temp = new int[ALL_MSG_TYPES.length];
        int size = 0;
        for (final int type : ALL_MSG_TYPES) {
            // Finds the type's slot in ALL_MSG_TYPES, which is also its slot in mMsgSwitchFlags.
            final int index = Arrays.binarySearch(ALL_MSG_TYPES, type);
            //判断是否被支持
            if (index < 0) {
                continue;
            }

            //判断是否存在于传入的类型中
            if (limitTypeArr != null && Arrays.binarySearch(limitTypeArr, type) < 0) {
                continue;
            }

            //判断是否有该开关标识
            if ((mMsgSwitchFlags[index] & flag) == 0) {
                continue;
            }

            temp[size++] = type;
        }

        // Returns either the shared empty array or a copy trimmed to the number of matches.
        if (size == 0) {
            return EMPTY_TYPES;
        } else {
            return Arrays.copyOf(temp, size);
        }
    }

    /**
     * 是否支持可保存到本地开关
     *
     * @param msgType 消息类型
     * @return 是否与开关匹配
     */
    public boolean isSaveMenuSupported(int msgType) {
        // Opt-in check: a null or empty list means no type can be saved. A non-empty list must be
        // sorted for binarySearch.
        return mSaveMenuSupportMsgTypeArr != null && mSaveMenuSupportMsgTypeArr.length != 0 && Arrays.binarySearch(mSaveMenuSupportMsgTypeArr, msgType) >= 0;
    }

    /**
     * 是否支持该消息类型
     *
     * @param msgType 消息类型
     * @return 是否与开关匹配
     */
    public boolean isMsgTypeSupported(int msgType) {
        // Opt-out check, the reverse of the save-menu check: a null or empty list means every type
        // is supported. Otherwise the type must appear in the sorted list.
        return mSupportMsgTypeArr == null || mSupportMsgTypeArr.length <= 0 || Arrays.binarySearch(mSupportMsgTypeArr, msgType) >= 0;
    }

    /**
     * 设置浮层广告位Banner参数
     *
     * @param enable 是否启用
     * @param ratio  展示比例
     */
    public void setRatioOptions(boolean enable, float ratio) {
        // Sets both values at once, so the enable switch and its display ratio change together.
        mEnableFloatAd = enable;
        mRatio = ratio;
    }

    public boolean isAutoQueryRemoteHistoryMsg() {
        return mAutoQueryRemoteHistoryMsg;
    }

    public boolean isEnableFloatAd() {
        return mEnableFloatAd;
    }

    public boolean isEnableMsgAdminCancel() {
        return mEnableMsgAdminCancel;
    }

    public boolean isInputDraftEnable() {
        return mInputDraftEnable;
    }

    public boolean isShowOppositeStatus() {
        return mShowOppositeStatus;
    }

    public boolean isEnableVoiceHint() {
        return mEnableVoiceHint;
    }

    public boolean isEnableTopTips() {
        return mEnableTopTips;
    }

    public long getAdminCancelTimeSlot() {
        return mAdminCancelTimeSlot;
    }

    public long getCancelTimeSlot() {
        return mCancelTimeSlot;
    }

    public String[] getCustomWidgets() {
        return mCustomWidgets;
    }

    public String[] getEmotionPackageIds() {
        return mEmotionPackageIds;
    }

    public Bundle getExtraParam() {
        return mExtraParam;
    }

    public float getRatio() {
        return mRatio;
    }

    public int getMaxRecordDuration() {
        return mMaxRecordDuration;
    }

    public long getMsgEndStamp() {
        return mMsgEndStamp;
    }

    @NonNull
    public int[] getForwardMsgTypes() {
        // Forward types use bit 2 of each switch entry and input types use bit 1. An entry of 3
        // therefore enables a type for both.
        return filterTypesByFlag(2, MessageUtils.getMsgForwardSupportTypes());
    }

    @NonNull
    public int[] getInputMsgTypes() {
        return filterTypesByFlag(1, MsgTypeIds.getInputTypes());
    }

    public int getMsgQueryType() {
        return mMsgQueryType;
    }

    public long getMsgStartStamp() {
        return mMsgStartStamp;
    }

    public int getUnreadWidgetOp() {
        return mUnreadWidgetOp;
    }

    /**
     * Type 4 maps to "images/" and type 3 to "videos/", both with the Pictures suffix. Any other
     * type uses "files/" and a null suffix.
     */
    @NonNull
    public String getSavePath(int msgType) {
        String suffix = Environment.DIRECTORY_PICTURES;
        String subPath = "files/";
        switch (msgType) {
            case 4:
                subPath = "images/";
                break;
            case 3:
                subPath = "videos/";
                break;
            default:
                suffix = null;
                break;
        }

        // A non-empty directory under this extra key overrides the built-in location. For example,
        // "/sdcard/x" with type 4 gives "/sdcard/x/images/".
        String path = getExtraParam().getString("__xm_sdk_path_save_dir");
        if (!StringUtils.isEmpty(path)) {
            // Adds a trailing separator so that subPath is appended as a child directory and not
            // glued onto the last name.
            if (!path.endsWith(File.separator)) {
                path = path + File.separator;
            }

            path += subPath;
            return path;
        }

        //使用内置路径
        final File dir = PathUtils.getExternalDir(suffix, "DaXiang_Chat/");
        path = dir.getAbsoluteFile().getAbsolutePath();
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        return path;
    }


}
