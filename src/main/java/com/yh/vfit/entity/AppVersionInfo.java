/*
 * Mutable record of one app release: identifier, creation time, release notes, flag and type
 * codes, install location, lowest version, app name and version. It can be built in one call
 * through the full constructor, or empty and then filled field by field through the setters.
 */
package com.yh.vfit.entity;

import androidx.annotation.NonNull;

public class AppVersionInfo {

    /**
     * Boxed Long, so an unset id is null, while the primitive fields (createTime, flag, type)
     * default to 0.
     */
    private Long id;               // ID
    private long createTime;   // 更新时间
    private String describe;       // 更新说明
    private int flag;              // 标志
    private String installLocation;// 存储路径
    private String lowestVersion;  // 最低版本号
    private int type;              // 类型
    private String appName;        // 应用名称
    private String version;        // 版本号

    /**
     * Arguments are positional, and flag and type are both int, so swapping them compiles without
     * error. The same holds for the String arguments lowestVersion, appName and version.
     */
    public AppVersionInfo(Long id, long createTime, String describe, int flag, String installLocation,
            String lowestVersion, int type, String appName, String version) {
        this.id = id;
        this.createTime = createTime;
        this.describe = describe;
        this.flag = flag;
        this.installLocation = installLocation;
        this.lowestVersion = lowestVersion;
        this.type = type;
        this.appName = appName;
        this.version = version;
    }

    /**
     * Leaves id and every String field null and the three primitive fields 0, for callers that
     * fill the object through setters.
     */
    public AppVersionInfo() {
    }

    public String getAppName() {
        return appName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescribe() {
        return describe;
    }

    public int getFlag() {
        return flag;
    }

    public Long getId() {
        return id;
    }

    public String getInstallLocation() {
        return installLocation;
    }

    public String getLowestVersion() {
        return lowestVersion;
    }

    public int getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInstallLocation(String installLocation) {
        this.installLocation = installLocation;
    }

    public void setLowestVersion(String lowestVersion) {
        this.lowestVersion = lowestVersion;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @NonNull
    @Override
    public String toString() {
        // The label is "AppVersion{", and installLocation, lowestVersion and version are printed
        // without quotes, unlike describe.
        return "AppVersion{" +
                "id=" + id +
                ", createTime=" + createTime +
                ", describe='" + describe + '\'' +
                ", flag=" + flag +
                ", installLocation=" + installLocation +
                ", lowestVersion=" + lowestVersion +
                ", type=" + type +
                ", version=" + version +
                '}';
    }

}
