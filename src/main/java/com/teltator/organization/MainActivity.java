/*
 * Hosts three fragments in a pager and switches between them from a bottom bar of three tabs, each
 * tab being a layout with an icon and a label. initView applies the language, wires the tab clicks
 * and builds the pager through initLogic. onClick then restyles the bar and jumps to the matching
 * page without animation. The order of pages in the fragments list is fixed as index 0, member 1,
 * mine 2, and both onClick and dispatchTouchEvent depend on that order.
 */
package com.teltator.organization;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.teltator.organization.base.BaseActivity;
import com.teltator.organization.base.BaseFragment;
import com.teltator.organization.fragment.IndexFragment;
import com.teltator.organization.fragment.MemberFragment;
import com.teltator.organization.fragment.MineFragment;
import com.teltator.organization.utils.JavaUtils;
import com.teltator.organization.utils.LanguageType;
import com.teltator.organization.utils.LanguageUtils;
import com.teltator.organization.view.NoAnimationViewPager;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends BaseActivity implements View.OnClickListener
{
    @BindView(R.id.ll_bottom_index)
    protected LinearLayout ll_bottom_index;

    @BindView(R.id.ll_bottom_member)
    protected LinearLayout ll_bottom_member;

    @BindView(R.id.ll_bottom_mine)
    protected LinearLayout ll_bottom_mine;

    @BindView(R.id.iv_tab_index)
    protected ImageView iv_tab_index;

    @BindView(R.id.iv_tab_member)
    protected ImageView iv_tab_member;

    @BindView(R.id.iv_tab_mine)
    protected ImageView iv_tab_mine;

    @BindView(R.id.tv_tab_index)
    protected TextView tv_tab_index;

    @BindView(R.id.tv_tab_member)
    protected TextView tv_tab_member;

    @BindView(R.id.tv_tab_mine)
    protected TextView tv_tab_mine;

    @BindView(R.id.viewPager)
    protected NoAnimationViewPager viewPager;

    /**
     * Filled by initLogic, and the position in this list is the pager page index, so the 0/1/2 in
     * onClick and the get(1) in dispatchTouchEvent rely on the order of the adds.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void initView()
    {
        // The language is switched before initLogic creates the fragments.
        initLanguage();
        ll_bottom_index.setOnClickListener(this);
        ll_bottom_member.setOnClickListener(this);
        ll_bottom_mine.setOnClickListener(this);
        initLogic();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_main;
    }


    @Override
    public void onClick(View v)
    {
        // Each case restyles the bar first and then moves the pager. The false argument jumps
        // straight to the page with no smooth scroll, and clicks from any other view fall through
        // to default and do nothing.
        switch (v.getId())
        {
            case R.id.ll_bottom_index:
                setBottomIndex();
                viewPager.setCurrentItem(0, false);
                break;

            case R.id.ll_bottom_member:
                setBottomMember();
                viewPager.setCurrentItem(1, false);
                break;

            case R.id.ll_bottom_mine:
                setBottomMine();
                viewPager.setCurrentItem(2, false);
                break;

            default:
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(newBase);

    }

    private void initLogic()
    {
        // Clearing first keeps the list at exactly three entries if initLogic runs again, so the
        // indices stay valid.
        fragments.clear();
        fragments.add(new IndexFragment());
        fragments.add(new MemberFragment());
        fragments.add(new MineFragment());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed. getItem
        // hands back the instances held in the list instead of building new ones.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        {
            @Override
            public int getCount()
            {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position)
            {
                return fragments.get(position);
            }
        });
        // The offscreen limit equals the page count (3), so all pages stay alive and switching
        // tabs does not tear fragments down.
        viewPager.setOffscreenPageLimit(fragments.size());


    }

    /**
     * The chosen tab gets its select icon and #0B24FB text, and the other two get their un_select
     * icons and #B2B2BF. setBottomIndex and setBottomMine repeat this pattern for their own tab.
     */
    private void setBottomMember()
    {
        iv_tab_member.setBackgroundResource(R.mipmap.tab_member_select);
        tv_tab_member.setTextColor(Color.parseColor("#0B24FB"));

        iv_tab_index.setBackgroundResource(R.mipmap.tab_index_un_select);
        tv_tab_index.setTextColor(Color.parseColor("#B2B2BF"));

        iv_tab_mine.setBackgroundResource(R.mipmap.tab_mine_un_select);
        tv_tab_mine.setTextColor(Color.parseColor("#B2B2BF"));
    }

    private void setBottomIndex()
    {
        iv_tab_index.setBackgroundResource(R.mipmap.tab_index_select);

        tv_tab_index.setTextColor(Color.parseColor("#0B24FB"));

        iv_tab_member.setBackgroundResource(R.mipmap.tab_member_un_select);
        tv_tab_member.setTextColor(Color.parseColor("#B2B2BF"));


        iv_tab_mine.setBackgroundResource(R.mipmap.tab_mine_un_select);
        tv_tab_mine.setTextColor(Color.parseColor("#B2B2BF"));

    }

    private void setBottomMine()
    {

        iv_tab_mine.setBackgroundResource(R.mipmap.tab_mine_select);
        tv_tab_mine.setTextColor(Color.parseColor("#0B24FB"));

        iv_tab_member.setBackgroundResource(R.mipmap.tab_member_un_select);
        tv_tab_member.setTextColor(Color.parseColor("#B2B2BF"));


        iv_tab_index.setBackgroundResource(R.mipmap.tab_index_un_select);
        tv_tab_index.setTextColor(Color.parseColor("#B2B2BF"));


    }

    @Override
    protected void initLanguage()
    {
        // A stored "language" value wins, and without one the system language is used. Any value
        // containing the Chinese code selects Locale.CHINESE, and everything else, such as French,
        // falls back to English.
        String language = preferences.getString("language", Locale.getDefault().getLanguage());
        if (language.contains(LanguageType.CHINESE.getLanguage()))
        {
            LanguageUtils.switchLanguage(this, Locale.CHINESE);
        } else
        {
            LanguageUtils.switchLanguage(this, Locale.ENGLISH);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Only ACTION_MOVE closes the input method. The event is always passed on to super, so
        // views still receive it.
        if (ev != null && ev.getAction() == MotionEvent.ACTION_MOVE)
        {
            // The cast holds because initLogic puts MemberFragment at index 1.
            MemberFragment memberFragment = (MemberFragment) fragments.get(1);
            LinearLayout ll_main = memberFragment.getLinearLayout();
            JavaUtils.closeInputMethod(MainActivity.this, ll_main);
        }
        return super.dispatchTouchEvent(ev);
    }
}
