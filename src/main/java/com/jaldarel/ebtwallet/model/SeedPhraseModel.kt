package com.jaldarel.ebtwallet.model

/**
 * One seed word. isSelected marks a word already tapped in the shuffled list; isAdded marks a
 * filled confirmation slot. Both flags change in place and start false.
 */
data class SeedPhraseModel(
    val seedWord: String,
    var isSelected: Boolean = false,
    var isAdded: Boolean = false
)
