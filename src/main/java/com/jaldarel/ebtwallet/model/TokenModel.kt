package com.jaldarel.ebtwallet.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One token row of the wallet. An empty contractAddress marks the chain's native coin. Parcelable
 * so it can travel in a Bundle; fields are written and read in constructor order.
 */
data class TokenModel(
    val contractAddress: String,
    val walletAddress: String,
    val tokenName: String,
    val tokenSymbol: String,
    val tokenDecimal: String,
    val iconUrl: String
) : Parcelable {

    /**
     * A null string in the parcel reads back as "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contractAddress)
        parcel.writeString(walletAddress)
        parcel.writeString(tokenName)
        parcel.writeString(tokenSymbol)
        parcel.writeString(tokenDecimal)
        parcel.writeString(iconUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TokenModel> = object : Parcelable.Creator<TokenModel> {
            override fun createFromParcel(parcel: Parcel): TokenModel {
                return TokenModel(parcel)
            }

            override fun newArray(size: Int): Array<TokenModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
