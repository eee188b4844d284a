/*
 * A message value object (status code, title, content, icon, flag, data, error details, return id
 * and a validity flag) that can travel three ways: through an Android Parcel, as a JSON string
 * from toJson, and decoded field by field from a MessageReader through accept. FACTORY supplies
 * the blank instance that a decoder then fills, and the Parcel constructor and writeToParcel must
 * keep the same field order. Getters expose only data and statusCode, and toString joins title and
 * content.
 */
package com.dianping.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.IndexedSupplier;
import unnamed.MessageReader;
import unnamed.ParseException;
import unnamed.MessageDecodable;

/**
 * app消息对象，用来传递各种消息
 *
 */
public class SimpleMsg implements  Parcelable, MessageDecodable {

    /**
     * 创建一个空对象，valid 指定是否有效
     */
    public SimpleMsg(boolean valid) {
        this.valid = valid;
        this.statusCode = 0;
        this.title = "";
        this.content = "";
        this.icon = 0;
        this.flag = 0;
        this.data = "";
        this.errorMsg = "";
        this.errorCode = 0;
        this.returnId = 0;
    }

    /**
     * Fields not assigned here keep Java defaults: icon, flag, errorCode and returnId are 0, while
     * data and errorMsg are null, which toJson then leaves out of its output.
     */
    public SimpleMsg(String title, String content, int statusCode) {
        this.valid = true;
        this.title = title;
        this.content = content;
        this.statusCode = statusCode;
    }

    /**
     * errorMsg is not assigned here, so it stays null, and errorCode and returnId stay 0.
     */
    public SimpleMsg(int statusCode, String title, String content, int icon, int flag, String data) {
        this.valid = true;
        this.statusCode = statusCode;
        this.title = title;
        this.content = content;
        this.icon = icon;
        this.flag = flag;
        this.data = data;
    }

    /**
     * 是否有效
     */
    public boolean valid;

    /**
     * 返回的状态码
     */
    protected int statusCode;

    /**
     * 返回的消息标题
     */
    protected String title;

    /**
     * 返回的消息内容
     */
    protected String content;

    /**
     * 图标
     */
    protected int icon;

    /**
     * 标示
     */
    protected int flag;

    /**
     * 返回的数据
     */
    protected String data;

    /**
     * 错误信息
     */
    protected String errorMsg;

    /**
     * 错误代码
     */
    protected int errorCode;

    /**
     * 返回消息ID
     */
    protected int returnId;

    /**
     * Valid instance with every string empty rather than null, so toJson emits all nine keys;
     * FACTORY returns this for its one recognised index.
     */
    public SimpleMsg() {
        this.valid = true;
        this.statusCode = 0;
        this.title = "";
        this.content = "";
        this.icon = 0;
        this.flag = 0;
        this.data = "";
        this.errorMsg = "";
        this.errorCode = 0;
        this.returnId = 0;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * 37021 对应有效对象，其他值返回无效对象
     */
    public static final IndexedSupplier<SimpleMsg> FACTORY = new IndexedSupplier<SimpleMsg>() {
        @Override
        public SimpleMsg get(int i) {
            if (i == 37021) {
                return new SimpleMsg();
            } else {
                // Any other index, including 0 or negatives, gives an instance with valid false
                // but otherwise the same empty defaults.
                return new SimpleMsg(false);
            }
        }
    };

    public static final Parcelable.Creator<SimpleMsg> CREATOR = new Parcelable.Creator<SimpleMsg>() {
        public SimpleMsg createFromParcel(Parcel source) {
            return new SimpleMsg(source);
        }

        public SimpleMsg[] newArray(int size) {
            return new SimpleMsg[size];
        }
    };

    public SimpleMsg(Parcel source) {
        // Reads must mirror writeToParcel exactly: valid as an int where 1 means true, then the
        // ints and strings in the same sequence; reordering either side shifts every later field.
        this.valid = source.readInt() == 1;
        this.statusCode = source.readInt();
        this.title = source.readString();
        this.content = source.readString();
        this.icon = source.readInt();
        this.flag = source.readInt();
        this.data = source.readString();
        this.errorMsg = source.readString();
        this.errorCode = source.readInt();
        this.returnId = source.readInt();
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as 1 or 0 so that the parcel constructor can compare it against 1.
        dest.writeInt(valid ? 1 : 0);
        dest.writeInt(this.statusCode);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeInt(this.icon);
        dest.writeInt(this.flag);
        dest.writeString(this.data);
        dest.writeString(this.errorMsg);
        dest.writeInt(this.errorCode);
        dest.writeInt(this.returnId);
    }


    public String toJson() {
        JSONObject jsonObject = new JSONObject();

        // A JSONException is swallowed, so any keys already put still appear in the returned
        // string.
        try {
            // putOpt skips a key whose value is null, so strings left null by the partial
            // constructors are absent from the JSON; the int fields are boxed and always present.
            jsonObject.putOpt("statusCode", statusCode);
            jsonObject.putOpt("title", this.title);
            jsonObject.putOpt("content", this.content);
            jsonObject.putOpt("icon", this.icon);
            jsonObject.putOpt("flag", this.flag);
            jsonObject.putOpt("data", this.data);
            jsonObject.putOpt("errorMsg", this.errorMsg);
            jsonObject.putOpt("errorCode", this.errorCode);
            // The key is spelled returnID, which differs in case from the field name; readers of
            // this JSON must use this exact key.
            jsonObject.putOpt("returnID", this.returnId);
        } catch (JSONException ignored) {
        }

        return jsonObject.toString();
    }

    public String getData() {
        return data;
    }

    /**
     * @return the statusCode
     */
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        // A null title or content prints as the text null because of string concatenation.
        return title + " : " + content;
    }

    /**
     * 按字段编号依次读取各字段，未知字段跳过
     */
    @Override
    public void accept(MessageReader unpacker) throws ParseException {
        // Loops until nextFieldId returns zero or a negative id, which ends the message; each
        // recognised id is followed by the typed read that matches that field.
        while (true) {
            int i = unpacker.nextFieldId();
            if (i <= 0) {
                break;
            }

            switch (i) {
                case 141:
                    this.statusCode = unpacker.readInt();
                    break;
                case 61413:
                    this.returnId = unpacker.readInt();
                    break;
                case 45243:
                    this.icon = unpacker.readInt();
                    break;
                case 25578:
                    this.data = unpacker.readString();
                    break;
                case 17659:
                    this.errorCode = unpacker.readInt();
                    break;
                case 22454:
                    this.content = unpacker.readString();
                    break;
                case 29544:
                    this.errorMsg = unpacker.readString();
                    break;
                case 29613:
                    this.flag = unpacker.readInt();
                    break;
                case 14057:
                    this.title = unpacker.readString();
                    break;
                case 2633:
                    // valid can be overwritten from the stream, so an instance that FACTORY built
                    // as invalid may still end up valid after decoding.
                    this.valid = unpacker.readBoolean();
                    break;
                default:
                    // An unknown id has its value consumed by skipField, so decoding carries on
                    // with the next field id.
                    unpacker.skipField();
                    break;
            }
        }
    }
}
