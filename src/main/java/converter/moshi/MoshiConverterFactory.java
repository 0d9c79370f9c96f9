/*
 * A Retrofit converter factory that turns request and response bodies into and out of JSON with a
 * Moshi instance. For each endpoint type it asks Moshi for an adapter keyed by the type and any
 * JSON qualifier annotations. It applies the lenient, failOnUnknown and serializeNulls options and
 * wraps the adapter in the request or response body converter.
 */
package converter.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class MoshiConverterFactory extends Converter.Factory {

  /**
   * Rejects a null Moshi and turns all three options off; the public constructor does no null
   * check.
   */
  public static MoshiConverterFactory create(Moshi moshi) {
    if (moshi == null) throw new NullPointerException("moshi == null");
    return new MoshiConverterFactory(moshi, false, false, false);
  }

  public final Moshi moshi;
  public final boolean lenient;
  public final boolean failOnUnknown;
  public final boolean serializeNulls;

  public MoshiConverterFactory(
          Moshi moshi, boolean lenient, boolean failOnUnknown, boolean serializeNulls) {
    this.moshi = moshi;
    this.lenient = lenient;
    this.failOnUnknown = failOnUnknown;
    this.serializeNulls = serializeNulls;
  }

  @Override
  public Converter requestBodyConverter(Type type,
                                        Annotation[] parameterAnnotations,
                                        Annotation[] methodAnnotations,
                                        Retrofit retrofit) {
    // Request bodies take their qualifiers from the parameter's annotations, and response bodies
    // from the method's.
    JsonAdapter adapter = moshi.adapter(type, qualifiersOf(parameterAnnotations));
    if (lenient) adapter = adapter.lenient();
    if (failOnUnknown) adapter = adapter.failOnUnknown();
    if (serializeNulls) adapter = adapter.serializeNulls();
    return new MoshiRequestBodyConverter(adapter);
  }

  @Override
  public Converter responseBodyConverter(
          Type type, Annotation[] annotations, Retrofit retrofit) {
    JsonAdapter adapter = moshi.adapter(type, qualifiersOf(annotations));
    if (lenient) adapter = adapter.lenient();
    if (failOnUnknown) adapter = adapter.failOnUnknown();
    if (serializeNulls) adapter = adapter.serializeNulls();
    return new MoshiResponseBodyConverter(adapter);
  }

  public static Set qualifiersOf(Annotation[] annotations) {
    Set result = null;
    for (Annotation annotation : annotations) {
      if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
        if (result == null) result = new LinkedHashSet<>();
        result.add(annotation);
      }
    }
    return result != null ? Collections.unmodifiableSet(result) : Collections.emptySet();
  }
}
