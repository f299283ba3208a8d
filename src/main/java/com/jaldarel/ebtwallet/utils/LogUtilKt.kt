/*
 * Lets any String log itself at one of six levels by handing itself and an optional throwable to
 * LogUtil.log. A call made without a throwable goes through the default-argument bridge, which
 * LogUtil skips when it looks for the caller.
 */
@file:JvmName("LogUtilKt")

package com.jaldarel.ebtwallet.utils

fun String.logD(throwable: Throwable? = null) {
    LogUtil.log(LogUtil.DEBUG, this, throwable)
}

fun String.logV(throwable: Throwable? = null) {
    LogUtil.log(LogUtil.VERBOSE, this, throwable)
}

fun String.logI(throwable: Throwable? = null) {
    LogUtil.log(LogUtil.INFO, this, throwable)
}

fun String.logW(throwable: Throwable? = null) {
    LogUtil.log(LogUtil.WARN, this, throwable)
}

fun String.logE(throwable: Throwable? = null) {
    LogUtil.log(LogUtil.ERROR, this, throwable)
}

fun String.logWTF(throwable: Throwable? = null) {
    LogUtil.log(LogUtil.WTF, this, throwable)
}
