/*
 * Attaches typed properties and a point geometry to one feature on one layer of a render engine.
 * Each add method pushes the key and value to the engine under the feature's id and layer index,
 * and keeps a copy in a local map so getProperties shows what was sent. When the engine or feature
 * is null, the call does nothing. addProperties routes a mixed map through the typed methods by
 * runtime type.
 */
package unnamed;

import com.meituan.mtmap.rendersdk.SdkExceptionHandler;
import com.sankuai.meituan.mapsdk.core.render.RenderEngine;
import com.sankuai.meituan.mapsdk.core.render.model.GeometryType;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;
import java.util.Set;

public class FeatureProperties {
    RenderEngine propertyWriter;
    FeatureLayer feature;
    int layerIndex;
    HashMap<String, Object> properties;

    FeatureProperties(RenderEngine propertyWriter, FeatureLayer feature, int layerIndex){
        this.propertyWriter = propertyWriter;
        this.feature = feature;
        this.layerIndex = layerIndex;
        properties = new HashMap<>();
    }

    /**
     * Builds length characters, each picked by Random from the 62 letters and digits. A length of
     * 0 or below gives an empty string, as does a Throwable caught and passed to
     * SdkExceptionHandler.
     */
    public static String randomString(int length) {
        try{
            Random random = new Random();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < length; i++) {
                int number = random.nextInt(62);// 0~61
                String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
                sb.append(str.charAt(number));
            }
            return sb.toString();
        } catch (Throwable e){
            SdkExceptionHandler.handleException(e);
        }
        return "";
    }

    public void addFloatProperty(String key, float value)
    {
        if(propertyWriter != null && feature != null) {
            propertyWriter.setFloatProperty(feature.id, layerIndex, key, value);
            properties.put(key, value);
            MtMapLogger.logDebug("Feature.addProperty key: " + key + ", value: " + value);
        }
    }

    public void addStringProperty(String key, String value)
    {
        if(propertyWriter != null && feature != null) {
            propertyWriter.setStringProperty(feature.id, layerIndex, key, value);
            properties.put(key, value);
            MtMapLogger.logDebug("Feature.addProperty key: " + key + ", value: " + value);
        }
    }

    public void addBooleanProperty(String key, boolean value)
    {
        if(propertyWriter != null && feature != null) {
            propertyWriter.setBooleanProperty(feature.id, layerIndex, key, value);
            properties.put(key, value);
            MtMapLogger.logDebug("Feature.addProperty key: " + key + ", value: " + value);
        }
    }

    public void addDoubleArrayProperty(String key, double[] value)
    {
        if(propertyWriter != null && feature != null) {
            propertyWriter.setDoubleArrayProperty(feature.id, layerIndex, key, value);
            properties.put(key, value);
            MtMapLogger.logDebug("Feature.addProperty key: " + key + ", value: " + Arrays.toString(value));
        }
    }

    public void setPoint(GeometryType geoType, LatLng point)
    {
        // Invalid coordinates are dropped without a report, and the geometry is never copied into
        // the local map.
        if(propertyWriter != null && feature != null && ValidationUtils.isValidLatLng(point)) {
            propertyWriter.setGeometry(feature.id, layerIndex, geoType, point);
        }
    }

    public void addProperties(HashMap<String, Object> properties)
    {
        // Inside this method properties is the argument, which hides the field; the field is
        // filled through the add methods.
        if(properties == null) return;
        Set<String> keys = properties.keySet();
        String[] keyStrings = new ArrayList<String>(keys).toArray(new String[0]);
        for(String key : keyStrings) {
            Object obj = properties.get(key);
            // Null values are skipped, and any type other than Boolean, Float, String or double[]
            // has no effect, so a Double or Integer value is dropped.
            if(obj == null) continue;
            if (obj instanceof Boolean) {
                addBooleanProperty(key, (Boolean)obj);
            } else if (obj instanceof Float) {
                addFloatProperty(key, (Float)obj);
            } else if (obj instanceof String) {
                addStringProperty(key, (String)obj);
            } else if (obj instanceof double[]) {
                addDoubleArrayProperty(key, (double[])obj);
            }
        }
    }

    public HashMap<String, Object> getProperties()
    {
        // Returns the map itself; changes made through it are not sent to the engine.
        return this.properties;
    }
}
