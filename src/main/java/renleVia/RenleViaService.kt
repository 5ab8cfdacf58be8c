package renleVia

/**
 * Fetches header-bidding key-values to add to the ad stream request.
 */
interface RenleViaService {
    suspend fun fetchBids(params: RenleViaParams, isDebugMode: Boolean): Map<String, String>
}
