/*
 * Writes log lines under one tag in debug builds only, each prefixed with the caller's class,
 * method and line taken from a fresh stack trace. The String extensions in LogUtilKt call log with
 * one of the six level constants here.
 */
package com.jaldarel.ebtwallet.utils

import android.text.TextUtils
import android.util.Log
import com.jaldarel.ebtwallet.BuildConfig

object LogUtil {
    val VERBOSE = Log.VERBOSE

    val DEBUG = Log.DEBUG

    val INFO = Log.INFO

    val WARN = Log.WARN

    val ERROR = Log.ERROR

    val WTF = Log.ASSERT

    private val TAG = "LogHelper"

    fun log(level: Int, msg: String?, throwable: Throwable?) {

        // In release builds nothing happens, not even the stack walk.
        if (BuildConfig.DEBUG) {
            var callerClassName = "?"
            var callerMethodName = "?"
            var callerLineNumber = "?"
            // The call site is frame 2, after this method and the log extension; an extension
            // called without a throwable adds its default-argument bridge, and it is frame 3.
            // Without that frame the "?" placeholders stay.
            val elements = Throwable().stackTrace
            val at = if (elements.size > 2 && elements[2].methodName.endsWith("\$default")) 3 else 2

            if (elements.size > at) {
                callerClassName = elements[at].className
                // Example: com.app.MainActivity$onCreate$1 becomes MainActivity$onCreate$1 here
                // and MainActivity after the next step.
                callerClassName =
                    callerClassName.substring(callerClassName.lastIndexOf('.') + 1)
                // The check is > 0, so a name that starts with $ is left whole.
                if (callerClassName.indexOf("$") > 0) {
                    callerClassName = callerClassName.substring(0, callerClassName.indexOf("$"))
                }
                callerMethodName = elements[at].methodName
                // Keeps the text after the last underscore, so "access_foo" gives "foo"; a name
                // with no underscore stays unchanged because lastIndexOf returns -1.
                callerMethodName =
                    callerMethodName.substring(callerMethodName.lastIndexOf('_') + 1)
                if (callerMethodName == "<init>") {
                    callerMethodName = callerClassName
                }
                callerLineNumber = elements[at].lineNumber.toString()
            }

            // Example result: "[MainActivity.onCreate():42] hello". A null message adds no space,
            // and concatenation then appends the text "null".
            val stack = "[" + callerClassName + "." + callerMethodName + "():" + callerLineNumber + "]" + (if (TextUtils
                    .isEmpty(msg)
            )
                ""
            else
                " ")

            // A level that matches none of the six constants logs nothing.
            if (level == VERBOSE) {
                Log.v(TAG, stack + msg, throwable)
            } else if (level == DEBUG) {
                Log.d(TAG, stack + msg, throwable)
            } else if (level == INFO) {
                Log.i(TAG, stack + msg, throwable)
            } else if (level == WARN) {
                Log.w(TAG, stack + msg, throwable)
            } else if (level == ERROR) {
                Log.e(TAG, stack + msg, throwable)
            } else if (level == WTF) {
                Log.wtf(TAG, stack + msg, throwable)
            }
        }
    }
}
