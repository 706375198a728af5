/*
 * Immutable set of three flags made through Builder; each stays false unless its setter is called,
 * and build copies them into final fields.
 */
package com.welnolor.sdk.dto;

/**
 * Options the app passes to ADP.initialize.
 */
public class ADPConfig {

    private final boolean disablePersonalRecommand;
    private final boolean permissionAppList;
    private final boolean debug;

    /**
     * Private, so instances come only from Builder.build.
     */
    private ADPConfig(Builder builder) {
        this.disablePersonalRecommand = builder.disablePersonalRecommand;
        this.permissionAppList = builder.permissionAppList;
        this.debug = builder.debug;
    }

    public boolean isDisablePersonalRecommand() {
        return disablePersonalRecommand;
    }

    public boolean isPermissionAppList() {
        return permissionAppList;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private boolean disablePersonalRecommand;
        private boolean permissionAppList;
        private boolean debug;

        public Builder disablePersonalRecommand(boolean disable) {
            this.disablePersonalRecommand = disable;
            return this;
        }

        public Builder setPermissionAppList(boolean permission) {
            this.permissionAppList = permission;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Each call makes a new config; changing the builder afterwards does not touch configs
         * built before.
         */
        public ADPConfig build() {
            return new ADPConfig(this);
        }
    }
}
