// Stand-in for Huawei's install-referrer API (com.huawei.hms:ads-installreferrer), which no
// registry here serves: Branch names this listener in a class the JVM loads whenever Branch reads
// the app stores' referrers. No Huawei store is ever connected.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
