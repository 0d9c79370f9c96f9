/*
 * Single-method callback that hands a `SnackBarData` to its implementer.
 */
package app.network;

import com.sk.benepia.data.model.SnackBarData;

public interface SnackBarListener {
   void onSnackBarClick(SnackBarData data);
}
