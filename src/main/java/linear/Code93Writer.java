/*
 * Binds ZXing's Code 93 encoder to the shared ZxingBarcodeWriter base.
 */
package linear;

import common.ZxingBarcodeWriter;

public final class Code93Writer extends ZxingBarcodeWriter {

    public Code93Writer() {
        super(new com.google.zxing.oned.Code93Writer());
    }
}
