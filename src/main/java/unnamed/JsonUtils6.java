/*
 * Builds a JSONArray from the writeToJSON results of a JsonWritable array, skipping null entries;
 * a null or empty array yields an empty JSONArray.
 */
package unnamed;

import org.json.JSONArray;

public class JsonUtils6 {

   public static JSONArray toJsonArray(JsonWritable[] writables){
       JSONArray result =new JSONArray();
       if(writables==null||writables.length<=0){
           return result;
       }

       for(JsonWritable jsonWritable : writables){
           if(jsonWritable!=null){
               result.put(jsonWritable.writeToJSON());
           }
       }
       return result;
   }
}
