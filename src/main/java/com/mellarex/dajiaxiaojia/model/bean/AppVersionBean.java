/*
 * Mutable holder for an integer version code, a description text and a location string, each with
 * a plain getter and setter and no checks.
 */
package com.mellarex.dajiaxiaojia.model.bean;

/**
 * 版本信息
 */
public class AppVersionBean {
    /**
     * Defaults to 0 until set. Being an int, two codes compare numerically.
     */
    private int versionCode;
    private String versionDesc;
    private String appLocation;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getAppLocation() {
        return appLocation;
    }

    public void setAppLocation(String appLocation) {
        this.appLocation = appLocation;
    }
}
