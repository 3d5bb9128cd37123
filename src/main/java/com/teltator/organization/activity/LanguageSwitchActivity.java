/*
 * Lets the user pick between Chinese and English and saves the choice. initView reads the stored
 * "language" preference, falling back to the device language, highlights the matching row and
 * records it in languageTye. Each row tap moves the highlight and enables the save button only
 * when the choice differs from the stored value. Saving writes the preference and restarts
 * MainActivity in a cleared task.
 */
package com.teltator.organization.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teltator.organization.MainActivity;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity;
import com.teltator.organization.utils.LanguageType;

import java.util.Locale;

public class LanguageSwitchActivity extends BaseDealActivity implements View.OnClickListener {

    @BindView(R.id.rl_switch_zh)
    protected RelativeLayout rl_switch_zh;
    @BindView(R.id.tv_switch_zh)
    protected TextView tv_switch_zh;
    @BindView(R.id.rl_switch_en)
    protected RelativeLayout rl_switch_en;
    @BindView(R.id.tv_switch_en)
    protected TextView tv_switch_en;
    @BindView(R.id.tv_save)
    protected TextView tv_save;
    /**
     * Language code of the highlighted row; the save button writes it to the "language"
     * preference.
     */
    private String languageTye = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_language_switch;
    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.switchLanguage));
        tv_save.setVisibility(View.VISIBLE);
        // Save starts disabled and grey because at this point the highlighted row always matches
        // the stored language.
        tv_save.setEnabled(false);
        tv_save.setTextColor(getResources().getColor(R.color.appTextColor));
        // This is a substring test, so any stored or default value containing the Chinese code
        // selects Chinese. Everything else, including an unset preference on a non-Chinese device,
        // falls to English.
        if (preferences.getString("language", Locale.getDefault().getLanguage()).contains(LanguageType.CHINESE.getLanguage())) {
            languageTye = LanguageType.CHINESE.getLanguage();
            checkZHColor();
        } else {
            languageTye = LanguageType.ENGLISH.getLanguage();
            checkENColor();
        }
        initLogic();
    }

    public void initLogic() {
        rl_switch_zh.setOnClickListener(this);
        rl_switch_en.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_switch_en:
                checkENColor();
                colorChangeStatus(LanguageType.ENGLISH.getLanguage());
                languageTye = LanguageType.ENGLISH.getLanguage();
                break;
            case R.id.rl_switch_zh:
                checkZHColor();
                colorChangeStatus(LanguageType.CHINESE.getLanguage());
                languageTye = LanguageType.CHINESE.getLanguage();
                break;
            case R.id.tv_save:
                // The preference is written with apply() before the restart. NEW_TASK with
                // CLEAR_TASK removes every activity in the task, so the screens are rebuilt from
                // MainActivity rather than resumed with the old language.
                SharedPreferences.Editor editor = getEditor();
                editor.putString("language", languageTye);
                editor.apply();
                Intent intentA = new Intent(this, MainActivity.class);
                intentA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentA);
                finish();
                break;
            default:
                break;
        }
    }

    private void checkENColor() {
        tv_switch_zh.setTextColor(getResources().getColor(R.color.appChildColor));
        tv_switch_en.setTextColor(getResources().getColor(R.color.blue));
    }

    private void checkZHColor() {
        tv_switch_zh.setTextColor(getResources().getColor(R.color.blue));
        tv_switch_en.setTextColor(getResources().getColor(R.color.appChildColor));
    }

    /**
     * Compares the tapped language with the stored one, using the same substring test as initView.
     * Tapping the language already saved disables and greys save again; tapping any other enables
     * it and turns it blue.
     */
    private void colorChangeStatus(String languageTye) {
        if (preferences.getString("language", Locale.getDefault().getLanguage()).contains(languageTye)) {
            tv_save.setEnabled(false);
            tv_save.setTextColor(getResources().getColor(R.color.appTextColor));
        } else {
            tv_save.setEnabled(true);
            tv_save.setTextColor(getResources().getColor(R.color.blue));
        }
    }
}
