/*
 * Supplies retrofit2 converters backed by one Gson instance. Request bodies always go through a
 * Gson adapter for the declared type. Response bodies are routed by type: Bitmap to a bitmap
 * converter, types whose raw class is BaseResult to a BaseResult converter, and everything else to
 * a general Gson converter.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;
import com.meituan.passport.pojo.BaseResult;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

public class GsonConverterFactory extends com.sankuai.meituan.retrofit2.Converter.Factory {
   private final Gson gson;

   public static GsonConverterFactory createDefault() {
      return create(new Gson());
   }

   public static GsonConverterFactory create(Gson gson) {
      return new GsonConverterFactory(gson);
   }

   private GsonConverterFactory(Gson gson) {
      // A null Gson fails here with a NullPointerException that carries this message.
      Objects.requireNonNull(gson, "gson == null");
      this.gson = gson;
   }

   @Override
   public com.sankuai.meituan.retrofit2.Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
      // Unlike the response side, a failing adapter lookup here propagates to the caller.
      TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
      return new GsonRequestBodyConverter2<>(this.gson, adapter);
   }

   @Override
   public com.sankuai.meituan.retrofit2.Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
      // Bitmap responses skip Gson entirely.
      if (type == Bitmap.class) {
         return new BitmapResponseConverter();
      } else {
         // getRawType strips type arguments, so a parameterized BaseResult still matches the next
         // check.
         Class rawType = $Gson$Types.getRawType(type);
         TypeAdapter adapter = null;
         if (rawType == BaseResult.class) {
            // A failed lookup is swallowed, and the converter then receives a null adapter
            // together with the full type.
            try {
               adapter = this.gson.getAdapter(TypeToken.get(type));
            } catch (Exception ignored) {
            }

            return new BaseResultResponseConverter<>(this.gson, adapter, type);
         } else {
            try {
               adapter = this.gson.getAdapter(TypeToken.get(type));
            } catch (Exception ignored) {
            }

            return new GsonResponseConverter<>(this.gson, adapter, type);
         }
      }
   }
}
