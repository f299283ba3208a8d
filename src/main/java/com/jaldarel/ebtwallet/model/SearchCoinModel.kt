package com.jaldarel.ebtwallet.model

/**
 * CoinGecko's search answer; only the matching coins are read.
 */
data class SearchCoinModel(
    val coins: List<Coin>
)
