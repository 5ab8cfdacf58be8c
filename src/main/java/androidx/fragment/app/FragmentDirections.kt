/*
 * Exposes one factory per settings destination as static-style calls on a class that is never
 * instantiated. Each factory forwards its arguments, if any, unchanged to the matching
 * NavGraphSettingsDirections function and returns that NavDirections as is. Callers can therefore
 * get navigation directions by going through this class instead of referencing
 * NavGraphSettingsDirections themselves.
 */
package androidx.fragment.app

import androidx.navigation.NavDirections

import com.prinoza.android.tveapps.NavGraphSettingsDirections
import com.prinoza.android.tveapps.app.feature.info.Params

/**
 * The private constructor means no instances exist, so the companion members are the only way to
 * use this class.
 */
class FragmentDirections private constructor() {
    companion object {
        fun actionToProfile(): NavDirections {
            return NavGraphSettingsDirections.actionToProfile()
        }

        /**
         * Kotlin callers may omit forceFocus, which then defaults to false, while Java callers
         * must always pass it because no overloads are generated.
         */
        fun actionToProvider(forceFocus: Boolean = false): NavDirections {
            return NavGraphSettingsDirections.actionToProvider(forceFocus)
        }

        fun actionToSupportFragment(): NavDirections {
            return NavGraphSettingsDirections.actionToSupportFragment()
        }

        fun actionToLegalFragment(): NavDirections {
            return NavGraphSettingsDirections.actionToLegalFragment()
        }

        fun actionToPrivacyChoicesFragment(): NavDirections {
            return NavGraphSettingsDirections.actionToPrivacyChoicesFragment()
        }

        fun actionToAccessibilityFragment(): NavDirections {
            return NavGraphSettingsDirections.actionToAccessibilityFragment()
        }

        fun actionToAdChoicesFragment(): NavDirections {
            return NavGraphSettingsDirections.actionToAdChoicesFragment()
        }

        /**
         * settingsItemType is passed through without any check, so any string, including an empty
         * one, reaches the destination.
         */
        fun actionToScrollTextFragment(settingsItemType: String): NavDirections {
            return NavGraphSettingsDirections.actionToScrollTextFragment(settingsItemType)
        }

        fun actionToEnvironmentsFragment(): NavDirections {
            return NavGraphSettingsDirections.actionToEnvironmentsFragment()
        }

        fun actionToVoiceControlFragment(): NavDirections {
            return NavGraphSettingsDirections.actionToVoiceControlFragment()
        }

        fun actionToTroubleshootingFragment(): NavDirections {
            return NavGraphSettingsDirections.actionToTroubleshootingFragment()
        }

        /**
         * The Params object is forwarded by reference rather than copied or validated here.
         */
        fun actionToInfoDialog(params: Params): NavDirections {
            return NavGraphSettingsDirections.actionToInfoDialog(params)
        }

        /**
         * requestKey is passed on unchanged.
         */
        fun actionToInputDialog(requestKey: String): NavDirections {
            return NavGraphSettingsDirections.actionToInputDialog(requestKey)
        }

        fun actionToLearnMoreDialog(): NavDirections {
            return NavGraphSettingsDirections.actionToLearnMoreDialog()
        }
    }
}
