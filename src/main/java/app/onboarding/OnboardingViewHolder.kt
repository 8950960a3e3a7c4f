/*
 * Wraps one onboarding page's binding so the adapter can rebind it.
 */
package app.onboarding

import androidx.recyclerview.widget.RecyclerView

import app.databinding.LottieBinding

class OnboardingViewHolder(val binding: LottieBinding): RecyclerView.ViewHolder(binding.rootLayout)
