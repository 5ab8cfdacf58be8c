// Stand-in for the Adobe Media Heartbeat SDK (not served by any registry): the tracker settings,
// kept as given.
package com.adobe.primetime.va.simple;

public class MediaHeartbeatConfig {
    public String trackingServer;
    public String channel;
    public String appVersion;
    public String playerName;
    public Boolean ssl;
    public Boolean debugLogging;
}
