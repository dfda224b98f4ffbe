// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics): hits are dropped.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    public void send(Map<String, String> hit) {
    }
}
