// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2), which no registry serves: the outcome of a permission request.
package com.tbruyelle.rxpermissions2;

public class Permission {

    /** The permission's name (for a combined result, the names joined with ", "). */
    public final String name;
    public final boolean granted;
    /** Denied, but the system would still ask again (the user did not choose "don't ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
