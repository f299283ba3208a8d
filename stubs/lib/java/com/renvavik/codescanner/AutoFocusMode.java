/*
 * Stand-in for the code scanner library (com.renvavik.codescanner), which no registry this
 * project reaches serves. Written from its callers here: QRScannerActivity and the
 * activity_qrscanner layout / ActivityQrscannerBinding.
 */
package com.renvavik.codescanner;

/**
 * How the camera focuses. Only the mode the app asks for exists here; the stand-in's camera reads
 * a still image, so no mode changes what is decoded.
 */
public enum AutoFocusMode {
    /** Focus in steps the camera is known to handle. */
    SAFE
}
