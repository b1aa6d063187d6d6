// Stand-in for org.webrtc (native WebRTC engine, not buildable here): no media flows.
package org.webrtc;

import android.util.Log;

public class Logging {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
