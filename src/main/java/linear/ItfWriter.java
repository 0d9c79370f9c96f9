/*
 * Binds ZXing's interleaved 2 of 5 encoder to ZxingBarcodeWriter.
 */
package linear;

import common.ZxingBarcodeWriter;

public final class ItfWriter extends ZxingBarcodeWriter {

    public ItfWriter() {
        super(new com.google.zxing.oned.ITFWriter());
    }
}
