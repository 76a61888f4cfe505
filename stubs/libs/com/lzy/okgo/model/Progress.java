// Stand-in for OkGo's com.lzy.okgo.model.Progress, written from its callers in this app
// (FileCallback.downloadProgress in MainActivity and AboutActivity reads fraction).
package com.lzy.okgo.model;

/**
 * How far a download has got.
 */
public class Progress {
    /** Share of the body written so far, 0 to 1. */
    public float fraction;
}
