package com.jaldarel.ebtwallet.model

/**
 * BscScan's account txlist or tokentx answer; one page of transactions.
 */
data class TransactionHistoryModel(
    val result: List<ResultTH>
)
