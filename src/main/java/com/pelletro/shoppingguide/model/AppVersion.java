/*
 * The backend's answer to the app version query, filled by Gson from the keys version_name,
 * version_code and download_url.
 */
package com.pelletro.shoppingguide.model;

public class AppVersion {
    private String version_name;
    private int version_code;
    private String download_url;

    public String getVersion_name() {
        return version_name;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getDownload_url() {
        return download_url;
    }
}
