/*
 * Binds ZXing's Code 39 encoder to the shared ZxingBarcodeWriter base.
 */
package linear;

import common.ZxingBarcodeWriter;

public final class Code39Writer extends ZxingBarcodeWriter {

    public Code39Writer() {
        super(new com.google.zxing.oned.Code39Writer());
    }
}
