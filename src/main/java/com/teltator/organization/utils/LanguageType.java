package com.teltator.organization.utils;

/**
 * The two languages of the app, with the language code that preferences and locales carry.
 */
public enum LanguageType {
    /**
     * The codes come from Constants, the same values saved under Constants.LANGUAGE.
     */
    CHINESE(Constants.CHINESE),
    ENGLISH(Constants.ENGLISH);

    private final String language;

    LanguageType(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
