// Stand-in for OkGo's CacheMode (com.lzy.okgo, not served): the cache modes the app passes to its API calls.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Network only; nothing is read from the cache. */
    NO_CACHE,
    /** Network first; a stored answer is read when the request fails. */
    REQUEST_FAILED_READ_CACHE,
    /** A stored answer when there is one, the network otherwise. */
    IF_NONE_CACHE_REQUEST
}
