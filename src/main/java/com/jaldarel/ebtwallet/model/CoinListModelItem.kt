package com.jaldarel.ebtwallet.model

/**
 * One coin of CoinGecko's coins/markets answer; names match the JSON keys. A null price or change
 * in the JSON leaves the Double at 0.0.
 */
data class CoinListModelItem(
    val id: String,
    val symbol: String,
    val name: String,
    val image: String,
    val current_price: Double,
    val price_change_24h: Double
)
