package barcode;

/**
 * contents를 바코드로 encoding 할 수 없을 때 발생합니다.
 */
public final class WriterException extends Exception {

    public WriterException(String message) {
        super(message);
    }

    public WriterException(Throwable cause) {
        super(cause);
    }
}
