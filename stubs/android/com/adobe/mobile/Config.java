// Stand-in for the Adobe Mobile SDK (not served by any registry): keeps the context, the debug
// flag and the configuration read from the stream that overrides the bundled config file.
package com.adobe.mobile;

import android.content.Context;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class Config {
    static Context context;
    static boolean debugLogging;
    static String configuration;

    private Config() {
    }

    public static void setContext(Context context) {
        Config.context = context;
    }

    public static void setDebugLogging(Boolean debugLogging) {
        Config.debugLogging = debugLogging;
    }

    public static void overrideConfigStream(InputStream stream) {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            configuration = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            configuration = null;
        }
    }
}
