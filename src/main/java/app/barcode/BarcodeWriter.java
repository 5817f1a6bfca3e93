/*
 * Declares a single encode call turning text, a ZXing BarcodeFormat and hints into a b_2.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.util.Map;

import je.b_2;

public interface BarcodeWriter {

    b_2 encode(String contents, BarcodeFormat format, Map hints) throws WriterException;

}
