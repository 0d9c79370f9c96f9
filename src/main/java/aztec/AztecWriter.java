/*
 * Hands ZXing's Aztec writer to the shared ZxingBarcodeWriter base.
 */
package aztec;

import common.ZxingBarcodeWriter;

public final class AztecWriter extends ZxingBarcodeWriter {

    public AztecWriter() {
        super(new com.google.zxing.aztec.AztecWriter());
    }
}
