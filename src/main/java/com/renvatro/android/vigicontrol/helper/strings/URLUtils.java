package com.renvatro.android.vigicontrol.helper.strings;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Small rewrites of URLs and content types before a request is made.
 */
public class URLUtils {

    /**
     * The URL without every query parameter called name: "http://h:80/p?a=1&Oauth_Token=x&b=2"
     * without "Oauth_Token" gives "http://h:80/p?a=1&b=2". Throws for a URL without a scheme.
     */
    public static String removeParameterFromQuery(String url, String name) throws MalformedURLException {
        URL parsed = new URL(url);
        String query = parsed.getQuery();
        if (query == null) {
            return url;
        }
        StringBuilder kept = new StringBuilder();
        for (String parameter : query.split("&")) {
            String key = parameter.contains("=") ? parameter.substring(0, parameter.indexOf('=')) : parameter;
            if (parameter.isEmpty() || key.equals(name)) {
                continue;
            }
            if (kept.length() > 0) {
                kept.append('&');
            }
            kept.append(parameter);
        }
        String base = url.substring(0, url.indexOf('?'));
        String ref = parsed.getRef() != null ? "#" + parsed.getRef() : "";
        return kept.length() > 0 ? base + "?" + kept + ref : base + ref;
    }

    /**
     * A content type OkHttp can parse: spaces and line breaks removed around its parts
     * ("image/jpeg ; charset = utf-8" gives "image/jpeg; charset=utf-8"); none gives
     * application/octet-stream.
     */
    public static String cleanType(String contentType) {
        if (contentType == null || contentType.trim().isEmpty()) {
            return "application/octet-stream";
        }
        StringBuilder clean = new StringBuilder();
        for (String part : contentType.split(";")) {
            String trimmed = part.replaceAll("\\s+", "");
            if (trimmed.isEmpty()) {
                continue;
            }
            if (clean.length() > 0) {
                clean.append("; ");
            }
            clean.append(trimmed);
        }
        return clean.toString();
    }
}
