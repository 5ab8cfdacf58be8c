/*
 * Builds SourcePoint privacy parameters, preferring the current config values and falling back to
 * bundled resources field by field.
 */
package com.prinoza.android.tveapps.app.utils.providers

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.SourcePointParamsProvider
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.SourcePointParamsProvider.Params
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider

class CTVSourcePointParamsProvider(
    private val resProvider: ResProvider,
    private val buildProvider: BuildProvider,
    private val configRepository: ConfigRepository
) : SourcePointParamsProvider {

    override fun provide(): Params {
        // configFlow.value is read separately for each field, and each one falls back on its own.
        // For example, a config with an accountID but no propertyName gives the config account id
        // and the resource property name. A null config makes all three come from resources.
        return Params(
            accountId = configRepository.configFlow.value?.vendor?.sourcepoint?.accountID ?: getDefaultAccountId(),
            propertyName = configRepository.configFlow.value?.vendor?.sourcepoint?.propertyName ?: getDefaultPropertyName(),
            ccpaPmId = configRepository.configFlow.value?.vendor?.sourcepoint?.ccpaPMID ?: getDefaultCcpaPmId()
        )
    }

    private fun getDefaultAccountId(): Int = resProvider.getInteger(R.integer.source_point__account_id)
    /**
     * isAndroidBuild chooses between the androidtv and firetv resource variants. The same choice
     * is made for the CCPA privacy-manager id below.
     */
    private fun getDefaultPropertyName(): String = resProvider.getString(
        if (buildProvider.isAndroidBuild) R.string.source_point__androidtv_property_name else R.string.source_point__firetv_property_name
    )

    private fun getDefaultCcpaPmId(): String = resProvider.getString(
        if (buildProvider.isAndroidBuild) R.string.source_point__androidtv_ccpa_pm_id else R.string.source_point__firetv_ccpa_pm_id
    )
}
