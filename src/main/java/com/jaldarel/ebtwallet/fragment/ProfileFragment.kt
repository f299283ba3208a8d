/*
 * Shows the wallet's stored address as text and as a QR code, and offers copy, private key export,
 * network switching and logout. onCreateView inflates the binding and calls preset, which reads
 * the address from tinyDB, starts a background thread that renders the QR bitmap, and wires the
 * buttons. A network choice writes the "is_mainnet" flag to tinyDB, then asks the host activity,
 * reached through the listener set in onAttach, to show a new HomeFragment. Logout wipes tinyDB,
 * writes the onboarding flag back, and opens wallet setup with new-task and clear-task flags.
 */
package com.jaldarel.ebtwallet.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.activity.ExportPrivateKeyActivity
import com.jaldarel.ebtwallet.activity.WalletSetupActivity
import com.jaldarel.ebtwallet.databinding.FragmentProfileBinding
import com.jaldarel.ebtwallet.fragment.base.BaseFragment
import com.jaldarel.ebtwallet.utils.MethodMaster
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.json.JSONObject

class ProfileFragment : BaseFragment() {
    /**
     * The dialog handler matches these entries by their exact text, so renaming one without
     * updating that handler silently disables its branch.
     */
    private val networkList = arrayOf("Mainnet Network", "Testnet Network")
    /**
     * Set in onCreateView; every use goes through a safe call, so code that runs before inflation
     * does nothing.
     */
    private var binding: FragmentProfileBinding? = null
    /**
     * Stays null when the host does not implement ProfileFragmentInterface, and then a network
     * choice saves the flag but does not navigate.
     */
    private var listener: ProfileFragmentInterface? = null
    private var address: String? = null

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) =
            ProfileFragment().apply {
                // putAll copies the entries into a fresh Bundle, so later changes to the caller's
                // bundle do not reach this fragment.
                arguments = Bundle().apply {
                    putAll(bundle)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = FragmentProfileBinding.inflate(inflater, container, false)

        preset()
        return binding?.root
    }

    private fun preset() {
        binding?.run {
            // The progress indicator is hidden only when the QR thread posts its bitmap back, so
            // it stays up while the code is being drawn.
            showProgress()
            activity?.run {
                val titleColor = ContextCompat.getColor(this, R.color.color_2C2C44)
                MethodMaster.changeStatusBarColor(this, titleColor, false)
                address = tinyDB?.getString("wallet_address")
                // The amount is empty, so the QR code carries only the address.
                generateQRCode(address, "")
                tvAddress.text = address
                // Copies the trimmed text shown on screen, which is the address read from tinyDB.
                copy.setOnClickListener {
                    MethodMaster.copyToClipboard(this, tvAddress.text.toString().trim())
                }
                exportPrivateKey.setOnClickListener {
                    startActivity(ExportPrivateKeyActivity::class.java)
                }
                changeNetwork.setOnClickListener {
                    openChangeNetworkDialog()
                }
                logout.setOnClickListener {
                    callLogout()
                }
            }
        }
    }

    /**
     * Builds {"CryptoUbrain": {"wallet_address": ..., "amount": ...}} and encodes it as a 512x512
     * QR code on a plain thread, away from the UI. A null address leaves that key out, since
     * org.json's put with a null value removes the name.
     */
    private fun generateQRCode(address: String?, amount: String) {
        Thread {
            val `object` = JSONObject()
            `object`.put("wallet_address", address)
            `object`.put("amount", amount)
            val mainObject = JSONObject()
            mainObject.put("CryptoUbrain", `object`)
            Log.d("string", mainObject.toString())


            val writer = QRCodeWriter()
            val bitMatrix = writer.encode(
                mainObject.toString(),
                BarcodeFormat.QR_CODE,
                512,
                512
            )
            val width = bitMatrix.width
            val height = bitMatrix.height
            // RGB_565 is enough because only black and white are drawn, and it uses half the
            // memory of ARGB_8888.
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            // One setPixel call per module: 512 x 512 = 262,144 calls.
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bmp.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }
            // If the fragment has been detached by now, activity is null and the bitmap is dropped
            // with the progress still shown.
            activity?.runOnUiThread {

                binding?.run {
                    imageView.setImageBitmap(bmp)

                }
                hideProgress()
            }
        }.start()

    }

    private fun openChangeNetworkDialog() {
        binding?.run {
            activity?.run {
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.choose_network))
                    .setItems(
                        networkList
                    ) { dialog, which ->
                        if (networkList[which] == "Mainnet Network") {
                            // The flag is written before the host is asked to switch, so the new
                            // HomeFragment is created after the change is saved.
                            tinyDB?.putBoolean("is_mainnet", true)
                            listener?.selectHomeTabFromProfileFragment(HomeFragment())


                        } else if (networkList[which] == "Testnet Network") {
                            tinyDB?.putBoolean("is_mainnet", false)
                            listener?.selectHomeTabFromProfileFragment(HomeFragment())

                        }
                        // Dismissed after either choice.
                        dialog.dismiss()
                    }
                    .show()
            }

        }

    }

    private fun callLogout() {

        // Without an attached activity no dialog is shown and nothing is cleared.
        activity?.run {
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.logout))
                .setMessage(getString(R.string.are_you_sure_you_want_to_logout))
                .setPositiveButton(
                    getString(R.string.confirm)
                ) { dialog, which ->
                    dialog.cancel()
                    // clear removes every stored value, the onboarding flag included, so that flag
                    // is put back right after.
                    tinyDB?.clear()
                    tinyDB?.putBoolean("seen_on_boarding", true)
                    // NEW_TASK with CLEAR_TASK is meant to start setup as the root of a fresh
                    // task, so back does not return to this screen.
                    startActivity(
                        WalletSetupActivity::class.java,
                        null, listOf(
                            Intent.FLAG_ACTIVITY_NEW_TASK, Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                    )


                }.setNegativeButton(
                    resources.getString(
                        R.string.cancel
                    )
                ) { dialog, which ->
                    dialog.cancel()
                }
                .show()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves listener null.
        if (context is ProfileFragmentInterface) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped so no callback reaches an activity this fragment has left.
        listener = null
    }

    interface ProfileFragmentInterface {
        fun selectHomeTabFromProfileFragment(fragment: Fragment)
    }
}
