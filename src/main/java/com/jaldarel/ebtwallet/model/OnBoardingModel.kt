package com.jaldarel.ebtwallet.model

import android.graphics.drawable.Drawable

/**
 * One onboarding page. A null image leaves the page's image view empty.
 */
data class OnBoardingModel(
    val image: Drawable?,
    val heading: String,
    val content: String
)
