/*
 * Login screen with two tabs, password login and code login, shown in a ViewPager tied to a
 * TabLayout. Two text links open the user agreement and the privacy policy in AppWebActivity,
 * passed under the "path_url" extra. It also overrides initLanguage to apply the stored language.
 */
package com.teltator.organization.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.teltator.organization.R;
import com.teltator.organization.activity.web.AppWebActivity;
import com.teltator.organization.base.BaseActivity;
import com.teltator.organization.fragment.AccountPasswordFragment;
import com.teltator.organization.fragment.PhoneLoginFragment;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.LanguageType;
import com.teltator.organization.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.Locale;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
  @BindView(R.id.tv_user_protocol)
  protected TextView tv_userAgree;
  @BindView(R.id.tv_privacy)
  protected TextView tv_privacy;
  @BindView(R.id.view_pager)
  protected ViewPager viewPager;
  @BindView(R.id.tab_layout)
  protected TabLayout tabLayout;
  /**
   * fragmentList only sets the page count; the titles come from list at the same index.
   */
  private ArrayList<Fragment> fragmentList = new ArrayList<>();
  private ArrayList<String> list = new ArrayList<>();

  @Override
  public int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  public void initView() {
    tv_userAgree.setOnClickListener(this);
    tv_privacy.setOnClickListener(this);

    //通过viewpager关联tabLayout
    initViewPager();
  }

  @Override
  public void onClick(View v) {
    // One intent serves both links. Only the two matched IDs start it, and any other view is
    // ignored.
    Intent intent = new Intent(this, AppWebActivity.class);
    switch (v.getId()){
      case R.id.tv_privacy:
        intent.putExtra("path_url", Constants.PRIVACY_POLICY_URI);
        startActivity(intent);
        break;
      case R.id.tv_user_protocol:
        intent.putExtra("path_url", Constants.USER_AGREEMENT_URI);
        startActivity(intent);
        break;
    }
  }

  private void initViewPager(){
    fragmentList.add(new AccountPasswordFragment());
    fragmentList.add(new PhoneLoginFragment());
    // Titles are cleared before adding, so indexes 0 and 1 line up with the two pages.
    list.clear();
    list.add(getString(R.string.passwordLogin));
    list.add(getString(R.string.codeLogin));

    // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
    // getItem builds a fresh fragment for positions 0 and 1 and returns null for any other
    // position.
    FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
      @Override
      public Fragment getItem(int position) {
        switch (position){
          case 0:
            return new AccountPasswordFragment();
          case 1:
            return new PhoneLoginFragment();
          default:
            return null;
        }
      }

      @Override
      public int getCount() {
        return fragmentList.size();
      }

      @Override
      public CharSequence getPageTitle(int position) {
        return list.get(position);
      }
    };

    viewPager.setAdapter(fragmentPagerAdapter);
    tabLayout.setupWithViewPager(viewPager);
    // The limit equals the page count, 2, so the page that is not on screen is kept rather than
    // destroyed when switching tabs.
    viewPager.setOffscreenPageLimit(fragmentList.size());
  }

  @Override
  protected void initLanguage() {
    // The "language" preference, or the device language when it is unset, selects Chinese if it
    // contains the Chinese code. Any other value switches to English.
    if (preferences.getString("language", Locale.getDefault().getLanguage()).contains(LanguageType.CHINESE.getLanguage())) {
      LanguageUtils.switchLanguage(this, Locale.CHINESE);
    } else {
      LanguageUtils.switchLanguage(this, Locale.ENGLISH);
    }
  }
}
