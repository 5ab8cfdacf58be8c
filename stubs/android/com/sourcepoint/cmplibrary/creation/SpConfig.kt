// Stand-in for the Sourcepoint consent library (com.sourcepoint.cmplibrary:cmplibrary), which no
// registry here serves: only the members the app calls. There is no consent service: every load
// reports CCPA as not applying (US privacy string "1---") and the privacy manager is unavailable.
package com.sourcepoint.cmplibrary.creation

import com.sourcepoint.cmplibrary.exception.CampaignType

class SpConfig(val accountId: Int, val propertyName: String, val messageTimeout: Long, val campaigns: List<CampaignType>)

class SpConfigDataBuilder {
    var accountId: Int = 0
    var propertyName: String = ""
    var messageTimeout: Long = 0L
    private val campaigns = mutableListOf<CampaignType>()

    operator fun CampaignType.unaryPlus() {
        campaigns.add(this)
    }

    fun build() = SpConfig(accountId, propertyName, messageTimeout, campaigns)
}

fun config(block: SpConfigDataBuilder.() -> Unit): SpConfig = SpConfigDataBuilder().apply(block).build()
