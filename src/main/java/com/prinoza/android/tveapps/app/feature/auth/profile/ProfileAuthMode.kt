/*
 * Two enum constants, PROMPT and DEFAULT, used as the profile auth mode argument.
 */
package com.prinoza.android.tveapps.app.feature.auth.profile

enum class ProfileAuthMode {
    PROMPT, DEFAULT
}
