// Stand-in for OkGo's HttpParams (com.lzy.okgo, not served): ordered request parameters, plain values
// and files, as the app's API classes fill them.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpParams {
    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public HttpParams() {
    }

    public HttpParams(String key, String value) {
        put(key, value);
    }

    public HttpParams(String key, File file) {
        put(key, file);
    }

    public void put(String key, String value) {
        put(key, value, true);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value), true);
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value), true);
    }

    public void put(String key, File file) {
        if (key == null || file == null) return;
        List<File> files = new ArrayList<>();
        files.add(file);
        fileParamsMap.put(key, files);
    }

    /** Puts every entry; with isReplace false a value is added beside those already under its key. */
    public void put(Map<String, String> params, boolean... isReplace) {
        if (params == null) return;
        boolean replace = isReplace.length == 0 || isReplace[0];
        for (Map.Entry<String, String> e : params.entrySet()) {
            put(e.getKey(), e.getValue(), replace);
        }
    }

    private void put(String key, String value, boolean replace) {
        if (key == null) return;
        List<String> values = urlParamsMap.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value == null ? "" : value);
    }
}
