package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.tgtg.R

/** Opened from the Me page's menu; shows its title until its own screen (another job) comes in. */
class StoreLoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.me_menu_tab_title_store_login) })
    }
}
