// Stand-in for Boxing's BaseMedia: one picked file.
package com.bilibili.boxing.model.entity;

import java.io.Serializable;

public class BaseMedia implements Serializable {
    private final String path;

    public BaseMedia(String path) {
        this.path = path;
    }

    /** The picked file's absolute path. */
    public String getPath() {
        return path;
    }
}
