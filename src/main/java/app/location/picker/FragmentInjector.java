/*
 * Component contract that injects dependencies into a LocationPickerPresenter fragment.
 */
package app.location.picker;

public interface FragmentInjector {
    void injectFragment(LocationPickerPresenter fragment);
}
