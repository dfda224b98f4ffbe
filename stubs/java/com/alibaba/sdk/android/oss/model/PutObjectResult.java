// Stand-in for the Aliyun OSS SDK's upload result.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final int statusCode;

    public PutObjectResult(int statusCode) { this.statusCode = statusCode; }

    public int getStatusCode() { return statusCode; }
}
