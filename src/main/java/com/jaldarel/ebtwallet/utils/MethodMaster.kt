/*
 * Helpers shared by the app's activities, grouped in one stateless object. The validation helpers
 * return a boolean and show a toast only when an error message is passed. Network helpers read the
 * stored "is_mainnet" flag through TinyDB, so the Web3j client and the explorer API URL always
 * point at the same network. The image helpers load through Glide, and the two RequestOptions
 * fields serve as their defaults. The date helpers parse, reformat and bucket times into relative
 * labels, and two of them also write the result into the TextView they are given.
 */
package com.jaldarel.ebtwallet.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.jaldarel.ebtwallet.R

import java.io.File
import java.math.BigDecimal
import java.math.BigInteger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService

object MethodMaster {
    /**
     * Default options for profile pictures: the same drawable is shown while loading and when the
     * load fails, so the view never stays blank.
     */
    val requestOptionUser = RequestOptions()
        .placeholder(R.drawable.ic_default_profile_square)
        .error(R.drawable.ic_default_profile_square)

    /**
     * Default options for general images, used as the default argument of every Glide helper
     * below.
     */
    val requestImage =
        RequestOptions().placeholder(R.drawable.ic_image_place_holder)
            .error(R.drawable.ic_image_place_holder)

    /**
     * Compares trimmed text, so leading or trailing spaces in either field do not cause a
     * mismatch; a null errorMessage gives a silent false.
     */
    fun isPasswordMatch(
        activity: FragmentActivity,
        password: EditText,
        confirmPassword: EditText,
        errorMessage: String?
    ): Boolean {
        if (password.text.toString().trim() != confirmPassword.text.toString().trim()) {
            if (errorMessage != null) {
                showToast(activity, errorMessage)
            }
            return false
        }
        return true
    }

    /**
     * Whitespace-only input counts as empty, because the text is trimmed before the check.
     */
    fun checkEmpty(editText: EditText, activity: FragmentActivity, errorMessage: String?): Boolean {
        var isValid = true
        if (editText.text.toString().trim().isEmpty()) {
            if (errorMessage != null) {
                showToast(activity, errorMessage)
            }
            isValid = false
        }
        return isValid
    }

    /**
     * Same rule as the EditText overload, for read-only fields such as a picked date.
     */
    fun checkEmpty(textView: TextView, activity: FragmentActivity, errorMessage: String?): Boolean {
        var isValid = true
        if (textView.text.toString().trim().isEmpty()) {
            if (errorMessage != null) {
                showToast(activity, errorMessage)
            }
            isValid = false
        }
        return isValid
    }


    /**
     * Returns false for an unchecked box and toasts errorMessage when one is given.
     */
    fun Checked(checkBox: CheckBox, activity: FragmentActivity, errorMessage: String?): Boolean {
        if (!checkBox.isChecked) {
            if (errorMessage != null) {
                showToast(activity, errorMessage)
            }
            return false
        }
        return true
    }

    /**
     * Builds a new Web3j client on every call, choosing the mainnet or testnet RPC endpoint from
     * the stored flag; a missing flag reads as false here, which selects the testnet endpoint.
     */
    fun loadWeb3jObject(activity: FragmentActivity): Web3j {
        return if (TinyDB(activity).getBoolean("is_mainnet")) {
            Web3j.build(HttpService("https://bsc-dataseed1.binance.org:443"))
        } else {
            Web3j.build(HttpService("https://data-seed-prebsc-1-s1.binance.org:8545"))
        }
    }

    /**
     * Reads the same flag as loadWeb3jObject, so explorer queries and RPC calls agree on the
     * network.
     */
    fun getNetworkBasedBscScanApiUrl(activity: FragmentActivity): String {
        return if (TinyDB(activity).getBoolean("is_mainnet")) {
            "https://api.bscscan.com/api"
        } else {
            "https://api-testnet.bscscan.com/api"
        }
    }

    /**
     * A non-null symbol is only uppercased; null falls back to the localized native coin name,
     * also uppercased.
     */
    fun getCoinUnit(activity: Context, symbol: String?): String {
        if (symbol != null) {
            return symbol.uppercase()
        } else {
            return activity.getString(R.string.bnb_capital).uppercase()
        }
    }

    /**
     * Scales an integer base-unit amount by 10^decimal, defaulting to 18 decimals. For example,
     * "1500000000000000000" with no decimal gives 1.5, and "2500000" with decimal "6" gives 2.5.
     * Division by a power of ten always terminates, so BigDecimal.divide needs no rounding mode
     * here. A non-numeric value or decimal throws NumberFormatException.
     */
    fun tokenValueFromWei(value: String, decimal: String? = null): String {
        return if (decimal != null) {
            BigDecimal(value).divide(BigDecimal.TEN.pow(decimal.toInt())).toString()
        } else {
            BigDecimal(value).divide(BigDecimal.TEN.pow(18)).toString()
        }
    }

    /**
     * Exact, case-sensitive string comparison against the stored "wallet_address".
     */
    fun isMyAddress(address: String, mContext: Context): Boolean {
        return address == TinyDB(mContext).getString("wallet_address")
    }

    fun changeStatusBarColor(activity: FragmentActivity, color: Int, isLight: Boolean = true) {
        activity.window.apply {
            // This flag is required for statusBarColor to take effect on the window.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color
        }
        // isLight true asks for dark status bar icons, which suit a light bar color.
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = isLight
    }

    /**
     * The clip label is empty; a "Copied!" toast is shown even when no clipboard service is
     * returned.
     */
    fun copyToClipboard(context: FragmentActivity, text: CharSequence) {
        val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
        clipboard?.setPrimaryClip(ClipData.newPlainText("", text))
        Toast.makeText(context, "Copied!", Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows a non-cancelable loading dialog immediately and returns it; the caller must keep it
     * and dismiss it, since back presses and outside taps cannot close it.
     */
    fun FragmentActivity.showLoading(): Dialog? {
        val dialog = Dialog(this)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setContentView(R.layout.layout_dialog_loading)
        val window = dialog.window
        if (window != null) {
            // A transparent window background leaves only the loading layout visible, without the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        dialog.show()
        return dialog
    }

    /**
     * When requestOptions is non-null, a load using them as default options runs first; the plain
     * load after it runs in every case.
     */
    fun setThisGlideImage(
        activity: FragmentActivity,
        imageUrl: String,
        imgUrl: ImageView,
        requestOptions: RequestOptions? = MethodMaster.requestImage
    ) {
        requestOptions?.let {
            Glide.with(activity).applyDefaultRequestOptions(requestOptions).load(imageUrl)
                .into(imgUrl)
        }
        Glide.with(activity).load(imageUrl)
            .into(imgUrl)
    }

    /**
     * URL variant of the cache-bypassing loader.
     */
    fun FragmentActivity.setThisGlideImageWithClearDisk(
        imageUrl: String,
        imageView: ImageView,
        requestOptions: RequestOptions? = MethodMaster.requestImage
    ) {
        requestOptions?.let {
            Glide.with(this).applyDefaultRequestOptions(requestOptions).load(imageUrl)
                .into(imageView)
        }
        // Skips both the disk and memory caches and the crossfade, so an image that changed at the
        // same URL is fetched again instead of shown from cache.
        Glide.with(this).load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .dontAnimate()
            .into(imageView)
    }

    /**
     * File-based overload of setThisGlideImage with the same two-step loading.
     */
    fun FragmentActivity.setThisGlideImage(
        imageFile: File,
        imageView: ImageView,
        requestOptions: RequestOptions? = MethodMaster.requestImage
    ) {
        requestOptions?.let {
            Glide.with(this).applyDefaultRequestOptions(requestOptions).load(imageFile)
                .into(imageView)
        }
        Glide.with(this).load(imageFile)
            .into(imageView)
    }

    /**
     * b true shows the keyboard and false hides it; a null view does nothing.
     */
    fun FragmentActivity.hidesoftkeybord(b: Boolean, edittext: View?) {
        if (edittext == null) {
            return
        }
        // Focus is requested first, because showSoftInput acts on the focused view.
        edittext.requestFocus()
        val imm = this.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager?
        if (b) {
            imm?.showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm?.hideSoftInputFromWindow(edittext.windowToken, 0)
        }
    }

    /**
     * File variant: bypassing the caches makes a file rewritten at the same path display its new
     * content.
     */
    fun FragmentActivity.setThisGlideImageWithClearDisk(
        imageFile: File,
        imageView: ImageView,
        requestOptions: RequestOptions? = MethodMaster.requestImage
    ) {
        requestOptions?.let {
            Glide.with(this).applyDefaultRequestOptions(requestOptions).load(imageFile)
                .into(imageView)
        }
        Glide.with(this).load(imageFile)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .dontAnimate()
            .into(imageView)
    }

    /**
     * Formats an epoch-millisecond string as 12-hour time with AM/PM in the device time zone. Null
     * or non-numeric input returns "", because the NumberFormatException from toLong is caught.
     */
    fun getFormattedTime(milliSeconds: String?): String {
        var formattedTime = ""
        try {
            val sdf = SimpleDateFormat("hh:mm aa", Locale.ENGLISH)
            val calendar = Calendar.getInstance()
            if (milliSeconds != null) {
                calendar.timeInMillis = milliSeconds.toLong()
                formattedTime = sdf.format(calendar.time)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return formattedTime
    }

    /**
     * Uses the system display density and truncates. At density 2.75, 16 dp gives 44 px and 3 dp
     * gives 8 px (from 8.25).
     */
    fun dpToPx(dp: Int): Int {
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    // Builds the chat id from the logged-in user's id and the other user's id
    fun getUniqueChatId(activity: FragmentActivity?, otherUserId: String): String {
        // The stored "user_id" and otherUserId must both be numeric strings; otherwise toInt
        // throws NumberFormatException, and a missing stored id fails the !! check.
        val user_id = TinyDB(activity!!).getString("user_id")!!
        val int_user_id = user_id.toInt()
        val second = otherUserId.toInt()
        // Cantor pairing of the sum and the smaller id: the same for both users, one for each pair,
        // and in BigInteger so large ids do not overflow.
        val sumOfTwo = (int_user_id.toLong() + second).toBigInteger()
        val multiplyAdd = sumOfTwo * (sumOfTwo + BigInteger.ONE) / 2.toBigInteger() + minOf(int_user_id, second).toBigInteger()
        // For ids 3 and 5: the sum is 8, 8*9/2 = 36, and adding the smaller id 3 gives "39",
        // whichever user calls it.
        return multiplyAdd.toString()
    }

    /**
     * Pads single digits for clock and date display: 7 gives "07", and 10 gives "10".
     */
    fun addZeroIfOneDigit(number: Int): String {
        return if (number <= 9) {
            "0$number"
        } else {
            number.toString()
        }
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.visibility = View.GONE
    }

    /**
     * Clears both flags, so the view ignores taps and also draws in its disabled state.
     */
    fun View.disableClick() {
        this.isClickable = false
        this.isEnabled = false
    }

    fun View.enableClick() {
        this.isClickable = true
        this.isEnabled = true
    }

    /**
     * Opens on today's date. Setting maxDate to now prevents picking a future date.
     */
    fun showDatePicker(context: Context, onDateSetListener: DatePickerDialog.OnDateSetListener) {
        val c = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            context, onDateSetListener, c[Calendar.YEAR],
            c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.datePicker.maxDate = c.timeInMillis
        datePickerDialog.show()
    }

    /**
     * Shows a toast that lasts for dur, which defaults to Toast.LENGTH_SHORT.
     */
    fun showToast(context: Context? = null, msg: String, dur: Int = Toast.LENGTH_SHORT) {
        val toast =
            Toast.makeText(
                context,
                msg,
                dur
            )
        toast.show()
    }

    /**
     * Hides the keyboard using the token of the currently focused view; a null activity does
     * nothing.
     */
    fun hideSoftKeyboard(activity: Activity?) {
        activity?.let {
            val inputManager = it
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(it.currentFocus?.windowToken, 0)
        }

    }


    fun showSoftKeyboard(activity: Activity?) {
        activity?.apply {
            val imm =
                this
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }

    /**
     * Cancels every notification this app has posted, not only chat notifications.
     */
    fun clearAllNotification(mContext: FragmentActivity) {
        val nm =
            mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.cancelAll()
    }

    /**
     * Returns "" when the input cannot be parsed by the first pattern.
     */
    fun changeDateFormat(date: String): String {
        val originalDateFormat = SimpleDateFormat("mm-dd-yyyy", Locale.getDefault())
        val newDateFormat = SimpleDateFormat("mm/dd/yyyy", Locale.getDefault())
        try {
            val parsedDate = originalDateFormat.parse(date)
            return parsedDate?.let { newDateFormat.format(it) } ?: ""
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }


    /**
     * Parses "dd-MM-yyyy" in the default locale; unparseable input returns "0".
     */
    fun getAgeFromDOB(dateOfBirth: String): String {
        val dob: Calendar
        var date: Date? = null
        val sdf = SimpleDateFormat("dd-MM-yyyy")
        try {
            date = sdf.parse(dateOfBirth)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        date?.let {
            dob = Calendar.getInstance()
            val today = Calendar.getInstance()

            dob.time = it
            val year = dob[Calendar.YEAR]
            val month = dob[Calendar.MONTH]
            val day = dob[Calendar.DAY_OF_MONTH]
            dob[year, month] = day

            var age = today[Calendar.YEAR] - dob[Calendar.YEAR]

            // Month and day, not day of year, so a leap year does not move the birthday.
            if (today[Calendar.MONTH] < month || (today[Calendar.MONTH] == month && today[Calendar.DAY_OF_MONTH] < day)) {
                age--
            }
            return age.toString()

        } ?: return "0"
    }

    /**
     * Great-circle distance in kilometres between two points given in degrees.
     */
    fun getDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // Convert degrees to radians
        var lon1 = lon1
        var lon2 = lon2
        var lat1 = lat1
        var lat2 = lat2
        lon1 = Math.toRadians(lon1)
        lon2 = Math.toRadians(lon2)
        lat1 = Math.toRadians(lat1)
        lat2 = Math.toRadians(lat2)

        // Haversine formula
        val dlon = lon2 - lon1
        val dlat = lat2 - lat1
        val a = Math.pow(Math.sin(dlat / 2), 2.0) + (Math.cos(lat1) * Math.cos(lat2)
                * Math.pow(Math.sin(dlon / 2), 2.0))
        val c = 2 * Math.asin(Math.sqrt(a))

        // Radius of earth in kilometers. Use 3956
        // for miles
        val r = 6371.0

        // calculate the result
        return c * r
    }

    /**
     * Parses a UTC timestamp string, converts it to local time and writes a relative label into
     * the TextView, also returning it. If raw cannot be parsed, the view is left unchanged and ""
     * is returned.
     */
    @Throws(ParseException::class)
    fun getMeDate(
        textviewTimeForVideo: TextView,
        raw: String,
        need_full_date: Boolean = false
    ): String {
        var raw = raw
        var diffSEc: Long
        var timeAgo: String = ""
        var timezone: String = ""
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        println("qqqq:Raw$raw")
        // A string containing "Z" is read as ISO-style with milliseconds and a literal Z; anything
        // else must match "yyyy-MM-dd HH:mm:ss".
        val df1 = if (raw.contains("Z")) {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        } else {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        }
        // The input is treated as UTC whichever pattern is chosen.
        df1.timeZone = TimeZone.getTimeZone("UTC")
        var original: Date? = null
        try {
            original = df1.parse(raw)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        original?.let {
            df1.timeZone = TimeZone.getDefault()
            // df uses the device zone, so this turns the UTC instant into local wall-clock text,
            // which is parsed back into c.
            raw = df.format(it)
            val c: Date? = df.parse(raw)
            timezone = raw.toString()
            println("qqqq:timezone:$timezone")

            val outputformate = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
            val currentTime = Calendar.getInstance().time
            // Formatting and re-parsing "now" with df drops milliseconds, so both sides of the
            // difference are whole seconds.
            val cDate = df.format(currentTime)
            println("qqqq:current:$cDate")
            try {
                val date2 = df.parse(cDate)
                date2?.let {
                    val diffMs = date2.time - c?.time!!
                    diffSEc = TimeUnit.MILLISECONDS.toSeconds(diffMs)
                    println("qqqq:diffSEc:$diffSEc")
                    if (need_full_date) {
                        timeAgo = outputformate.format(c!!)
                    } else {

                        // Times in the future give a negative difference and also land in "Just
                        // Now".
                        if (diffSEc <= 59) {
                            timeAgo = "Just Now"
                        } else if (diffSEc in 60..3599) {
                            timeAgo = "${diffSEc / 60}m Ago"
                        } else if (diffSEc in 3600..86399) {
                            timeAgo = "${diffSEc / 3600}h Ago"
                        } else if (diffSEc in 86400..604799) {
                            // Worked buckets: 5400 s gives "1h Ago"; 90000 s is 1 day and gives
                            // "yesterday"; 200000 s is 2 days and gives "2d Ago".
                            timeAgo = if ((diffSEc / 86400) == 1L) {
                                "yesterday"
                            } else {
                                "${diffSEc / 86400}d Ago"
                            }
                        } else if (diffSEc >= 604800) {
                            // From seven days on, the label is the plain date in dd-MM-yyyy.
                            timeAgo = outputformate.format(c!!)
                        }
                    }
                    // The view is updated only on this path, so any parse failure leaves its old
                    // text in place.
                    textviewTimeForVideo.text = timeAgo
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return timeAgo
    }


    /**
     * Same bucketing as getMeDate, but the input is epoch seconds and the full-date form also
     * shows 12-hour time.
     */
    fun getMeDateFromTimestamp(
        tvDate: TextView,
        timeStamp: String,
        need_full_date: Boolean = false
    ): String {
        var raw = ""
        var diffSEc: Long
        var timeAgo: String = ""
        var timezone: String = ""
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val calendar: Calendar = Calendar.getInstance()
        // Seconds are scaled to milliseconds; a non-numeric timeStamp throws NumberFormatException
        // here, outside any try.
        calendar.timeInMillis = timeStamp.toLong() * 1000
        raw = df.format(calendar.time)
        println("qqqq:Raw$raw")
        val df1 = if (raw.contains("Z")) {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        } else {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        }
        // Formatting and parsing both use the device zone, so the round trip keeps the same
        // instant.
        df1.timeZone = TimeZone.getDefault()
        var original: Date? = null
        try {
            original = df1.parse(raw)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        original?.let {
            df1.timeZone = TimeZone.getDefault()
            raw = df1.format(it)
            val c: Date? = df.parse(raw)
            timezone = raw.toString()
            println("qqqq:timezone:$timezone")

            // Used when need_full_date is true and for anything a week old or older.
            val outputformate = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH)
            val currentTime = Calendar.getInstance().time
            val cDate = df.format(currentTime)
            println("qqqq:current:$cDate")
            try {
                val date2 = df.parse(cDate)
                date2?.let {
                    val diffMs = date2.time - c?.time!!
                    diffSEc = TimeUnit.MILLISECONDS.toSeconds(diffMs)
                    println("qqqq:diffSEc:$diffSEc")
                    if (need_full_date) {
                        timeAgo = outputformate.format(c!!)
                    } else {

                        if (diffSEc <= 59) {
                            timeAgo = "Just Now"
                        } else if (diffSEc in 60..3599) {
                            timeAgo = "${diffSEc / 60}m Ago"
                        } else if (diffSEc in 3600..86399) {
                            timeAgo = "${diffSEc / 3600}h Ago"
                        } else if (diffSEc in 86400..604799) {
                            timeAgo = if ((diffSEc / 86400) == 1L) {
                                "yesterday"
                            } else {
                                "${diffSEc / 86400}d Ago"
                            }
                        } else if (diffSEc >= 604800) {
                            timeAgo = outputformate.format(c!!)
                        }
                    }
                    tvDate.text = timeAgo
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return timeAgo
    }

    /**
     * Converts epoch seconds to text such as a month abbreviation, day, year, "at", and 12-hour
     * time, using the default locale. Any failure, including non-numeric input, returns "".
     */
    fun getDateTime(timestamp: String): String {
        var timeDate = ""
        try {
            val sdf = SimpleDateFormat("MMM dd yyyy 'at' h:mm a")
            val netDate = Date(timestamp.toLong() * 1000)
            timeDate = sdf.format(netDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return timeDate
    }

    /**
     * Finds a video id after one of the known path markers. Group 7 collects characters up to the
     * first #, & or ?, so for a watch?v= link followed by "&t=30" it stops at the &.
     */
    fun extractYoutubeId(url: String): String {
        val pattern = Pattern.compile(
            "^.*((youtu.be/)|(v/)|(/u/w/)|(embed/)|(watch\\?))\\??v?=?([^#&\\?]*).*",
            Pattern.CASE_INSENSITIVE
        )
        val matcher = pattern.matcher(url)
        val id: String
        if (matcher.matches()) {
            id =
                if (matcher.group(7).length == 11) {
                    matcher.group(7)
                } else {
                    ""
                }
        } else {
            id = ""
        }
        return id
    }

    /**
     * Makes the first occurrence of str inside the TextView's current text clickable. str must be
     * present: when it is absent, indexOf gives -1 and setSpan rejects the range.
     */
    fun makeStringSomePortionClickable(
        textView: TextView, str: String,
        underlined: Boolean, color: Int?,
        action: (() -> Unit)? = null
    ) {
        val spannableString = SpannableString(textView.text)
        // A null color keeps the view's current text color, read once at call time.
        val textColor = color ?: textView.currentTextColor

        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                action?.invoke()
            }

            override fun updateDrawState(drawState: TextPaint) {
                super.updateDrawState(drawState)
                drawState.isUnderlineText = underlined
                drawState.color = textColor

            }
        }
        spannableString.setSpan(
            clickableSpan1, spannableString.indexOf(str),
            spannableString.indexOf(str) + str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
        // LinkMovementMethod is what routes taps to ClickableSpan.onClick; the transparent
        // highlight hides the tap flash.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * Shows a message with a single OK button. Back presses and outside taps cannot close it.
     */
    fun showSingleButtonDialog(
        mContext: Context,
        message: String?,
        listener: OnSingleButtonDialogListener?
    ) {
        val builder = AlertDialog.Builder(
            mContext,
        )
        builder.setCancelable(false)
        message?.let { builder.setMessage(it) }
        // With a listener, the click hands the DialogInterface to onOkBtnClick so the caller
        // decides what happens next; without one, the dialog is dismissed here.
        builder.setPositiveButton(
            mContext.getString(R.string.okay),
            DialogInterface.OnClickListener { dialogInterface, i ->
                if (listener != null) {
                    listener?.onOkBtnClick(dialogInterface)
                } else {
                    dialogInterface.dismiss()
                }
            })

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Callback for showSingleButtonDialog's OK button; it receives the dialog so the implementer
     * can dismiss it.
     */
    interface OnSingleButtonDialogListener {
        fun onOkBtnClick(dialogInterface: DialogInterface)
    }

}
