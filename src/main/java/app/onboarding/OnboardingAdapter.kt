/*
 * Feeds the onboarding item list into a ViewPager2. Each holder inflates the onboarding_view
 * layout once and is rebound per position with that item's animation file, title and body. The
 * page count equals the list size.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.R

import app.databinding.LottieBinding

/**
 * Adapter for the onboarding ViewPager2
 */
class OnboardingAdapter(
    val onboardingList: List<OnboardingItemData>
) : RecyclerView.Adapter<OnboardingViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OnboardingViewHolder {
        // attachToRoot is false because the RecyclerView adds the view itself.
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.onboarding_view, parent, false)
        // bind throws if a required view is missing
        val binding = LottieBinding.bind(inflate)
        return OnboardingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: OnboardingViewHolder,
        position: Int
    ) {
        val item = onboardingList[position]
        val binding = holder.binding

        item.animationFile.let { binding.animationView.setAnimation(it) }
        // The title goes into secondaryText and the body into primaryText.
        binding.secondaryText.text = item.title
        binding.primaryText.text = item.body
    }

    override fun getItemCount(): Int = onboardingList.size
}
