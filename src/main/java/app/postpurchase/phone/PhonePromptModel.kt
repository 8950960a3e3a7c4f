/*
 * Carries the activity that updateUser passes when posting errors.
 */
package app.postpurchase.phone

import app.ui.flow.MarginActivity

class PhonePromptModel(val activity: MarginActivity) : PhonePromptModelContract
