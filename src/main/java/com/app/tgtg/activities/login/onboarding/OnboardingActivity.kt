package com.app.tgtg.activities.login.onboarding

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import app.onboarding.OnboardingFragment
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel

/**
 * Shown once after a sign-up: hosts the onboarding pages, which share this screen's login view
 * model; when the pages are done the view model says where the new user goes next, and the
 * pages' fragment opens it.
 */
class OnboardingActivity : BaseActivity() {

    val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onboarding_activity)
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.onboardingContainer, OnboardingFragment())
            }
        }
    }
}
