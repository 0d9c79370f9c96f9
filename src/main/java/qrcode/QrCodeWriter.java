/*
 * Binds ZXing's QR code encoder to the shared ZxingBarcodeWriter base.
 */
package qrcode;

import common.ZxingBarcodeWriter;

public final class QrCodeWriter extends ZxingBarcodeWriter {

    public QrCodeWriter() {
        super(new com.google.zxing.qrcode.QRCodeWriter());
    }
}
