/*
 * Binds ZXing's Codabar encoder to the shared ZxingBarcodeWriter base, nothing more.
 */
package linear;

import common.ZxingBarcodeWriter;

public final class CodabarWriter extends ZxingBarcodeWriter {

    public CodabarWriter() {
        super(new com.google.zxing.oned.CodaBarWriter());
    }
}
