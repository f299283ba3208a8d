package com.jaldarel.ebtwallet.model

/**
 * BscScan's stats/bnbprice answer. The BNB price in USD arrives as text in result.ethusd; either
 * may be null when the answer carries no price.
 */
data class LatestUsdPrice(
    val result: Result?
) {
    data class Result(
        val ethusd: String?
    )
}
