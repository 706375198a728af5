package com.daltatix.entity;

import java.io.Serializable;

/**
 * The backend's answer about the newest app version.
 */
public class VersionInfo implements Serializable {

    private int code;

    private String err;

    private Result result;

    public int getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        /** Whether a newer version than the one sent exists. */
        private boolean update;
        /** The newest version, e.g. "V2.6.0". */
        private String version;
        /** What the new version brings. */
        private String detail;

        public boolean isUpdate() {
            return update;
        }

        public String getVersion() {
            return version;
        }

        public String getDetail() {
            return detail;
        }

        @Override
        public String toString() {
            return "Result{update=" + update + ", version=" + version + ", detail=" + detail + "}";
        }
    }

    @Override
    public String toString() {
        return "VersionInfo{code=" + code + ", err=" + err + ", result=" + result + "}";
    }
}
