/*
 * Latest-version answer parsed by Gson: VersionUtil compares versionCode, shows versionName, and
 * opens url.
 */
package com.garvotec.eggplant.model.entity;

public class VersionEntity {

    private int versionCode;
    private String versionName;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }
}
