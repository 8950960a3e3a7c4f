/*
 * Declares injectNoticeActivity, which takes no arguments and returns nothing.
 */
package app.screens.notice;

/**
 * Injector of a activity with no injected fields, implemented by the activity component.
 */
public interface NoticeActivityInjector {
  void injectNoticeActivity();
}
