/*
 * Has to run before experimentManager is read, because reading an unset lateinit property throws.
 */
package app.items;

/**
 * Field injector of the ListItem, implemented by the view component.
 */
public interface ListItemInjector {
  void injectListItem(ListItem _listItem);
}
