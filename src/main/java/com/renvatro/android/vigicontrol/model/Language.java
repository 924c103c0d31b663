package com.renvatro.android.vigicontrol.model;

/**
 * A language the app can show: its English name ("Spanish") and its locale code ("es", "en-us").
 */
public class Language {

    private String language;
    private String code;

    public Language(String language, String code) {
        this.language = language;
        this.code = code;
    }

    public String getLanguage() {
        return language;
    }

    public String getCode() {
        return code;
    }
}
