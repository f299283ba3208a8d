/*
 * Tests the send screen for BNB and for tokens with different decimals, opened from a token's
 * details screen as the app does. openSend stores a wallet whose address and key can be replaced,
 * hooks a text watcher into both fields to catch updates made off the main thread, and waits for
 * the balance. A successful send is checked on the screen through the toast, the new balance and
 * the cleared fields. It is then checked on the chain side through the BscScan txlist API (lastTx)
 * and a direct balanceOf call to the node (heldOnNode). A refused or failing send is checked by
 * its toast or dialog and by an unchanged balance.
 */
package com.jaldarel.ebtwallet

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.jaldarel.ebtwallet.activity.QRScannerActivity
import com.jaldarel.ebtwallet.activity.SendCoinActivity
import com.jaldarel.ebtwallet.activity.TokenDetailsActivity
import com.jaldarel.ebtwallet.model.TokenModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.http.HttpService
import org.web3j.utils.Numeric

class SendCoinTest : AppTest() {
    private val bnb = TokenModel("", ADDRESS, "BNB", "BNB", "18", "https://assets.coingecko.com/coins/images/825/small/bnb-icon2_2x.png")
    private val susd = TokenModel(SUSD, ADDRESS, "Sample Dollar", "SUSD", "18", "https://bscscan.com/images/main/empty-token.png")
    private val sgld = TokenModel(SGLD, OTHER, "Sample Gold", "SGLD", "9", "https://bscscan.com/images/main/empty-token.png")
    /** The counterparty wallet of stubs/data/chain.json, which holds SGLD. */
    private val otherKey = "0xf176cb6205c25a8a735d7a758abe3bb8bb3a832835d2481826986a03c1c2b634"

    /** Set when a field of the send screen changes off the main thread. */
    private var changedOffMain = false

    /** Opens the send screen from the token's details screen, as the app does, and waits for the balance. */
    private fun openSend(token: TokenModel, balance: String, address: String = ADDRESS, key: String = PRIVATE_KEY): SendCoinActivity {
        storeWallet()
        // These are written after storeWallet so they replace the stored address and key, which
        // lets a test send from OTHER.
        tinyDB.putString("wallet_address", address)
        tinyDB.putString("private_key", key)
        val details = launch(TokenDetailsActivity::class.java,
            Intent(app, TokenDetailsActivity::class.java).putExtra("token_model", token))
        details.findViewById<View>(R.id.send).performClick()
        val send = follow(SendCoinActivity::class.java)
        // The watchers are added after the screen has started, so they see only later changes,
        // such as the fields being cleared after a send.
        for (id in listOf(R.id.etToAddress, R.id.etAmount)) send.findViewById<TextView>(id).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { if (Looper.myLooper() != Looper.getMainLooper()) changedOffMain = true }
        })
        // Waiting for the balance keeps a send from being tapped before the screen has loaded it.
        waitUntil("balance") { send.text(R.id.totalAmount) == balance }
        return send
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    private fun send(screen: Activity, to: String, amount: String) {
        screen.type(R.id.etToAddress, to)
        screen.type(R.id.etAmount, amount)
        screen.tap(R.id.send)
    }

    /**
     * Success means the toast, then the new balance, then both fields empty. changedOffMain fails
     * the test if any of those field updates came from a background thread.
     */
    private fun waitForSuccess(screen: Activity, balance: String) {
        waitUntil("success toast") { lastToast() == "Transaction Successful" }
        waitUntil("new balance") { screen.text(R.id.totalAmount) == balance }
        assertEquals("", screen.text(R.id.etToAddress))
        assertEquals("", screen.text(R.id.etAmount))
        assertFalse("a field changed off the main thread", changedOffMain)
    }

    /** The stand-in BscScan's newest transaction of the wallet. */
    private fun lastTx(address: String = ADDRESS): JSONObject {
        // sort=desc with page=1 and offset=1 asks for a single transaction, the newest, so
        // result[0] is the last send.
        val url = "https://api.bscscan.com/api?module=account&action=txlist&sort=desc&page=1&offset=1&address=$address"
        return JSONObject(java.net.URL(url).readText()).getJSONArray("result").getJSONObject(0)
    }

    /** The token's balanceOf the holder on the stand-in node, in base units. */
    private fun heldOnNode(token: String, holder: String): String {
        val node = Web3j.build(HttpService("https://bsc-dataseed1.binance.org:443"))
        // Encodes balanceOf(holder) as call data. eth_call runs it against the token contract at
        // the latest block without sending a transaction.
        val call = FunctionEncoder.encode(Function("balanceOf", listOf(Address(holder)), emptyList()))
        val held = node.ethCall(Transaction.createEthCallTransaction(holder, token, call), DefaultBlockParameterName.LATEST).send().value
        // The returned hex word becomes a decimal string of base units.
        return Numeric.toBigInt(held).toString()
    }

    @Test
    fun sendsBnbSignedWithTheWalletKey() {
        val screen = openSend(bnb, "2.5 BNB")
        // The spaces around the recipient must be trimmed before the send.
        send(screen, " $OTHER ", "0.5")
        // 2.5 - 0.5 - 21000 gas x 3 gwei
        waitForSuccess(screen, "1.999937 BNB")
        val tx = lastTx()
        assertEquals(ADDRESS, tx.getString("from"))
        assertEquals(OTHER, tx.getString("to"))
        // 0.5 BNB is 0.5 x 10^18 = 500000000000000000 wei. 21000 is the gas limit of a plain
        // transfer.
        assertEquals("500000000000000000", tx.getString("value"))
        assertEquals("21000", tx.getString("gas"))
    }

    @Test
    fun sendsTokenScaledByItsOwnDecimals() {
        // This sends from OTHER, which holds 5000 SGLD.
        val screen = openSend(sgld, "5000 SGLD", OTHER, otherKey)
        send(screen, ADDRESS, "3")
        waitForSuccess(screen, "4997 SGLD")
        // SGLD has 9 decimals: 3 SGLD is 3 x 10^9 base units.
        assertEquals("3000000000", heldOnNode(SGLD, ADDRESS))
        // A token transfer is a call to the token's contract, so the transaction's "to" is SGLD,
        // not the recipient.
        assertEquals(SGLD, lastTx(OTHER).getString("to"))
    }

    @Test
    fun revertedTokenSendSaysFailed() {
        val screen = openSend(susd, "250 SUSD")
        // 1000 is more than the 250 SUSD held, so the transfer reverts on chain.
        send(screen, OTHER, "1000")
        waitUntil("failure toast") { lastToast() == "Transaction Failed" }
        // Status "0" marks a transaction that was mined but failed. The holding stays 250 x 10^18
        // base units and the screen's balance is unchanged.
        assertEquals("0", lastTx().getString("txreceipt_status"))
        assertEquals("250000000000000000000", heldOnNode(SUSD, ADDRESS))
        assertEquals("250 SUSD", screen.text(R.id.totalAmount))
    }

    @Test
    fun refusedSendsSayWhy() {
        val screen = openSend(bnb, "2.5 BNB")
        screen.tap(R.id.send)
        assertEquals("Please enter wallet address", lastToast())
        screen.type(R.id.etToAddress, OTHER)
        screen.tap(R.id.send)
        assertEquals("Please enter amount", lastToast())
        // This has 39 hex digits after 0x, one short of an address.
        send(screen, "0x7cb9755ccf412877f1f44883c2557c4c189fce1", "1")
        assertEquals("Please enter valid wallet address", lastToast())

        // An amount finer than one wei cannot be sent: the screen says so and sends nothing.
        send(screen, OTHER, "0.0000000000000000001")
        waitUntil("failure message") { lastToast() == "Oops! Something went wrong" }
        assertFalse(screen.customProgress!!.isShowing)

        // 3 BNB is more than the 2.5 BNB balance, so the node's error text is shown unchanged in a
        // dialog. Closing the dialog clears both fields and leaves the balance as it was.
        send(screen, OTHER, "3")
        waitUntil("error dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("insufficient funds for gas * price + value", shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("", screen.text(R.id.etToAddress))
        assertEquals("", screen.text(R.id.etAmount))
        assertEquals("2.5 BNB", screen.text(R.id.totalAmount))
    }

    @Test
    fun failedBalanceSaysSoAndHidesTheProgress() {
        storeWallet()
        // The node refuses a malformed address; an address with no contract answers no data.
        for ((token, address) in listOf(bnb to "0x1234", TokenModel(OTHER, ADDRESS, "None", "NON", "18", "") to ADDRESS)) {
            tinyDB.putString("wallet_address", address)
            // The reset keeps a toast from the previous round from ending this round's wait early.
            ShadowToast.reset()
            val screen = launch(SendCoinActivity::class.java, Intent(app, SendCoinActivity::class.java).putExtra("token_model", token))
            waitUntil("failure message") { lastToast() == "Server not responding" }
            assertFalse(screen.customProgress!!.isShowing)
            assertEquals("", screen.text(R.id.totalAmount))
        }
    }

    @Test
    fun qrButtonFillsBothFields() {
        val screen = openSend(bnb, "2.5 BNB")
        // An amount typed before scanning must be replaced by the scanned one.
        screen.type(R.id.etAmount, "9")
        screen.tap(R.id.qrScan)
        idle()
        val scan = shadowOf(screen).nextStartedActivityForResult
        assertEquals(QRScannerActivity::class.java.name, scan.intent.component?.className)
        val result = Intent().putExtra("wallet_address", OTHER).putExtra("amount", "0.75")
        // Delivers a result shaped like the one QRScannerActivity returns, without running the
        // scanner.
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, result)
        idle()
        assertEquals(OTHER, screen.text(R.id.etToAddress))
        assertEquals("0.75", screen.text(R.id.etAmount))
    }
}
