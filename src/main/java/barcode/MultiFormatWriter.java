/*
 * Routes an encode request to a writer for the requested format. The switch builds a new writer
 * for each supported BarcodeFormat, then forwards all five arguments unchanged and returns that
 * writer's result. A fresh writer is made per call and nothing is stored in fields, so calls share
 * no state.
 */
package barcode;

import java.util.Map;

import aztec.AztecWriter;
import common.EncodedBarcode;
import linear.CodabarWriter;
import linear.Code128Writer;
import linear.Code39Writer;
import linear.Code93Writer;
import linear.Ean13Writer;
import linear.Ean8Writer;
import linear.ItfWriter;
import linear.UpcAWriter;
import linear.UpcEWriter;
import qrcode.QrCodeWriter;

/**
 * 포맷에 맞는 writer를 골라 contents를 encoding 합니다.
 */
public final class MultiFormatWriter implements BarcodeWriter {

    @Override
    public EncodedBarcode encode(String contents, BarcodeFormat format, int width, int height,
                      Map hints) throws WriterException {

        BarcodeWriter writer;
        // Thirteen formats are handled here, and any other constant falls to the default branch. A
        // null format makes the switch throw NullPointerException before any case is tried.
        switch (format) {
            case EAN_8:
                writer = new Ean8Writer();
                break;
            case UPC_E:
                writer = new UpcEWriter();
                break;
            case EAN_13:
                writer = new Ean13Writer();
                break;
            case UPC_A:
                writer = new UpcAWriter();
                break;
            case QR_CODE:
                writer = new QrCodeWriter();
                break;
            case CODE_39:
                writer = new Code39Writer();
                break;
            case CODE_93:
                writer = new Code93Writer();
                break;
            case CODE_128:
                writer = new Code128Writer();
                break;
            case ITF:
                writer = new ItfWriter();
                break;
            case PDF_417:
                writer = new pdf417.Pdf417Writer();
                break;
            case CODABAR:
                writer = new CodabarWriter();
                break;
            case DATA_MATRIX:
                writer = new datamatrix.DataMatrixWriter();
                break;
            case AZTEC:
                writer = new AztecWriter();
                break;
            default:
                // Unsupported formats raise an unchecked IllegalArgumentException, not
                // WriterException, so a caller that catches only WriterException will not catch
                // this.
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // The format is forwarded along with the other arguments, and any WriterException from the
        // chosen writer reaches the caller unchanged.
        return writer.encode(contents, format, width, height, hints);
    }
}
