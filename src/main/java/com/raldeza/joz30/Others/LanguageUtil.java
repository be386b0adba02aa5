package com.raldeza.joz30.Others;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LanguageUtil {

    /**
     * Applies the language to the default locale and to the context's resources. An empty or null
     * code changes nothing.
     */
    public static void changeLanguage(Context context, String language) {
        if (language == null || language.isEmpty())
            return;
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
