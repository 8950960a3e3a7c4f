/*
 * Declares the worker component: the injector interface for CheckIfUnredeemedJob, plus Hilt's
 * ServiceComponent marker.
 */
package app.di;

public abstract class WorkerComponentBase implements app.jobs.CheckIfUnredeemedJobInjector, app.components.ComponentMarker,
    dagger.hilt.android.components.ServiceComponent {

}
