// Stand-in for the Sourcepoint consent library (com.sourcepoint.cmplibrary:cmplibrary), which no
// registry here serves: only the members the app calls. There is no consent service: every load
// reports CCPA as not applying (US privacy string "1---") and the privacy manager is unavailable.
package com.sourcepoint.cmplibrary.core.nativemessage

class MessageStructure
