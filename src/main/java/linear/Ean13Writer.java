/*
 * Binds ZXing's EAN-13 encoder to the shared ZxingBarcodeWriter base.
 */
package linear;

import common.ZxingBarcodeWriter;

public final class Ean13Writer extends ZxingBarcodeWriter {

    public Ean13Writer() {
        super(new com.google.zxing.oned.EAN13Writer());
    }
}
