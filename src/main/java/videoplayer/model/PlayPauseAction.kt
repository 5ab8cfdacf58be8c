/*
 * Two-value command telling the player whether to play or pause.
 */
package videoplayer.model

sealed class PlayPauseAction {
    object ActionPlay: PlayPauseAction()
    object ActionPause: PlayPauseAction()
}
