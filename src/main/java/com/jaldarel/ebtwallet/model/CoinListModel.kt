package com.jaldarel.ebtwallet.model

/**
 * The top-level JSON array of CoinGecko's coins/markets answer, filled by Gson.
 */
class CoinListModel : ArrayList<CoinListModelItem>()
