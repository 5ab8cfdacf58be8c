/*
 * Outcome of an ad stream lookup: URL plus stream id, or failure.
 */
package videoplayer.model

sealed class AdUrlState {
    data class Success(val url: String, val streamId: String) : AdUrlState()
    object Error : AdUrlState()
}
