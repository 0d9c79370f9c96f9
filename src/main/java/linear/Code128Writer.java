/*
 * Binds ZXing's Code 128 encoder to the shared ZxingBarcodeWriter base.
 */
package linear;

import common.ZxingBarcodeWriter;

public final class Code128Writer extends ZxingBarcodeWriter {

    public Code128Writer() {
        super(new com.google.zxing.oned.Code128Writer());
    }
}
