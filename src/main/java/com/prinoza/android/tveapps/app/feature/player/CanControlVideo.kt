/*
 * Returns true only when no up-next screen is shown and ads are not known to be playing.
 */
package com.prinoza.android.tveapps.app.feature.player

import videoplayer.model.AdsState
import videoplayer.model.isPlaying

private  fun canControlVideo(upNextState: PlayerViewModel.UpNextState?, adsState: AdsState?): Boolean {
    return upNextState == null && adsState?.isPlaying != true
}
