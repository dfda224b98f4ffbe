/*
 * The get and post overloads all lead into request, which runs only on subscription. There
 * buildRequest makes the OkHttp request with token headers and params, execute sends it on the
 * shared client, Jackson parses the body as a CmdResponse of the requested class, and
 * handleResponse unwraps it. The static CACHE map holds raw answer bodies keyed by method, url and
 * text params. It is read before the network for IF_NONE_CACHE_REQUEST and after a network failure
 * for REQUEST_FAILED_READ_CACHE. The network call is synchronous, so it blocks whichever thread
 * subscribes.
 */
package com.dalsatix.wallet.api;

import com.dalsatix.wallet.android.net.Urls;
import com.fasterxml.jackson.databind.JavaType;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Base of the API classes: OkGo-style get/post against the backend. A relative url is taken
 * against Urls.BASE_URL. Every request carries the stored tokens as headers; the answer is a
 * CmdResponse envelope whose data handleResponse hands back (or turns into a CmdException).
 * Each call returns a cold Observable that does the request when subscribed to.
 */
public class BaseApi {

    /** The backend's base url, for callers that build their own urls from it. */
    public static String SERVER = Urls.INSTANCE.getBASE_URL();

    /**
     * Shared by every call; a connect or read timeout comes out of execute as an IOException,
     * which the cache fallback in request can catch.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /** Stored answers by request, for the cache modes. */
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    public <T> Observable<T> get(String url, HttpParams params, Class<T> clazz) {
        return get(url, params, clazz, CacheMode.NO_CACHE);
    }

    public <T> Observable<T> get(String url, HttpParams params, Class<T> clazz, CacheMode cacheMode) {
        return request("GET", url, params, clazz, cacheMode);
    }

    public <T> Observable<T> post(String url, HttpParams params, Class<T> clazz) {
        return post(url, params, clazz, CacheMode.NO_CACHE);
    }

    public <T> Observable<T> post(String url, HttpParams params, Class<T> clazz, CacheMode cacheMode) {
        return request("POST", url, params, clazz, cacheMode);
    }

    /**
     * Code 0 gives the data; any other code throws a CmdException with the envelope's code and msg.
     */
    public <R> R handleResponse(CmdResponse<R> response) {
        // Code 0 counts as success even when data is null; request then turns null into emptyData.
        if (response.getCode() == 0) {
            return response.getData();
        }
        throw new CmdException(response.getCode(), response.getMsg());
    }

    private <T> Observable<T> request(String method, String url, HttpParams params, Class<T> clazz, CacheMode cacheMode) {
        return Observable.fromCallable(() -> {
            Request request = buildRequest(method, url, params);
            // For a GET the query params are already in the url, and for a POST the form params
            // tell keys apart; file params are not part of the key.
            String key = method + " " + request.url() + " " + formKey(params);
            CacheMode mode = cacheMode == null ? CacheMode.NO_CACHE : cacheMode;
            String body = mode == CacheMode.IF_NONE_CACHE_REQUEST ? CACHE.get(key) : null;
            boolean fresh = false;
            if (body == null) {
                try {
                    body = execute(request);
                    fresh = true;
                } catch (IOException e) {
                    // Only IOExceptions fall back here. For example, with
                    // REQUEST_FAILED_READ_CACHE an HTTP 500 reads the last good body for this key,
                    // and without one the original error goes to the subscriber.
                    body = mode == CacheMode.REQUEST_FAILED_READ_CACHE ? CACHE.get(key) : null;
                    if (body == null) throw e;
                }
            }
            JavaType type = JsonMappingUtil.getMapper().getTypeFactory().constructParametricType(CmdResponse.class, clazz);
            CmdResponse<T> response = JsonMappingUtil.fromJson(body, type);
            T data = handleResponse(response);
            // Stored only after handleResponse has passed, so an envelope with a non-zero code is
            // never cached; every mode but NO_CACHE writes here, though only two modes read.
            if (fresh && mode != CacheMode.NO_CACHE) CACHE.put(key, body);
            return data != null ? data : emptyData(clazz);
        });
    }

    /** Calls that return nothing (Void) still emit one item, so their subscribers hear of success. */
    @SuppressWarnings("unchecked")
    private static <T> T emptyData(Class<T> clazz) throws Exception {
        // Null data is accepted only when the caller asked for Void; any other class ends the
        // Observable with this error.
        if (clazz != Void.class) {
            throw new NullPointerException("the answer carries no data");
        }
        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Object unsafe = f.get(null);
        return (T) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, Void.class);
    }

    private static String execute(Request request) throws IOException {
        try (Response response = CLIENT.newCall(request).execute()) {
            // A non-2xx status becomes an IOException so it takes the same cache fallback as a
            // network failure; try-with-resources closes the response.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + request.url());
            }
            return response.body().string();
        }
    }

    private static Request buildRequest(String method, String url, HttpParams params) {
        // A relative url is joined to BASE_URL with no slash added, so the separator must come
        // from one side.
        String full = url.startsWith("http://") || url.startsWith("https://") ? url : Urls.INSTANCE.getBASE_URL() + url;
        HttpUrl httpUrl = HttpUrl.get(full);
        Request.Builder builder = new Request.Builder();
        String cloudToken = ApiUtils.getCloudToken();
        String token = ApiUtils.getToken();
        String eosToken = ApiUtils.getEosToken();
        // Each token header is sent only when that wallet's token is stored; the language follows
        // the default locale at the moment of each call.
        if (!cloudToken.isEmpty()) builder.header("cloudToken", cloudToken);
        if (!token.isEmpty()) builder.header("token", token);
        if (!eosToken.isEmpty()) builder.header("eosToken", eosToken);
        builder.header("Accept-Language", Locale.getDefault().toLanguageTag());
        if ("GET".equals(method)) {
            HttpUrl.Builder ub = httpUrl.newBuilder();
            if (params != null) {
                for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                    for (String v : e.getValue()) ub.addQueryParameter(e.getKey(), v);
                }
            }
            return builder.url(ub.build()).get().build();
        }
        return builder.url(httpUrl).post(body(params)).build();
    }

    private static RequestBody body(HttpParams params) {
        // With no files the body is a url-encoded form, empty when params is null; any file
        // switches the whole body to multipart, text fields included.
        if (params == null || params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                    for (String v : e.getValue()) form.add(e.getKey(), v);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) multi.addFormDataPart(e.getKey(), v);
        }
        for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
            for (File f : e.getValue()) {
                // Each file becomes a part under its key, with its file name and a generic binary
                // type.
                multi.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(MediaType.get("application/octet-stream"), f));
            }
        }
        return multi.build();
    }

    private static String formKey(HttpParams params) {
        return params == null ? "" : params.urlParamsMap.toString();
    }
}
