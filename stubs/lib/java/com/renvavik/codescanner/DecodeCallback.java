/*
 * Stand-in for the code scanner library (com.renvavik.codescanner), which no registry this
 * project reaches serves. Written from its callers here: QRScannerActivity and the
 * activity_qrscanner layout / ActivityQrscannerBinding.
 */
package com.renvavik.codescanner;

import com.google.zxing.Result;

/** Receives each decoded code, on the scanner's own thread, not the main thread. */
public interface DecodeCallback {
    void onDecoded(Result result);
}
