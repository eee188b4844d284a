package com.meituan.passport.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The log-in configuration ("compass") the passport back-end answers: which log-in ways are open,
 * each with its extra parameter, and the problem entries, under a version.
 */
public class CompassData {

    public int code;

    public Data data;

    public static class Data implements Parcelable {

        public String version;

        public List<LoginType> loginEntities;

        public List<Problem> problemEntities;

        public Data() {
        }

        protected Data(Parcel in) {
            version = in.readString();
            loginEntities = in.createTypedArrayList(LoginType.CREATOR);
            problemEntities = in.createTypedArrayList(Problem.CREATOR);
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(version);
            dest.writeTypedList(loginEntities);
            dest.writeTypedList(problemEntities);
        }

        @Override
        public String toString() {
            return "Data{version='" + version + "', loginEntities=" + loginEntities + ", problemEntities=" + problemEntities + "}";
        }
    }

    /**
     * One open log-in way, by name ("sms_login", "pwd_login", ...), with its extra parameter.
     */
    public static class LoginType implements Parcelable {

        public String name;

        public String extraParam;

        public LoginType() {
        }

        protected LoginType(Parcel in) {
            name = in.readString();
            extraParam = in.readString();
        }

        public static final Creator<LoginType> CREATOR = new Creator<LoginType>() {
            @Override
            public LoginType createFromParcel(Parcel in) {
                return new LoginType(in);
            }

            @Override
            public LoginType[] newArray(int size) {
                return new LoginType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(extraParam);
        }

        @Override
        public String toString() {
            return "LoginType{name='" + name + "', extraParam='" + extraParam + "'}";
        }
    }

    /**
     * One problem entry, by name.
     */
    public static class Problem implements Parcelable {

        public String name;

        public Problem() {
        }

        protected Problem(Parcel in) {
            name = in.readString();
        }

        public static final Creator<Problem> CREATOR = new Creator<Problem>() {
            @Override
            public Problem createFromParcel(Parcel in) {
                return new Problem(in);
            }

            @Override
            public Problem[] newArray(int size) {
                return new Problem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }

        @Override
        public String toString() {
            return "Problem{name='" + name + "'}";
        }
    }
}
