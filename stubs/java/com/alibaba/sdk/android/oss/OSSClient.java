// Stand-in for the Aliyun OSS SDK's OSSClient: an upload PUTs the file's bytes to the endpoint it
// was made with, path-style as the SDK does for an IP endpoint (<endpoint>/<bucket>/<key>), and
// answers with the service's status code; any other status fails as the SDK's service error would.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

public class OSSClient {
    private final String endpoint;
    private final ClientConfiguration conf;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.endpoint = endpoint.replaceAll("/+$", "");
        this.conf = conf;
    }

    public PutObjectResult putObject(PutObjectRequest request) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(endpoint + "/" + request.getBucketName() + "/" + request.getObjectKey()).openConnection();
        c.setConnectTimeout(conf.connectionTimeout);
        c.setReadTimeout(conf.socketTimeout);
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            Files.copy(Paths.get(request.getUploadFilePath()), out);
        }
        int status = c.getResponseCode();
        c.disconnect();
        if (status / 100 != 2) throw new IOException("OSS upload failed: HTTP " + status);
        return new PutObjectResult(status);
    }
}
