/*
 * Groups three Double amounts, btc, eth and usd, into one immutable value.
 */
package com.jaldarel.ebtwallet.model

data class ConvertedVolume(
    val btc: Double,
    val eth: Double,
    val usd: Double
)
