/*
 * Single-method contract the application component implements, so HiltApplication can inject
 * MainApplication's fields.
 */
package app.di;

import com.app.tgtg.MainApplication;

public interface MainApplicationInjector {

  void injectMainApplication(MainApplication mainApplication);

}
