/*
 * Connects Android string resources and device locales to a LocaleManager2. The constructor
 * registers a resolver that looks up app strings by resource name, optionally under another
 * language parsed by parseLocale. selectLocale picks one of the supported locales by comparing it
 * against the device locales, using a different strategy on each API level. onConfigurationChanged
 * passes the new device locale list to the manager.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.IllformedLocaleException;
import java.util.List;
import java.util.Locale;

public class LocaleResolver {
    @NonNull
    private final Context context;
    @NonNull
    private final LocaleManager2 localeManager;

    /**
     * The resolver reads the context field when it is called, not when it is built, so it sees the
     * value the constructor assigns.
     */
    @SuppressLint({"AppBundleLocaleChanges", "DiscouragedApi"})
    @VisibleForTesting
    final LocaleManager2.StringResolver stringResolver = new LocaleManager2.StringResolver() {
        @Override
        public String getString(@NonNull String resourceName, @Nullable String language) {
            Context resourceContext = context;
            if (language != null) {
                // A copy of the current configuration, with only the locale replaced, yields a
                // context whose resources resolve to that language. For example, "fr_CA" gives
                // Locale fr, CA.
                Locale locale = LocaleResolver.parseLocale(language);
                Configuration configuration = new Configuration(context.getResources().getConfiguration());
                configuration.setLocale(locale);
                resourceContext = context.createConfigurationContext(configuration);
            }

            // The package name always comes from the original context, so names are looked up only
            // in this app's own resources.
            String packageName = context.getPackageName();
            int resId = resourceContext.getResources().getIdentifier(resourceName, "string", packageName);
            // getIdentifier returns 0 for an unknown name, so a missing string gives null rather
            // than an exception.
            return resId != 0 ? resourceContext.getResources().getString(resId) : null;
        }
    };

    public LocaleResolver(@NonNull Context context, @NonNull LocaleManager2 localeManager) {
        this.context = context;
        this.localeManager = localeManager;
        // Registration happens during construction, so the manager can call the resolver as soon
        // as this object exists.
        localeManager.setStringResolver(this.stringResolver);
    }

    @NonNull
    public static Locale parseLocale(@NonNull String tag) {
        // Underscores become hyphens, and split with limit -1 keeps empty trailing parts. For
        // example, "zh_Hant_TW" gives [zh, Hant, TW], so the script is Hant and the country is TW.
        // "es-419" gives country 419, and "en-" gives no country.
        String normalizedTag = tag.replace('_', '-');
        String[] parts = normalizedTag.split("-", -1);
        String language = parts[0];
        String script = "";
        int index = 1;
        // Only a second part of exactly four characters is taken as a script; a different length
        // stays in place as a possible country.
        if (parts.length > 1 && parts[1].length() == 4) {
            script = parts[1];
            index = 2;
        }

        String country = "";
        // The country must be two or three characters. A part like "POSIX" is dropped, and any
        // parts after it are ignored.
        if (parts.length > index && parts[index].length() >= 2 && parts[index].length() <= 3) {
            country = parts[index];
        }

        if (!script.isEmpty() && Build.VERSION.SDK_INT >= 21) {
            // Locale.Builder validates each part and throws IllformedLocaleException for one it
            // rejects.
            try {
                return new Locale.Builder().setLanguage(language).setScript(script).setRegion(country).build();
            } catch (IllformedLocaleException e) {
                // Parts that do not form a valid locale keep the plain constructor below.
            }
        }

        // The third constructor argument is the variant, so a script that reaches this line is
        // stored as the variant. Without a script, the result is just the language and country.
        return new Locale(language, country, script);
    }

    @Nullable
    public Locale selectLocale(@Nullable List<Locale> supportedLocales) {
        // A null or empty list gives null; every other path returns an element of the list.
        if (supportedLocales != null && !supportedLocales.isEmpty()) {
            if (Build.VERSION.SDK_INT >= 26) {
                List<Locale.LanguageRange> ranges = new ArrayList<>();
                LocaleList deviceLocales = this.context.getResources().getConfiguration().getLocales();

                for (int i = 0; i < deviceLocales.size(); ++i) {
                    Locale locale = deviceLocales.get(i);
                    String language = locale.getLanguage();
                    if (!locale.getScript().isEmpty()) {
                        language = language + "-" + locale.getScript();
                    }

                    if (!locale.getCountry().isEmpty()) {
                        language = language + "-" + locale.getCountry();
                    }

                    // Each device locale adds three ranges: its full tag, its bare language, and
                    // language-*. For example, "de-AT" adds de-AT, de and de-*, so an earlier
                    // device locale's ranges come before a later one's.
                    ranges.add(new Locale.LanguageRange(language));
                    ranges.add(new Locale.LanguageRange(locale.getLanguage()));
                    ranges.add(new Locale.LanguageRange(locale.getLanguage() + "-*"));
                }

                Locale match = Locale.lookup(ranges, supportedLocales);
                // If no range matches, the first supported locale is used.
                return match != null ? match : supportedLocales.get(0);
            } else if (Build.VERSION.SDK_INT >= 24) {
                LocaleList deviceLocales = this.context.getResources().getConfiguration().getLocales();

                for (int i = 0; i < deviceLocales.size(); ++i) {
                    Locale locale = deviceLocales.get(i);

                    for (Locale supported : supportedLocales) {
                        // The first pass accepts an exact match.
                        if (locale.equals(supported)) {
                            return supported;
                        }
                    }

                    for (Locale supported : supportedLocales) {
                        // The second pass matches the device language against the supported
                        // locale's whole tag. For example, device en-US matches supported
                        // Locale("en"), whose tag is "en".
                        if (locale.getLanguage().equals(supported.toLanguageTag())) {
                            return supported;
                        }
                    }

                    for (Locale supported : supportedLocales) {
                        // The third pass accepts any supported locale with the same language. All
                        // three passes finish for one device locale before the next is tried.
                        if (locale.getLanguage().equals(supported.getLanguage())) {
                            return supported;
                        }
                    }
                }

                // If no device locale matches, the first supported locale is the fallback.
                return supportedLocales.get(0);
            } else {
                Locale deviceLocale = this.context.getResources().getConfiguration().locale;
                if (deviceLocale != null) {
                    for (Locale supported : supportedLocales) {
                        if (deviceLocale.equals(supported)) {
                            return supported;
                        }
                    }

                    for (Locale supported : supportedLocales) {
                        // toString joins parts with an underscore, so device "en" matches
                        // Locale("en") but not en_US. Since there is no language-only pass, such a
                        // device falls back to the first supported locale.
                        if (deviceLocale.getLanguage().equals(supported.toString())) {
                            return supported;
                        }
                    }
                }

                return supportedLocales.get(0);
            }
        } else {
            return null;
        }
    }

    public void onConfigurationChanged(@NonNull Configuration configuration) {
        List<Locale> deviceLocales = new ArrayList<>();
        // On API 24 and later, every configured locale is sent in order; earlier versions send
        // only the single configuration.locale.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList locales = configuration.getLocales();

            for (int i = 0; i < locales.size(); ++i) {
                deviceLocales.add(locales.get(i));
            }
        } else {
            deviceLocales.add(configuration.locale);
        }

        // The manager receives a new list on each call.
        this.localeManager.setSystemLocales(deviceLocales);
    }
}
