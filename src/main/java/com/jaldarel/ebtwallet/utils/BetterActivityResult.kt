/*
 * Wraps an Activity Result launcher so that each launch can supply its own result callback. The
 * launcher is registered once, during construction, and its fixed callback forwards each result to
 * whatever onActivityResult holds when the result arrives. launch overwrites that field before
 * starting, so the callback given to the latest launch receives the result. Because registration
 * happens in the constructor, instances fall under the AndroidX rule that registration must come
 * before the caller is started.
 */
package com.jaldarel.ebtwallet.utils

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat

/**
 * BetterActivityResult
 *
 *
 * This is a ready made, simplified version of the [ActivityResultCaller.registerForActivityResult] API.
 */
class BetterActivityResult<Input, Result> private constructor(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<Input, Result>,
    onActivityResult: ((result: Result) -> Unit)?
) {
    /**
     * Mutable so that launch can swap it; while it is null, results are dropped.
     */
    var onActivityResult: ((result: Result) -> Unit)? = null
    private val launcher: ActivityResultLauncher<Input> = caller.registerForActivityResult(contract) {
        this.onActivityResult?.invoke(it)
    }
    companion object {

        @JvmOverloads
        fun <Input, Result> registerForActivityResult(
            caller: ActivityResultCaller,
            contract: ActivityResultContract<Input, Result>,
            onActivityResult: ((result: Result) -> Unit)? = null
        ): BetterActivityResult<Input, Result> {
            return BetterActivityResult(
                caller,
                contract,
                onActivityResult
            )
        }

        /**
         * A shortcut for the plain start-activity contract with no callback, which is then
         * expected through launch.
         */
        fun registerActivityForResult(
            caller: ActivityResultCaller
        ): BetterActivityResult<Intent, ActivityResult> {
            return registerForActivityResult(
                caller,
                ActivityResultContracts.StartActivityForResult()
            )
        }
    }

    /**
     * Runs after the launcher is registered; the launcher lambda reads the field only when a
     * result arrives, so this later assignment still takes effect.
     */
    init {
        this.onActivityResult = onActivityResult
    }

    /**
     * The callback parameter defaults to the current field, so launch(input) keeps the previous
     * callback. launch(input, null, cb) replaces it, and passing null as the callback clears it.
     */
    @JvmOverloads
    fun launch(
        input: Input,
        animation: ActivityOptionsCompat? = null,
        onActivityResult: ((result: Result) -> Unit)? = this.onActivityResult
    ) {
        this.onActivityResult = onActivityResult
        if (animation != null) launcher.launch(
            input,
            animation
        ) else launcher.launch(input)
    }
}
