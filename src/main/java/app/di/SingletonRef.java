/*
 * Wraps the singleton component and has no other state or behaviour.
 */
package app.di;

public final class SingletonRef {
  public final AppComponent singletonCImpl;

  public SingletonRef(AppComponent singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }
}
