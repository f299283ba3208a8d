package com.jaldarel.ebtwallet.model

/**
 * CoinGecko's coins/{id} answer, holding only the keys the details screen reads; names match the
 * JSON keys.
 */
data class CoinDetailsModel(
    val name: String,
    val symbol: String,
    val image: Image,
    val description: Description,
    val market_data: MarketData
) {
    data class Image(
        val large: String
    )

    /**
     * The description text per language; only English is read.
     */
    data class Description(
        val en: String
    )

    data class MarketData(
        val current_price: CurrencyValue,
        val price_change_percentage_1h_in_currency: CurrencyValue,
        val price_change_percentage_24h_in_currency: CurrencyValue,
        val price_change_percentage_7d_in_currency: CurrencyValue,
        val price_change_percentage_30d_in_currency: CurrencyValue,
        val price_change_percentage_60d_in_currency: CurrencyValue
    )

    /**
     * An object keyed by currency code; only the USD entry is read. A missing or null entry
     * leaves 0.0.
     */
    data class CurrencyValue(
        val usd: Double
    )
}
