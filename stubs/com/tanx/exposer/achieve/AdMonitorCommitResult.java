// Stand-in for the Tanx ad SDK's exposure monitor (com.tanx.exposer.achieve), which no registry serves:
// what a commit of monitor URLs answers.
package com.tanx.exposer.achieve;

public enum AdMonitorCommitResult {
    /** The URLs were taken; they are sent later. */
    COMMITED
}
