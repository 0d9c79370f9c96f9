package app.di;

import com.sk.benepia.walk.WalkService;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/** The per-service component; it injects the step counter service. */
public abstract class AppServiceComponent implements ServiceComponent, GeneratedComponent {

    public abstract void injectWalkService(WalkService walkService);
}
