// Stand-in for the Aliyun OSS SDK's OSSLog.
package com.alibaba.sdk.android.oss.common;

public class OSSLog {
    private static boolean enabled;

    /** Turns the SDK's logging on. */
    public static void a() { enabled = true; }
}
