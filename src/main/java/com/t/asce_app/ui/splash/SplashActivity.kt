package com.t.asce_app.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

import com.t.asce_app.MainActivity
import com.t.asce_app.R

class SplashActivity : AppCompatActivity() {

    private lateinit var myHandler : Handler
    private val splashTime : Long=3000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        myHandler=Handler()
        // After splashTime (3000 ms) on the main thread's looper, the main screen opens, unless the
        // splash has been destroyed by then.
        myHandler.postDelayed({
            openMainActivity()
        }, splashTime)
    }

    override fun onDestroy() {
        myHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    private fun openMainActivity() {

        startActivity(Intent(applicationContext, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish()
    }
}
