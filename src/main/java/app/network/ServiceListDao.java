package app.network;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sk.benepia.data.model.ServiceList;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Clears every row of service_list. Suspends until the delete has committed.
 */
public interface ServiceListDao {
  @Query("DELETE FROM service_list")
  Object deleteAll(Continuation<? super Unit> continuation);

  // The store half that LocalRepository.saveList needs; the impl already holds its adapter.
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Object insertAll(List<ServiceList> items, Continuation<? super Unit> continuation);
}
