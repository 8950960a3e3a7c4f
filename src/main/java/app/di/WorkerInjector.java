/*
 * Worker component that fills CheckIfUnredeemedJob's storage field from a static provider on
 * AppComponent, using the singleton component it was built with.
 */
package app.di;

import com.app.tgtg.tasks.CheckIfUnredeemedJob;

public final class WorkerInjector extends WorkerComponentBase {
  public final AppComponent singletonCImpl;

  public WorkerInjector(AppComponent singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public final void injectCheckIfUnredeemedJob(CheckIfUnredeemedJob worker) {
    worker.storageHelper = AppComponent.proxyProvideOrderRepository(singletonCImpl);
  }
}
