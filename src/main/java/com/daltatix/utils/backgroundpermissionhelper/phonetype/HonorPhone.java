package com.daltatix.utils.backgroundpermissionhelper.phonetype;

/**
 * Honor phones: the same guide as Huawei's, in Honor's own phone manager.
 */
public class HonorPhone extends HuaweiPhone {

    public HonorPhone(String name) {
        super(name);
    }

    @Override
    protected String getManagerPackage() {
        return "com.hihonor.systemmanager";
    }
}
