/*
 * Shows the wallet's receiving address as text and as a QR code, lets the user copy it, and shares
 * a picture of the QR image. The QR payload is a JSON object that nests wallet_address and amount
 * under one key, and it is rebuilt whenever the amount field is edited. A background thread reads
 * the on-chain balance through web3j and converts it from wei. It then asks a price API for a rate
 * and shows the balance in USD. Sharing runs takeScreenshot, saveBitmap and shareIt in that order,
 * and the imagePath field carries the saved file from one step to the next.
 */
package com.jaldarel.ebtwallet.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.activity.base.BaseActivity
import com.jaldarel.ebtwallet.databinding.ActivityReceiveCoinBinding
import com.jaldarel.ebtwallet.model.LatestUsdPrice
import com.jaldarel.ebtwallet.serverFiles.ResponseListener
import com.jaldarel.ebtwallet.serverFiles.masterAPI
import com.jaldarel.ebtwallet.utils.MethodMaster
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import org.json.JSONObject
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.utils.Convert

class ReceiveCoinActivity : BaseActivity()
{
    private var binding: ActivityReceiveCoinBinding? = null
    /**
     * Starts empty and is used only for the first QR code; later codes take the amount from the
     * text field instead.
     */
    private var amount = ""
    private var address: String? = null
    private var web3j: Web3j? = null
    /**
     * Set by saveBitmap to the written JPEG and reset to null when writing fails; shareIt turns it
     * into a content URI.
     */
    private var imagePath: File? = null
    /**
     * Holds the balance multiplied by the fetched price, as a BigDecimal string, e.g. "450.0".
     */
    private var balanceUSD: String? = null
    
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        
        binding = ActivityReceiveCoinBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        preset()
    }
    
    private fun preset()
    {
        // Stays null when activity is null; getBnbBalance then throws on web3j!!, and its catch
        // shows the "server not responding" toast.
        web3j = activity?.let { MethodMaster.loadWeb3jObject(it) }
        
        // Read once here; the QR listener and the initial QR code both use this value rather than
        // reading storage again.
        address = tinyDB?.getString("wallet_address")
        
        if (binding != null)
        {
            // Shown before the balance lookup starts; getBnbBalance or the price callbacks hide it
            // again.
            showProgress()
            if (activity != null)
            {
                val activity = activity!!
                
                binding!!.close.setOnClickListener {
                    onBackPressed()
                }
                
                binding!!.walletAddress.setText(address)
                
                binding!!.copy.setOnClickListener {
                    MethodMaster.copyToClipboard(activity, binding!!.walletAddress.text.toString().trim())
                }
                
                // Regenerate the QR code whenever the requested amount changes
                binding!!.etAmount.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
                    override fun afterTextChanged(s: Editable?) {
                        generateQRCode(address, binding!!.etAmount.text.toString().trim())
                    }
                })
                
                // Draws a code with an empty amount so an image exists before the user types
                // anything.
                generateQRCode(address, amount)
                
                binding!!.share.setOnClickListener {
                    // Order matters: shareIt() reads imagePath, which saveBitmap() sets just
                    // before, or leaves null when the image could not be written.
                    val bitmap = takeScreenshot(binding!!.imageView)
                    saveBitmap(bitmap)
                    if (imagePath != null) shareIt()
                }
            }
            
            // The balance request blocks on get(), so it runs off the main thread; the toast in
            // the error path is posted back with runOnUiThread.
            Thread(Runnable {
                getBnbBalance()
            }).start()
        }
    }
    
    private fun getBnbBalance()
    {
        try
        {
            // get() waits for the async request. Any exception here, including a null web3j, hides
            // the progress and tells the user.
            val ethGetBalance = web3j!!.ethGetBalance(
                tinyDB?.getString("wallet_address"), DefaultBlockParameterName.LATEST
            ).sendAsync().get()
            Log.d("BNB Balance =", ethGetBalance.balance.toString())
            
            // Hidden as soon as the balance arrives, before the price request; the price callbacks
            // hide it again when they finish.
            hideProgress()
            
            // fromWei with ETHER divides by 10^18, so 1500000000000000000 wei becomes "1.5". This
            // string is parsed back into a BigDecimal in the price callback.
            val balance = Convert.fromWei(ethGetBalance.balance.toString(), Convert.Unit.ETHER).toString()
            callGetUSDPriceApi(balance)
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            runOnUiThread {
                hideProgress()
                MethodMaster.showToast(this, getString(R.string.server_not_responding))
            }
        }
    }
    
    private fun callGetUSDPriceApi(balanceETH: String)
    {
        if (binding != null)
        {
            if (activity != null)
            {
                val activity = activity!!
                
                // Query parameters for the price request, passed through masterAPI to the
                // network-dependent URL from getNetworkBasedBscScanApiUrl.
                val getBscPriceApiParams = HashMap<String, String>()
                getBscPriceApiParams["module"] = "stats"
                getBscPriceApiParams["action"] = "bnbprice"
                getBscPriceApiParams["apikey"] = "<BSC SCAN API>"
                
                masterAPI(
                    MethodMaster.getNetworkBasedBscScanApiUrl(activity),
                    getBscPriceApiParams, null, listener = object : ResponseListener
                    {
                        override fun onResponse(jsonRoot: JSONObject, message: String)
                        {
                            hideProgress()
                            val result = Gson().fromJson(jsonRoot.toString(), LatestUsdPrice::class.java)
                            
                            val balanceBNB = BigDecimal(balanceETH)
                            // An answer without a price changes nothing.
                            val prices = if (result != null && result.result != null && result.result!!.ethusd != null)
                                BigDecimal(result.result!!.ethusd!!) else return
                            // BigDecimal multiplication keeps the exact product, e.g. 1.5 × 300 =
                            // 450.0.
                            balanceUSD = balanceBNB.multiply(prices).toString()
                            
                            Log.d("USD Balance =", balanceUSD!!)
                            // The product goes through Float and is rounded to two decimals for
                            // display, so 450.0 shows as "$ 450.00".
                            binding!!.totalAmount.text = String.format("%s %.2f", "$", balanceUSD?.toFloat())
                        }
                    
                        override fun onFailure(message: String)
                        {
                            hideProgress()
                        }
                    })
            }
        }
    }
    
    /**
     * Builds a payload like {"CryptoUbrain":{"wallet_address":…,"amount":"2"}}. With org.json,
     * putting a null address removes that key, so a null address leaves only the amount.
     */
    private fun generateQRCode(address: String?, amount: String)
    {
        val jsonToGet = JSONObject()
        jsonToGet.put("wallet_address", address)
        jsonToGet.put("amount", amount)
        
        val finalJsonToGet = JSONObject()
        finalJsonToGet.put("CryptoUbrain", jsonToGet)
        Log.d("string", finalJsonToGet.toString())
        
        val qrCodeWriter = QRCodeWriter()
        // Encodes the JSON text into a 512 × 512 module matrix; the bitmap takes its size from the
        // matrix.
        val bitMatrix = qrCodeWriter.encode(finalJsonToGet.toString(), BarcodeFormat.QR_CODE, 512, 512)
        val width = bitMatrix.width
        val height = bitMatrix.height
        // RGB_565 is enough because every pixel is either black or white.
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0 until width)
        {
            for (y in 0 until height)
            {
                // Copies the matrix pixel by pixel: set modules become black and all others white.
                bmp.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        // Does nothing if binding is null, so a call made after binding is cleared is dropped.
        binding?.imageView?.setImageBitmap(bmp)
    }
    
    /**
     * Draws the view's current content at its laid-out size into a new bitmap. A view that has not
     * been laid out has zero width or height, and createBitmap rejects that size.
     */
    private fun takeScreenshot(view: View): Bitmap
    {
        val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        view.draw(canvas)
        return returnedBitmap
    }
    
    /**
     * Writes the image to Downloads/<app name>/ReceiveCoin.jpeg at JPEG quality 100, replacing the
     * file on every share.
     */
    private fun saveBitmap(bitmap: Bitmap)
    {
        val directory = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            getString(R.string.app_name)
        )
        // The result of mkdirs is not checked; if the directory cannot be created, opening the
        // stream fails below and imagePath is cleared.
        if (!directory.exists())
        {
            directory.mkdirs()
        }
        val filename = "ReceiveCoin.jpeg"
        // Assigned before writing so that both catch blocks can reset it to null and shareIt is
        // skipped.
        imagePath = File(directory, filename)
        val fileOutputStream: FileOutputStream
        try
        {
            fileOutputStream = FileOutputStream(imagePath)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
        }
        catch (e: FileNotFoundException)
        {
            e.message?.let { Log.e("GREC", it) }
            imagePath = null
        }
        catch (e: IOException)
        {
            e.message?.let { Log.e("GREC", it) }
            imagePath = null
        }
    }
    
    private fun shareIt()
    {
        if (activity != null)
        {
            val activity = activity!!
            
            var uri: Uri? = null
            if (imagePath != null)
            {
                // FileProvider maps the file to a content URI under this authority; the intent
                // shares that URI instead of a raw file path.
                uri = FileProvider.getUriForFile(activity, "com.jaldarel.ebtwallet.provider", imagePath!!)
            }
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "image/*"
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)
            var shareIntent = Intent.createChooser(sharingIntent, "Share via")
            val resInfoList = packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
            // Each package that resolves the chooser intent is granted read and write access to
            // the URI.
            for (resolveInfo in resInfoList)
            {
                val packageName = resolveInfo.activityInfo.packageName
                grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(shareIntent)
        }
    }
}
