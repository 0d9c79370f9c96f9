/*
 * Assigns the given WalkManager straight to WalkService's walkServiceModel field; the private
 * constructor leaves only this static call.
 */
package walkservice;

import app.walk.WalkManager;
import com.sk.benepia.walk.WalkService;

/** Sets WalkService's injected members. */
public final class WalkServiceInjector {
    private WalkServiceInjector() {
    }

    public static void injectWalkManager(WalkService instance, WalkManager value) {
        instance.walkServiceModel = value;
    }
}
