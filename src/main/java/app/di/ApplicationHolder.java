/*
 * Holds a reference to the singleton component and has no behaviour of its own.
 */
package app.di;

public final class ApplicationHolder {
  public final AppComponent singletonCImpl;

  public ApplicationHolder(AppComponent singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }
}
