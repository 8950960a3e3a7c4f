/*
 * Declares the single method through which the unredeemed-order check job receives its injected
 * fields.
 */
package app.jobs;

import com.app.tgtg.tasks.CheckIfUnredeemedJob;

/**
 * Field injector of the unredeemed-order check, implemented by the service component; the job
 * calls it from onCreate.
 */
public interface CheckIfUnredeemedJobInjector {
  void injectCheckIfUnredeemedJob(CheckIfUnredeemedJob worker);
}
