// Stand-in for the Adobe Media Heartbeat SDK (not served by any registry): a media, chapter, ad,
// ad break or QoS description, kept as plain key/value pairs.
package com.adobe.primetime.va.simple;

import java.util.HashMap;

public class MediaObject extends HashMap<String, Object> {
}
