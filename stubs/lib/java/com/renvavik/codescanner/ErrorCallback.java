/*
 * Stand-in for the code scanner library (com.renvavik.codescanner), which no registry this
 * project reaches serves. Written from its callers here: QRScannerActivity and the
 * activity_qrscanner layout / ActivityQrscannerBinding.
 */
package com.renvavik.codescanner;

/** Receives the reason the camera could not start, on the scanner's own thread. */
public interface ErrorCallback {
    void onError(Throwable error);
}
