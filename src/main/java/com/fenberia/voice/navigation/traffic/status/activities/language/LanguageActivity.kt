package com.fenberia.voice.navigation.traffic.status.activities.language

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.fenberia.voice.navigation.traffic.status.R
import com.fenberia.voice.navigation.traffic.status.activities.dashboard.MainActivity
import com.fenberia.voice.navigation.traffic.status.utils.AppUtils
import pc.LanguageHelper
import tc.PrefsStore
import java.util.Locale

/**
 * The languages the app's strings come in, the saved one marked. A pick saves it, records that
 * the language step is done (the splash then goes straight to the dashboard) and opens the
 * dashboard, passing on the extras that name the way here.
 */
class LanguageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setStatusBarColor(this, R.color.white, true)
        LanguageHelper.applyLanguage(this, LanguageHelper.getAppLanguage(this))
        setContentView(R.layout.activity_language)

        val codes = resources.getStringArray(R.array.language_codes)
        val names = codes.map { Locale(it).let { locale -> locale.getDisplayLanguage(locale) } }
        val list = ActivityCompat.requireViewById<ListView>(this, R.id.language_list)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, names)
        list.setItemChecked(codes.indexOf(LanguageHelper.getAppLanguage(this)), true)
        list.setOnItemClickListener { _, _, position, _ ->
            LanguageHelper.saveAppLanguage(this, codes[position])
            PrefsStore(this).putBoolean("IS_LANGUAGE_DONE", true)
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("fromActivity", getIntent().getStringExtra("fromActivity"))
            intent.putExtra("fromSettingToLangToDash", getIntent().getStringExtra("fromSettingToLangToDash"))
            startActivity(intent)
            finish()
        }
    }
}
