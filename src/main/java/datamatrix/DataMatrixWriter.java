/*
 * Adapts ZXing's Data Matrix encoder to the app's shared ZxingBarcodeWriter base.
 */
package datamatrix;

import common.ZxingBarcodeWriter;

public final class DataMatrixWriter extends ZxingBarcodeWriter {

    public DataMatrixWriter() {
        super(new com.google.zxing.datamatrix.DataMatrixWriter());
    }
}
