package com.jaldarel.ebtwallet.utils

import android.graphics.Color

/**
 * Strength levels shown under a new password, each with its label and text colour.
 */
enum class PasswordStrength(val value: String, val color: Int) {
    TOO_SHORT("Must be at least 8 characters", Color.RED),
    WEAK("Weak", Color.RED),
    MEDIUM("Medium", 0xFFFF9800.toInt()),
    STRONG("Strong", 0xFF4CD964.toInt()),
    VERY_STRONG("Very strong", 0xFF2E7D32.toInt());

    companion object {

        // Under 8 chars is TOO_SHORT; else score = classes used (lower, upper, digit, symbol) + 1 if 12+ chars: <=1 WEAK, 2 MEDIUM, 3 STRONG, 4+ VERY_STRONG.
        fun calculateStrength(password: String): PasswordStrength {
            if (password.length < 8) {
                return TOO_SHORT
            }
            var score = 0
            if (password.any { it.isLowerCase() }) score++
            if (password.any { it.isUpperCase() }) score++
            if (password.any { it.isDigit() }) score++
            if (password.any { !it.isLetterOrDigit() }) score++
            if (password.length >= 12) score++

            return when {
                score <= 1 -> WEAK
                score == 2 -> MEDIUM
                score == 3 -> STRONG
                else -> VERY_STRONG
            }
        }
    }
}
