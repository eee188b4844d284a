/*
 * Writes a JSONObject into a Parcel as its JSON text and reads it back by parsing that text;
 * canSerialize accepts only JSONObject instances, and text that fails to parse reads back as null.
 */
package unnamed;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link Parcel} serializer & deserializer for json object
 */
public class JsonParcelSerializer implements ParcelSerializer {

    @Override
    public void writeToParcel(Object value, Parcel parcel) {
        parcel.writeString(value.toString());
    }

    @Override
    public boolean canSerialize(Object value) {
        if (value instanceof JSONObject) {
            return true;
        }
        return false;
    }

    @Override
    public Object readFromParcel(Parcel parcel) {
        try {
            return new JSONObject(parcel.readString());
        } catch (JSONException e) {
            return null;
        }
    }
}
