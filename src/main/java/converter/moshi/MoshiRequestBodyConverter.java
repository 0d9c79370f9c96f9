/*
 * Serialises a value with the adapter into an in-memory buffer and returns the bytes as a JSON
 * request body.
 */
package converter.moshi;

import okio.Buffer;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class MoshiRequestBodyConverter implements Converter {
  public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
  public final JsonAdapter adapter;

  public MoshiRequestBodyConverter(JsonAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public RequestBody convert(Object value) throws IOException {
    Buffer buffer = new Buffer();
    JsonWriter writer = JsonWriter.of(buffer);
    adapter.toJson(writer, value);
    // readByteString drains the buffer into an immutable copy, so the whole body is held in
    // memory.
    return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
  }
}
