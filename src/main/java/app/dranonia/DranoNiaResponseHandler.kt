/*
 * Switches the impact screen from loading to content and fills it from a DranoNiaResponse. The
 * value is stored back into AppConfig's impact, then shown as the main figure and in four option
 * cards. Each card's text comes from a string resource or from NumberFormat. The hot-shower card
 * also gets a spoken contentDescription built from singular or plural resources. Every view is
 * reached through activity.binding and activity.helper, so the activity must be set up before this
 * runs.
 */
package app.dranonia

import android.view.View
import androidx.activity.q_2
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity
import com.app.tgtg.model.remote.user.response.DranoNiaResponse
import config.AppConfig
import java.text.NumberFormat

internal class DranoNiaResponseHandler(private val activity: DranoNiaActivity) :
    (DranoNiaResponse) -> Unit {

    override fun invoke(data: DranoNiaResponse) {
        // Hides the error view as well as the loader, so a success that follows an earlier error
        // still shows the content.
        activity.helper.hideLoading()
        activity.binding.scrollView.visibility = View.VISIBLE
        activity.binding.errorView.visibility = View.GONE
        activity.binding.includedToolbar.root.visibility = View.VISIBLE
        val co2E = data.dranoNiaValue
        // Only the dranoNia field is overwritten before saving, keeping the stored impact equal to
        // what the screen shows.
        AppConfig.impact().also {
            it.dranoNia = co2E
            AppConfig.saveImpact(it)
        }
        activity.binding.includedBinding.mainValue.text = if (q_2.x0()) {
            val formatString = activity.getString(R.string.co2e_saved_lb_value)
            // Converts kilograms to pounds and truncates, so 10 becomes 22.046 and is shown as 22;
            // the kilogram branch formats co2E as is.
            val poundValue = co2E.times(2.2046).toInt()
            formatString.format(poundValue)
        } else {
            activity.getString(R.string.co2e_saved_kg_value).format(co2E)
        }
        activity.binding.optionOne.optionDescription.text =
            activity.getString(R.string.co2e_saved_electricity_value)
                .format(data.savedElectricity?.value)
        activity.binding.optionOne.optionDescription.contentDescription =
            activity.getString(R.string.voice_over_co2e_saved_electricity_value)
                .format(data.savedElectricity?.value)
        activity.binding.optionFour.optionDescription.text =
            NumberFormat.getInstance().format(data.savedSmartPhoneCharges?.value)
        activity.binding.optionTwo.optionDescription.text =
            NumberFormat.getInstance().format(data.savedCupsOfCoffee?.value)
        // The branches are checked in order: hours 0 shows minutes only, minutes 0 shows hours
        // only, and anything else shows both. If both are 0, the minutes branch wins.
        when {
            data.savedHotShower?.valueHour == 0 -> {
                activity.binding.optionThree.optionDescription.text =
                    activity.getString(R.string.co2e_saved_phone_charges_value_minutes)
                        .format(data.savedHotShower?.valueMinute)
                activity.binding.optionThree.optionDescription.contentDescription =
                    (if (data.savedHotShower?.valueMinute!! > 1) activity.getString(R.string.voice_over_minutes) else activity.getString(
                        R.string.voice_over_minute
                    )).format(data.savedHotShower?.valueMinute)
            }
            data.savedHotShower?.valueMinute == 0 -> {
                activity.binding.optionThree.optionDescription.text =
                    activity.getString(R.string.co2e_saved_phone_charges_value_hours)
                        .format(data.savedHotShower?.valueHour)
                activity.binding.optionThree.optionDescription.contentDescription =
                    (if (data.savedHotShower?.valueHour!! > 1) activity.getString(R.string.voice_over_hours) else activity.getString(
                        R.string.voice_over_hour
                    )).format(data.savedHotShower?.valueHour)
            }
            else -> {
                activity.binding.optionThree.optionDescription.text =
                    activity.getString(R.string.co2e_saved_phone_charges_value_hours_and_minutes)
                        .format(data.savedHotShower?.valueHour, data.savedHotShower?.valueMinute)
                // Joins the hour and minute phrases with a space, each choosing its own form; for
                // example, 1 h 30 min gives singular hour and plural minutes.
                activity.binding.optionThree.optionDescription.contentDescription = "${
                    activity.getString(
                        (if (data.savedHotShower?.valueHour!! > 1) R.string.voice_over_hours else R.string.voice_over_hour)
                    ).format(data.savedHotShower?.valueHour)
                } ${
                    (if (data.savedHotShower?.valueMinute!! > 1) activity.getString(R.string.voice_over_minutes) else activity.getString(
                        R.string.voice_over_minute
                    )).format(data.savedHotShower?.valueMinute)
                }"
            }
        }

    }
}
