/*
 * Hosts every screen in one container: the first creation shows the home fragment with no
 * back-stack entry, and showFragment swaps fragments there.
 */
package com.t.asce_app

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.t.asce_app.ui.base.ActivityBase
import com.t.asce_app.ui.home.HomeFragment

class MainActivity : ActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Skipped on recreation, because the fragment manager restores the shown fragment itself
        // and adding another would duplicate it.
        if (savedInstanceState == null) showFragment(HomeFragment.create(), false)
    }

    fun showFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.containerMain, fragment)
            if (addToBackStack) addToBackStack(null)
        }.commit()
    }
}
