/*
 * Stand-in for the code scanner library (com.renvavik.codescanner), which no registry this
 * project reaches serves. Written from its callers here: QRScannerActivity and the
 * activity_qrscanner layout / ActivityQrscannerBinding.
 *
 * The camera is a device and is not rebuilt. The stand-in's camera has one frame: the image file
 * (PNG, JPEG, BMP or GIF, read with javax.imageio) that the Java system property
 * "codescanner.frame" names. Decoding that frame is real and done by ZXing.
 *
 * startPreview() starts the camera on a thread of its own, which reads the frame and decodes it
 * with the formats given to setFormats. Then, on that same thread (not the main thread):
 *  - a decoded code goes to the DecodeCallback, and scanning stops (ScanMode.SINGLE) until the
 *    next startPreview();
 *  - a camera that cannot start (property unset, file missing, not an image) is reported to the
 *    ErrorCallback;
 *  - a frame without a readable code reports nothing.
 * releaseResources() stops the camera: nothing more is reported from a scan started before it.
 * Camera choice, focus and flash change nothing about a still image and are accepted as is.
 */
package com.renvavik.codescanner;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class CodeScanner {

    /** Every format ZXing can decode. */
    public static final List<BarcodeFormat> ALL_FORMATS =
            Collections.unmodifiableList(Arrays.asList(BarcodeFormat.values()));

    private static final String FRAME_PROPERTY = "codescanner.frame";

    private final Object lock = new Object();
    private List<BarcodeFormat> formats = ALL_FORMATS;
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;
    /** Counts camera starts and releases; a scan whose count is no longer current is stale. */
    private int generation;
    private boolean scanning;

    /** The view would show the preview; the file camera has nothing to show in it. */
    public CodeScanner(Context context, CodeScannerView view) {
    }

    /** Accepted as is: the file camera is the only camera. */
    public void setCamera(int cameraId) {
    }

    /** The formats the next startPreview() looks for. */
    public void setFormats(List<BarcodeFormat> formats) {
        synchronized (lock) {
            this.formats = new ArrayList<>(formats);
        }
    }

    /** Accepted as is: a still image needs no focusing. */
    public void setAutoFocusMode(AutoFocusMode mode) {
    }

    /** SINGLE, the only mode, is how the scanner always works. */
    public void setScanMode(ScanMode mode) {
    }

    /** Accepted as is: a still image needs no focusing. */
    public void setAutoFocusEnabled(boolean enabled) {
    }

    /** Accepted as is: the file camera has no flash. */
    public void setFlashEnabled(boolean enabled) {
    }

    public void setDecodeCallback(DecodeCallback callback) {
        synchronized (lock) {
            decodeCallback = callback;
        }
    }

    public void setErrorCallback(ErrorCallback callback) {
        synchronized (lock) {
            errorCallback = callback;
        }
    }

    /** Starts the camera and one scan of its frame, unless a scan is already under way. */
    public void startPreview() {
        synchronized (lock) {
            if (scanning) {
                return;
            }
            scanning = true;
            final int run = ++generation;
            final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, new ArrayList<>(formats));
            Thread thread = new Thread(() -> scan(run, hints), "CodeScanner");
            thread.setDaemon(true);
            thread.start();
        }
    }

    /** Stops the camera; a scan already under way reports nothing. */
    public void releaseResources() {
        synchronized (lock) {
            generation++;
            scanning = false;
        }
    }

    private void scan(int run, Map<DecodeHintType, Object> hints) {
        Result result = null;
        Exception error = null;
        try {
            result = decode(readFrame(), hints);
        } catch (Exception e) {
            error = e;
        }
        // Reported under the lock so that nothing arrives once releaseResources() has returned.
        synchronized (lock) {
            if (run != generation) {
                return;
            }
            scanning = false;
            if (error != null) {
                if (errorCallback != null) {
                    errorCallback.onError(error);
                }
            } else if (result != null && decodeCallback != null) {
                decodeCallback.onDecoded(result);
            }
        }
    }

    /** The camera's frame: the image the system property names. */
    private static BufferedImage readFrame() throws IOException {
        String path = System.getProperty(FRAME_PROPERTY);
        if (path == null || path.isEmpty()) {
            throw new IOException("No camera: system property " + FRAME_PROPERTY
                    + " names no frame image");
        }
        File file = new File(path);
        if (!file.isFile() || !file.canRead()) {
            throw new FileNotFoundException("Camera frame not readable: " + path);
        }
        BufferedImage image = ImageIO.read(file);
        if (image == null) {
            throw new IOException("Camera frame is not an image: " + path);
        }
        return image;
    }

    /** The code in the frame, or null when there is none ZXing can read. */
    private static Result decode(BufferedImage image, Map<DecodeHintType, Object> hints) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        BinaryBitmap bitmap =
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(bitmap, hints);
        } catch (NotFoundException e) {
            return null;
        }
    }
}
