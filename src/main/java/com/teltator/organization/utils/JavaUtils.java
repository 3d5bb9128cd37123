package com.teltator.organization.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

public class JavaUtils {

    /**
     * Hides the soft keyboard shown for the view's window.
     */
    public static void closeInputMethod(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no service or no view this does nothing.
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The app's language code, by the rule of BaseActivity.initLanguage: the saved language, or
     * the phone's, is Chinese when it contains "zh", and English otherwise.
     */
    public static String getLocalLanguage(SharedPreferences preferences) {
        // The saved language wins; the phone's default applies only when none is saved.
        String language = preferences.getString(Constants.LANGUAGE, Locale.getDefault().getLanguage());
        // contains, not equals: any code holding the Chinese code counts as Chinese, and anything
        // else is English.
        return language.contains(LanguageType.CHINESE.getLanguage())
                ? LanguageType.CHINESE.getLanguage() : LanguageType.ENGLISH.getLanguage();
    }
}
