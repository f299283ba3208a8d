package com.jaldarel.ebtwallet.model

/**
 * One coin of CoinGecko's search answer; large is the icon URL.
 */
data class Coin(
    val id: String,
    val name: String,
    val symbol: String,
    val large: String
)
