/*
 * Holds one hardware version record with eleven private fields. Only the description, file path,
 * update flag and version string can be read back, and the class declares no constructor or
 * setters, so none of its fields can be set from within the class.
 */
package com.yh.vfit.entity.device;

public class HardwareVersion {
    private String id;           // 硬件版本ID
    private String version;      // 硬件版本号
    private String fileType;     // 文件类型
    private String filePath;     // 版本所对应的升级文件路径
    private String subVersion;   // 子版本号
    private long upgradeNum;     // 升级次数
    private long updateFlag;     // 升级标志
    private long upTime;         // 版本上传时间
    private String language;      // 版本适用语言
    private String describe;     // 版本描述
    private String watchId;      // 版本所属手表ID

    public String getDescribe() {
        return describe;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * The flag is handed back as a raw long; this class gives its values no meaning or range.
     */
    public long getUpdateFlag() {
        return updateFlag;
    }

    public String getVersion() {
        return version;
    }
}
