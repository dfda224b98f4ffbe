// Stand-in for zhy okhttputils' Callback (com.zhy.http.okhttp, not served).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    public void onBefore(Request request, int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** A readable reason for a failed request: the exception's message, else the HTTP status. */
    public String a(Exception e, Response response) {
        if (e != null && e.getMessage() != null) return e.getMessage();
        return response != null ? "HTTP " + response.code() : String.valueOf(e);
    }
}
