/*
 * Binds ZXing's stacked two-dimensional PDF417 encoder to ZxingBarcodeWriter.
 */
package pdf417;

import common.ZxingBarcodeWriter;

public final class Pdf417Writer extends ZxingBarcodeWriter {

    public Pdf417Writer() {
        super(new com.google.zxing.pdf417.PDF417Writer());
    }
}
