/*
 * Parses a response body into an object with the adapter, skipping a leading byte-order mark and
 * closing the body when done.
 */
package converter.moshi;

import okio.BufferedSource;
import okio.ByteString;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class MoshiResponseBodyConverter implements Converter {
  public static final ByteString UTF8_BOM = ByteString.decodeHex("EFBBBF");
  public final JsonAdapter adapter;

  public MoshiResponseBodyConverter(JsonAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public Object convert(Object value) throws IOException {
    // The argument must be a ResponseBody; anything else throws ClassCastException.
    return readBody((ResponseBody) value);
  }

  public Object readBody(ResponseBody value) throws IOException {
    BufferedSource source = value.source();
    try {
      // Skip a leading UTF-8 BOM
      if (source.rangeEquals(0, UTF8_BOM)) {
        source.skip(UTF8_BOM.size());
      }

      JsonReader reader = JsonReader.of(source);
      Object result = adapter.fromJson(reader);
      // Content left after the first complete JSON value fails the call instead of being ignored.
      if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
        throw new JsonDataException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      // Closes the body both on success and on any exception.
      value.close();
    }
  }
}
