package com.jaldarel.ebtwallet.model

/**
 * One transaction of BscScan's txlist or tokentx answer; names match the JSON keys and every value
 * stays text. txlist leaves tokenSymbol and tokenDecimal null (native coin, 18 decimals) and
 * tokentx leaves txreceipt_status null.
 */
data class ResultTH(
    val hash: String,
    val from: String,
    val to: String,
    val value: String,
    val timeStamp: String,
    val nonce: String,
    val contractAddress: String,
    val tokenSymbol: String?,
    val tokenDecimal: String?,
    val txreceipt_status: String?
)
