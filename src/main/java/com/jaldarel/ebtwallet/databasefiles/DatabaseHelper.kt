/*
 * Stores imported BEP20 tokens in one SQLite table whose key is the pair of contract and wallet
 * address. SQLiteOpenHelper calls onCreate when the database is first opened, and onUpgrade when
 * the stored version is lower than DATABASE_VERSION. importToken writes one row from a string map.
 * getTokenList reads back the rows of one wallet as TokenModel objects, and getRowCount counts the
 * rows of every wallet. Each method opens the database on demand through writableDatabase or
 * readableDatabase.
 */
package com.jaldarel.ebtwallet.databasefiles

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

import com.jaldarel.ebtwallet.model.TokenModel

import java.util.ArrayList
import java.util.HashMap

class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {


    companion object {
        /**
         * Raising this number makes SQLiteOpenHelper run onUpgrade on any device holding a
         * database created with a lower version.
         */
        private val DATABASE_VERSION = 2
        private val DATABASE_NAME = "BNBWalletDB"
        private val CONTRACT_ADDRESS = "ContractAddress"
        private val WALLET_ADDRESS = "WalletAddress"
        private val TOKEN_NAME = "TokenName"
        private val TOKEN_SYMBOL = "TokenSymbol"
        private val TOKEN_DECIMAL = "TokenDecimal"
        private val ICON_URL = "IconUrl"
        private val TABLE_BEP_20_TOKEN = "BEP20Token"

    // One row for each token of each wallet: the same contract may be imported by several wallets.
    private val CREATE_TABLE = "CREATE TABLE $TABLE_BEP_20_TOKEN($CONTRACT_ADDRESS TEXT,$WALLET_ADDRESS TEXT,$TOKEN_NAME TEXT,$TOKEN_SYMBOL TEXT,$TOKEN_DECIMAL TEXT,$ICON_URL TEXT,PRIMARY KEY($CONTRACT_ADDRESS,$WALLET_ADDRESS))"

    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // on upgrade the imported tokens move to the new table, then the older table is dropped
        db.execSQL("ALTER TABLE $TABLE_BEP_20_TOKEN RENAME TO old_$TABLE_BEP_20_TOKEN")
        // The new table can be created under the original name only because the rename has already
        // freed that name.
        onCreate(db)
        // SELECT * copies columns by position, so the old table must have the same six columns in
        // the same order; two old rows with the same contract and wallet address would make this
        // statement fail on the new primary key.
        db.execSQL("INSERT INTO $TABLE_BEP_20_TOKEN SELECT * FROM old_$TABLE_BEP_20_TOKEN")
        db.execSQL("DROP TABLE IF EXISTS old_$TABLE_BEP_20_TOKEN")
    }

    /**
     * Expects the keys contract_address, wallet_address, token_name, token_symbol, token_decimal
     * and icon_url; getValue throws NoSuchElementException when any of them is absent, before
     * anything is written.
     */
    fun importToken(
        hashMap: HashMap<String, String>
    ): Long {
        val cv = ContentValues()
        Log.d("contractAddress = ", hashMap.getValue("contract_address"))
        Log.d("walletAddress = ", hashMap.getValue("wallet_address"))
        Log.d("tokenName = ", hashMap.getValue("token_name"))
        Log.d("tokenSymbol = ", hashMap.getValue("token_symbol"))
        Log.d("tokenDecimal = ", hashMap.getValue("token_decimal"))
        Log.d("iconUrl = ", hashMap.getValue("icon_url"))

        cv.put(CONTRACT_ADDRESS, hashMap.getValue("contract_address"))
        cv.put(WALLET_ADDRESS, hashMap.getValue("wallet_address"))
        cv.put(TOKEN_NAME, hashMap.getValue("token_name"))
        cv.put(TOKEN_SYMBOL, hashMap.getValue("token_symbol"))
        cv.put(TOKEN_DECIMAL, hashMap.getValue("token_decimal"))
        cv.put(ICON_URL, hashMap.getValue("icon_url"))

        // Returns the new row id, or -1 when the insert fails, for example when this wallet
        // already has a row for the same contract address.
        return this.writableDatabase.insert(TABLE_BEP_20_TOKEN, null, cv)
    }

    fun getTokenList(walletAddress: String): ArrayList<TokenModel> {
        val tokensArrayList = ArrayList<TokenModel>()
        // The wallet address is bound as a ? argument instead of being placed inside the SQL text.
        val selectQuery = "SELECT * FROM $TABLE_BEP_20_TOKEN WHERE $WALLET_ADDRESS = ?"

        val cursor = this.readableDatabase.rawQuery(selectQuery, arrayOf(walletAddress))
        // When no row matches, the loop is skipped and an empty list is returned.
        if (cursor.count > 0) {
            if (cursor.moveToFirst()) {
                do {
                    // Columns are looked up by name, so the column order of the table does not
                    // matter here; the values go into TokenModel in the order contract, wallet,
                    // name, symbol, decimal, icon.
                    val contractAddress = cursor.getString(cursor.getColumnIndex(CONTRACT_ADDRESS))
                    val myWalletAddress = cursor.getString(cursor.getColumnIndex(WALLET_ADDRESS))
                    val tokenName = cursor.getString(cursor.getColumnIndex(TOKEN_NAME))
                    val tokenSymbol = cursor.getString(cursor.getColumnIndex(TOKEN_SYMBOL))
                    val tokenDecimal = cursor.getString(cursor.getColumnIndex(TOKEN_DECIMAL))
                    val iconUrl = cursor.getString(cursor.getColumnIndex(ICON_URL))
                    tokensArrayList.add(TokenModel(contractAddress, myWalletAddress, tokenName, tokenSymbol, tokenDecimal, iconUrl))
                } while (cursor.moveToNext())
            }
        }
        cursor.close()

        Log.d("Response = ", tokensArrayList.toString())
        return tokensArrayList
    }

     fun getRowCount(): Int {
        // Counts the rows of all wallets, not just one, by running the full query and reading the
        // cursor's size; an empty table gives 0.
        val countQuery = "SELECT * FROM $TABLE_BEP_20_TOKEN"
        val cursor = this.readableDatabase.rawQuery(countQuery, null)
        val count = cursor.count
        cursor.close()
        return count
    }
}
