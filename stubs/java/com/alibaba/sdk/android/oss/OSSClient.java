// Stand-in for the Aliyun OSS SDK's OSSClient: no cloud storage is reachable here, so an upload
// copies the file into the app's cache folder oss/<bucket>/<key> and answers as the service would.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class OSSClient {
    private final File root;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.root = new File(context.getCacheDir(), "oss");
    }

    public PutObjectResult putObject(PutObjectRequest request) throws IOException {
        File target = new File(new File(root, String.valueOf(request.getBucketName())), request.getObjectKey());
        target.getParentFile().mkdirs();
        Files.copy(new File(request.getUploadFilePath()).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return new PutObjectResult(200);
    }
}
