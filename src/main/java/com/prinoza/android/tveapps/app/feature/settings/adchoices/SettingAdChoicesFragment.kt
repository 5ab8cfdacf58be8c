/*
 * Shows the ad choices settings screen purely from its layout resource.
 */
package com.prinoza.android.tveapps.app.feature.settings.adchoices

import androidx.fragment.app.Fragment
import com.prinoza.android.tveapps.R

class SettingAdChoicesFragment : Fragment(R.layout.fragment_setting_adchoices)
