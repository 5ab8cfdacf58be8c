// Stand-in for the Sourcepoint consent library (com.sourcepoint.cmplibrary:cmplibrary), which no
// registry here serves: only the members the app calls. There is no consent service: every load
// reports CCPA as not applying (US privacy string "1---") and the privacy manager is unavailable.
package com.sourcepoint.cmplibrary.model.exposed

enum class ActionType { ACCEPT_ALL, REJECT_ALL, SAVE_AND_EXIT, SHOW_OPTIONS, MSG_CANCEL }

enum class PmType { APP_V1, OTT_V1 }

class CCPAConsent(val applies: Boolean, val uspstring: String)

class SPCCPA(val consent: CCPAConsent)

class SPConsents(val ccpa: SPCCPA?)
