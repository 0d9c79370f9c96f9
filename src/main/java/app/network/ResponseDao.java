/*
 * Declares suspend-style operations for ResponseJSONData rows: a Flow of all rows, an insert that
 * resolves to a Long, and a delete of every row.
 */
package app.network;

import com.sk.benepia.data.ResponseJSONData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface ResponseDao {
   Flow<ResponseJSONData> getAll();

   Object insert(ResponseJSONData responseJsonData, Continuation<? super Long> $completion);

   Object deleteAll(Continuation<? super Unit> $completion);
}
