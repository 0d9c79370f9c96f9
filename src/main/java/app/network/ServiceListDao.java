package app.network;

import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Clears every row of service_list. Suspends until the delete has committed.
 */
public interface ServiceListDao {
  @Query("DELETE FROM service_list")
  Object deleteAll(Continuation<? super Unit> continuation);
}
