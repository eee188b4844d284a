package unnamed;

import android.os.Parcel;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * {@link Parcel} serializer & deserializer for Gson json entities, written as JSON text.
 */
public class JsonEntityParcelSerializer implements ParcelSerializer {

    @Override
    public void writeToParcel(Object value, Parcel parcel) {
        parcel.writeString(value.toString());
    }

    @Override
    public boolean canSerialize(Object value) {
        return value instanceof JsonElement;
    }

    @Override
    public Object readFromParcel(Parcel parcel) {
        return new JsonParser().parse(parcel.readString());
    }
}
