package com.prinoza.android.tveapps.app.feature.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.feature.settings.model.SettingItem
import com.prinoza.android.tveapps.app.utils.extentions.isDevOptionsNeeded
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.safeData
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.privacypolicy.IsCcpaApplicableUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.GetCopyrightTextUseCase
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.GetTroubleshootingSessionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.SaveTroubleshootingSessionUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider

import graphql.core.model.Config

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Suppress("LongParameterList")
class SettingsViewModel(
    private val getCopyrightTextUseCase: GetCopyrightTextUseCase,
    private val getConfigUseCase: GetConfigUseCase,
    private val buildProvider: BuildProvider,
    private val platformProvider: PlatformProvider,
    analytics: AnalyticsManager,
    private val isCcpaApplicableUseCase: IsCcpaApplicableUseCase,
    private val getTroubleshootingSessionUseCase: GetTroubleshootingSessionUseCase,
    private val saveTroubleshootingSessionUseCase: SaveTroubleshootingSessionUseCase,
) : ViewModel() {

    /**
     * Stays null until the footer coroutine finishes.
     */
    private val _footerState = MutableStateFlow<FooterState?>(null)
    val footerState: StateFlow<FooterState?> = _footerState.asStateFlow()

    private val _settingsList = MutableStateFlow<List<SettingItem>>(emptyList())
    val settingsList: StateFlow<List<SettingItem>> = _settingsList.asStateFlow()

    /**
     * fetchFooter and refresh each launch a separate coroutine, so the footer and the list can
     * arrive in either order.
     */
    init {
        fetchFooter()
        refresh()
        analytics.sendEvent(Event.SettingsScreenLoad())
    }

    fun refresh() {
        viewModelScope.launch {
            getSettingItems()
        }
    }

    /**
     * The session flag is saved before the rebuild so the new list can include Troubleshooting if
     * the stored session reads as alive.
     */
    suspend fun startTroubleShootingSession() {
        saveTroubleshootingSessionUseCase(true)
        getSettingItems()
    }

    /**
     * A null anywhere in the chain yields false, so a failed or empty lookup counts as no live
     * session.
     */
    suspend fun isTroubleShootSessionAlive(): Boolean =
        getTroubleshootingSessionUseCase(Unit).safeData?.isSessionAlive == true

    private fun fetchFooter() {
        viewModelScope.launch {
            _footerState.value = FooterState(
                "${buildProvider.getVersionName()} (${buildProvider.getVersionCode()})",
                (getCopyrightTextUseCase(Unit) as? DataResult.Success)?.data
            )
        }
    }

    private suspend fun getSettingItems() {
        val result = getConfigUseCase(Unit)
        // Non-success results are dropped, so the list keeps its previous value, which is empty on
        // the first load.
        if (result is DataResult.Success) {
            configureSettings(result.data)
        }
    }

    /**
     * The order of the adds is the display order, with Profile always first. SVOD builds omit
     * TvProvider, Legal, AdChoices and Nielsen. Only SVOD builds can show PrivacyNotice and
     * TermsOfUse, and only when the brand's policy or terms JSON is present.
     */
    private suspend fun configureSettings(data: Config) {
        val list = mutableListOf<SettingItem>()
        list.add(SettingItem.Profile)
        if (!buildProvider.isSVODBuild()) {
            list.add(SettingItem.TvProvider)
        }
        if (platformProvider.getPlatform() == Platform.FIRE_TV) {
            list.add(SettingItem.VoiceControl)
        }
        if (data.settings?.contact != null) {
            list.add(SettingItem.Support)
        }
        if (data.settings?.legal != null &&
            !buildProvider.isSVODBuild()
        ) {
            list.add(SettingItem.Legal)
        }
        if (isCcpaApplicable()) list.add(SettingItem.PrivacyChoices)
        if (data.brand?.policyJSON != null && buildProvider.isSVODBuild()) {
            list.add(SettingItem.PrivacyNotice)
        }
        if (data.brand?.termsJSON != null && buildProvider.isSVODBuild()) {
            list.add(SettingItem.TermsOfUse)
        }
        if (data.settings?.accessibility != null) {
            list.add(SettingItem.Accessibility)
        }
        if (!buildProvider.isSVODBuild()) {
            list.add(SettingItem.AdChoices)
        }

        if (data.settings?.nielsen != null && !buildProvider.isSVODBuild()) {
            list.add(SettingItem.Nielsen)
        }

        if (isDevOptionsNeeded()) {
            list.add(SettingItem.DevOptions)
        }

        if (isTroubleShootSessionAlive()) {
            list.add(SettingItem.Troubleshooting)
        }

        // The whole list is replaced in one assignment, so collectors never see a partly built
        // list.
        _settingsList.value = list
    }

    /**
     * Null data counts as not applicable.
     */
    private suspend fun isCcpaApplicable(): Boolean =
        isCcpaApplicableUseCase(Unit).safeData ?: false

    /**
     * Unlike refresh, this runs in the caller's coroutine and returns only after the list is set
     * or left unchanged on failure.
     */
    suspend fun refreshList() {
        getSettingItems()
    }

    data class FooterState(val versionName: String?, val copyright: String?)
}
