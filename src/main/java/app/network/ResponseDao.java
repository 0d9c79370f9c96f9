package app.network;

import com.sk.benepia.data.ResponseJSONData;

/**
 * The trailing $completion parameter and the Object return follow the Kotlin suspend convention.
 */
public interface ResponseDao {
   rk.d_2 getAll();

   Object insert(ResponseJSONData responseJsonData, lh.d_2 $completion);

   Object deleteAll(lh.d_2 $completion);
}
