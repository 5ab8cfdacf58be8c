// Stand-in for the comScore Android analytics SDK (com.comscore:android-analytics), whose native
// library does not load on the host JVM: only the members the app calls. It keeps the configured
// publishers and application name and whether it was started; nothing is sent anywhere.
package com.comscore

import android.content.Context

object Analytics {
    private val configuration = Configuration()
    private var logLevel = 0
    private var started = false

    @JvmStatic
    fun getConfiguration(): Configuration = configuration

    @JvmStatic
    fun setLogLevel(level: Int) {
        logLevel = level
    }

    @JvmStatic
    fun start(context: Context) {
        started = true
    }
}

class Configuration {
    val clients = mutableListOf<PublisherConfiguration>()
    var applicationName: String? = null
        private set

    fun addClient(client: PublisherConfiguration) {
        clients += client
    }

    fun setApplicationName(name: String?) {
        applicationName = name
    }
}

class PublisherConfiguration private constructor(val publisherId: String?) {
    class Builder {
        private var publisherId: String? = null

        fun publisherId(id: String?) = apply { publisherId = id }

        fun build() = PublisherConfiguration(publisherId)
    }
}
