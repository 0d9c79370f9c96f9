/*
 * Binds ZXing's EAN-8 encoder to the shared ZxingBarcodeWriter base.
 */
package linear;

import common.ZxingBarcodeWriter;

public final class Ean8Writer extends ZxingBarcodeWriter {

    public Ean8Writer() {
        super(new com.google.zxing.oned.EAN8Writer());
    }
}
