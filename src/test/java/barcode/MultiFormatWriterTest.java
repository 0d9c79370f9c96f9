/*
 * Checks the barcode writer by a round trip. Each encoded matrix is turned into a grayscale image
 * and read back with ZXing's MultiFormatReader, so a case passes only if that reader finds the
 * same format and text. The private decode helper does the conversion that both valid-input cases
 * share. The refusal case expects IllegalArgumentException for contents a format cannot hold and
 * for a format with no writer.
 */
package barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Collections;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import common.EncodedBarcode;
import org.junit.Test;

public class MultiFormatWriterTest {

    /** Reads an encoded barcode back with ZXing's reader. */
    private static Result decode(EncodedBarcode code) throws Exception {
        int w = code.getWidth();
        int h = code.getHeight();
        // One luminance byte per module in row-major order, so the index is y * w + x; with w =
        // 400, the pixel (3, 1) lands at 403.
        byte[] pixels = new byte[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // A set module becomes 0 (black) and an unset one 0xFF (white), which the
                // binarizer turns back into dark and light.
                pixels[y * w + x] = code.get(x, y) ? 0 : (byte) 0xFF;
            }
        }
        LuminanceSource source = new LuminanceSource(w, h) {
            @Override
            public byte[] getRow(int y, byte[] row) {
                // Reuses the caller's buffer when it is at least one row wide and otherwise
                // allocates one; only the first w bytes are written.
                byte[] out = row != null && row.length >= w ? row : new byte[w];
                System.arraycopy(pixels, y * w, out, 0, w);
                return out;
            }

            @Override
            public byte[] getMatrix() {
                // Returns the backing array itself, already laid out row by row at width w.
                return pixels;
            }
        };
        // If no barcode is found, decode throws, and that exception fails the calling test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
    }

    @Test
    public void code128AndQrCodeDecodeToTheirContents() throws Exception {
        MultiFormatWriter writer = new MultiFormatWriter();
        // Null hints leave the writer's defaults in place; 400 by 120 gives the linear code its
        // width for the 18-character text.
        EncodedBarcode linear = writer.encode("BENEPIA-0123456789", BarcodeFormat.CODE_128, 400, 120, null);
        Result read = decode(linear);
        // The BarcodeFormat used for encoding is this package's own enum, so ZXing's is written
        // out in full for the comparison.
        assertEquals(com.google.zxing.BarcodeFormat.CODE_128, read.getBarcodeFormat());
        assertEquals("BENEPIA-0123456789", read.getText());

        // A singleton map carries the one MARGIN hint of 2 through to the QR encoding.
        EncodedBarcode qr = writer.encode("https://127.0.0.1/coupon?id=42", BarcodeFormat.QR_CODE, 200, 200,
                Collections.singletonMap(EncodeHint.MARGIN, 2));
        read = decode(qr);
        assertEquals(com.google.zxing.BarcodeFormat.QR_CODE, read.getBarcodeFormat());
        assertEquals("https://127.0.0.1/coupon?id=42", read.getText());
    }

    @Test
    public void badContentsAndFormatsAreRefused() {
        MultiFormatWriter writer = new MultiFormatWriter();
        // EAN-13 takes digits only: the writer's refusal comes through as an exception
        assertThrows(IllegalArgumentException.class,
                () -> writer.encode("not-digits", BarcodeFormat.EAN_13, 200, 80, null));
        // a format with no writer
        assertThrows(IllegalArgumentException.class,
                () -> writer.encode("x", BarcodeFormat.MAXICODE, 100, 100, null));
    }
}
