/*
 * Stand-in for the code scanner library (com.renvavik.codescanner), which no registry this
 * project reaches serves. Written from its callers here: QRScannerActivity and the
 * activity_qrscanner layout / ActivityQrscannerBinding.
 */
package com.renvavik.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The screen area a CodeScanner is given, placed in a layout. With the real library it shows the
 * camera preview; the stand-in's camera is an image file and shows nothing here.
 */
public class CodeScannerView extends FrameLayout {

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
