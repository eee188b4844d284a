/*
 * Builds request ids from a type, the literal 1, a union id, the current time in milliseconds and
 * two six-character random pieces, through one lazily created shared instance. The type lives on
 * that instance and the provider is static, so both setters affect every later generate call.
 */
package unnamed;

import java.util.UUID;

public class RequestIdGenerator {
   private static UnionIdProvider unionIdProvider;
   private int type;
   private static volatile RequestIdGenerator instance;

   private String currentUnionId() {
      UnionIdProvider provider = unionIdProvider;
      // Without a provider the union id part is empty.
      return provider == null ? "" : provider.unionid();
   }

   public static RequestIdGenerator getInstance() {
      if (instance == null) {
         synchronized(RequestIdGenerator.class) {
            if (instance == null) {
               instance = new RequestIdGenerator();
            }
         }
      }

      return instance;
   }

   private String randomShortId() {
      String originalId = UUID.randomUUID().toString().replace("-", "");
      // A UUID without dashes has 32 hex characters, so this keeps the first 6.
      return originalId.length() > 6 ? originalId.substring(0, 6) : originalId;
   }

   public String generate() {
      // With type 2 and union id u9, the id starts 21u9, followed by six hex characters, the
      // millis and six more hex characters.
      return this.type + "1" + this.currentUnionId() + this.randomShortId() + System.currentTimeMillis() + this.randomShortId();
   }

   public RequestIdGenerator setType(int type) {
      this.type = type;
      return this;
   }

   public RequestIdGenerator setUnionIdProvider(UnionIdProvider unionIdProvider) {
      RequestIdGenerator.unionIdProvider = unionIdProvider;
      return this;
   }

   public interface UnionIdProvider {
      String unionid();
   }
}
