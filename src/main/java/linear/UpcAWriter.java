/*
 * Binds ZXing's UPC-A encoder to the shared ZxingBarcodeWriter base.
 */
package linear;

import common.ZxingBarcodeWriter;

public final class UpcAWriter extends ZxingBarcodeWriter {

    public UpcAWriter() {
        super(new com.google.zxing.oned.UPCAWriter());
    }
}
