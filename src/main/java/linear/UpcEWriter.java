/*
 * Binds ZXing's UPC-E encoder to the shared ZxingBarcodeWriter base.
 */
package linear;

import common.ZxingBarcodeWriter;

public final class UpcEWriter extends ZxingBarcodeWriter {

    public UpcEWriter() {
        super(new com.google.zxing.oned.UPCEWriter());
    }
}
