/*
 * Carries module names and locales to be installed, assembled through a Builder: callers get one
 * from newBuilder, add module names, then call build, which copies the builder's lists into the
 * request.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SplitInstallRequest {
   private final List<String> moduleNames;
   private final List<Locale> languages;

   private SplitInstallRequest(SplitInstallRequest.Builder builder) {
      // Copying both lists lets one Builder keep adding names and build again without changing
      // requests it already built.
      this.moduleNames = new ArrayList(builder.moduleNames);
      this.languages = new ArrayList(builder.languages);
   }

   public static SplitInstallRequest.Builder newBuilder() {
      return new SplitInstallRequest.Builder();
   }

   public List<Locale> getLanguages() {
      return this.languages;
   }

   /**
    * Returns the request's own list, not a copy, so a caller's edits change this request.
    */
   public List<String> getModuleNames() {
      return this.moduleNames;
   }

   public String toString() {
      return String.format("SplitInstallRequest{modulesNames=%s,languages=%s}", this.moduleNames, this.languages);
   }

   public static class Builder {
      private final List<String> moduleNames = new ArrayList();
      private final List<Locale> languages = new ArrayList();

      private Builder() {
      }

      /**
       * Names are appended in call order; duplicates and nulls are not filtered.
       */
      public SplitInstallRequest.Builder addModuleName(String moduleName) {
         this.moduleNames.add(moduleName);
         return this;
      }

      public SplitInstallRequest build() {
         return new SplitInstallRequest(this);
      }
   }
}
