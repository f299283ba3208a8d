/*
 * Stand-in for the code scanner library (com.renvavik.codescanner), which no registry this
 * project reaches serves. Written from its callers here: QRScannerActivity and the
 * activity_qrscanner layout / ActivityQrscannerBinding.
 */
package com.renvavik.codescanner;

/** What the scanner does after a code is decoded. Only the mode the app asks for exists here. */
public enum ScanMode {
    /** Decode one code, then stop until the next CodeScanner.startPreview(). */
    SINGLE
}
