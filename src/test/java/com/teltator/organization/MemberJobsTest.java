/*
 * Walks the signed-in app through the member tab: counts, expanding grades, searching, class
 * lists, a member's detail page with its temperature chart, moving and removing a member, and
 * managing groups. Each test starts from signedIn and moves by taps on texts and view ids. Request
 * counts on the server are read before and after a refresh or page load, to check that exactly one
 * more request went out.
 */
package com.teltator.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.teltator.organization.activity.GroupDistributeActivity;
import com.teltator.organization.activity.GroupEditActivity;
import com.teltator.organization.activity.GroupManagerActivity;
import com.teltator.organization.activity.GroupModifyActivity;
import com.teltator.organization.activity.MemberDetailActivity;
import com.teltator.organization.activity.MemberListActivity;
import com.teltator.organization.helper.GroupMenuTouchHelperCallback;
import com.teltator.organization.inter.MenuTouchHelperAdapter;
import com.teltator.organization.utils.DateUtils;
import com.teltator.organization.view.refresh.BGARefreshLayout;
import com.teltator.stub.phone.Phone;

import org.junit.Test;

import java.util.Date;

/** Members and groups, from the app's start against the API stand-in server. */
public class MemberJobsTest extends AppTest {

    /**
     * Opens a member of Grade 1/Class 1 from the member tab by expanding the grade, opening the
     * class and tapping the name, then checks that the detail screen came up.
     */
    private void openMember(String name) {
        phone.tap("ll_bottom_member").tap("Grade 1").tap("Class 1").tap(name);
        phone.activity(MemberDetailActivity.class);
    }

    @Test
    public void memberTabCountsExpandsSearchesAndOpensAClass() {
        signedIn();
        phone.tap("ll_bottom_member");
        assertEquals("(1 people)", text("tv_person_count"));
        assertEquals("(4 people)", text("tv_member_count"));
        // Classes stay hidden until their grade is tapped open.
        assertFalse(phone.screen().contains("Class 2"));
        phone.tap("Grade 1");
        assertEquals("1 people", text("tv_counts#2"));
        phone.type("et_search_members", "Cathy").tap("iv_search_icon");
        phone.activity(MemberListActivity.class);
        assertEquals("Cathy Zhang", text("tv_className"));
        phone.back().tap("Class 1");
        assertEquals("Grade 1/Class 1", text("tv_title"));
    }

    @Test
    public void classMembersListSearchAndRefresh() throws Exception {
        signedIn();
        phone.tap("ll_bottom_member").tap("Grade 1").tap("Class 1");
        assertEquals("Alice Wang", text("tv_className"));
        assertEquals("Bob Li", text("tv_className#2"));
        phone.type("et_search_members", "Bob").tap("iv_search_icon");
        assertEquals("Bob Li", text("tv_className"));
        assertFalse(phone.screen().contains("Alice Wang"));
        // Counted before the pull, so only the one request the refresh sends is checked.
        int before = Phone.server().requests("ewap/department/get_person_list");
        pullToRefresh("swipeRefresh");
        assertEquals(before + 1, Phone.server().requests("ewap/department/get_person_list"));
        phone.tap("Bob Li");
        assertEquals("Bob Li", text("tv_member_name"));
    }

    @Test
    public void memberDetailPagesTemperaturesAndChartsPeriods() throws Exception {
        signedIn();
        openMember("Alice Wang");
        assertEquals("Grade 1/Class 1", text("tv_groupName"));
        assertEquals("36.5" + phone.app().getString(R.string.temperatureUnit), text("tv_temperature#2"));
        LineChart chart = (LineChart) phone.find("lc_detail");
        assertEquals(1, points(chart));
        phone.tap("rb_week");
        // The expected count is how many of the last three days, today included, fall on or after
        // this week's first morning; for example, if the week began yesterday morning, daysAgo 0
        // and 1 pass and 2 fails, so 2 points are expected.
        int thisWeek = 0;
        for (int daysAgo = 0; daysAgo <= 2; daysAgo++) {
            if (!DateUtils.getTimesMorning(new Date(), -daysAgo).before(DateUtils.getTimesWeekMorning(new Date(), 0))) {
                thisWeek++;
            }
        }
        assertEquals(thisWeek, points(chart));
        phone.tap("rb_year");
        assertEquals(DateUtils.getStringByFormatYear(new Date()), text("tv_time"));
        assertTrue(points(chart) >= 1);
        // Stepping forward past the current year gives the noMoreData toast instead of a new
        // period.
        phone.tap("iv_right");
        assertEquals(phone.app().getString(R.string.noMoreData), phone.toast());
        // The week before last has no readings: the chart plots none.
        phone.tap("rb_week").tap("iv_left").tap("iv_left");
        assertEquals(0, points(chart));
        int pages = Phone.server().requests("ewap/organ_api/get_person_temperature_list");
        ((BGARefreshLayout) phone.find("swipe_container")).beginLoadingMore();
        phone.settle();
        assertEquals(pages + 1, Phone.server().requests("ewap/organ_api/get_person_temperature_list"));
    }

    /**
     * Counts the entries of the chart's first data set. getData must not be null, so the chart
     * must already have been filled.
     */
    private static int points(LineChart chart) {
        return chart.getData().getDataSets().get(0).getEntries().size();
    }

    @Test
    public void moreMenuMovesSendsBackAndRemovesTheMember() {
        signedIn();
        // David Chen's list has one reading.
        phone.tap("ll_bottom_member").tap("Grade 2").tap("Class 1").tap("David Chen");
        phone.tap("rl_group_setting");
        phone.activity(GroupDistributeActivity.class);
        // Picking Grade 1, then Class 2, then saving moves the member and returns to the detail
        // screen showing the new path.
        phone.tap("Grade 1").tap("Class 2").tap("tv_save");
        phone.activity(MemberDetailActivity.class);
        assertEquals("Grade 1/Class 2", text("tv_groupName"));
        // Scrolled to the list's end (the top bar shows), so that the reading and the footer are
        // drawn as the list reloads.
        ((ListView) phone.find("lv_members")).scrollListBy(300);
        // Removing the member from the group leaves them in Default group; deleting the member
        // afterwards and going back leaves the class list without the name.
        phone.tap("iv_more_hide").tap("tv_removeGroup").tap("round_confirm");
        assertEquals(phone.app().getString(R.string.groupRemoveSuccess), phone.toast());
        assertEquals("Default group", text("tv_groupName"));
        phone.tap("iv_more").tap("tv_deletePerson").tap("round_confirm");
        assertEquals(phone.app().getString(R.string.personRemoveSuccess), phone.toast());
        phone.back();
        assertFalse(phone.screen().contains("David Chen"));
    }

    @Test
    public void groupsAreCreatedRenamedReorderedAndDeleted() {
        signedIn();
        phone.tap("ll_bottom_member").tap("tv_groupManager");
        phone.activity(GroupManagerActivity.class);
        // Confirming with an empty name is refused with the groupNameNotEmpty toast.
        phone.tap("fab_create").tap("round_confirm");
        assertEquals(phone.app().getString(R.string.groupNameNotEmpty), phone.toast());
        phone.type("et_create_group", "Class 3").tap("round_confirm");
        // The new group shows in the third row.
        assertEquals("Class 3", text("tv_rank_manager#3"));
        phone.tap("Class 3");
        phone.activity(GroupModifyActivity.class);
        phone.type("et_modify_group", "Class Three").tap("rr_modify_group");
        assertEquals("Class Three", text("tv_rank_manager#3"));
        RecyclerView list = (RecyclerView) phone.find("rv_groupList");
        // onMove is called with the holders at positions 0 and 1 instead of a drag gesture, which
        // swaps the first two rows; after saving, Class 2 leads the list.
        new GroupMenuTouchHelperCallback((MenuTouchHelperAdapter) list.getAdapter())
                .onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        phone.tap("tv_save").tap("round_confirm");
        assertEquals("Class 2", text("tv_rank_manager"));
        // The third row is now Class Three, which this delete removes.
        phone.tap("iv_delete#3").tap("round_confirm");
        assertFalse(phone.screen().contains("Class Three"));
        phone.tap("ll_createGroup").type("et_create_group", "Grade 3").tap("round_confirm");
        assertTrue(phone.screen().contains("Grade 3"));
        phone.tap("ll_editGroup");
        phone.activity(GroupEditActivity.class);
        RecyclerView top = (RecyclerView) phone.find("rv_groupEdit");
        // Swapping rows 1 and 2 of the top level and then saving is expected to put Grade 3 before
        // Grade 2 on the manager screen.
        new GroupMenuTouchHelperCallback((MenuTouchHelperAdapter) top.getAdapter())
                .onMove(top, top.findViewHolderForAdapterPosition(1), top.findViewHolderForAdapterPosition(2));
        phone.tap("tv_save").tap("round_confirm").back();
        phone.activity(GroupManagerActivity.class);
        String groups = phone.screen();
        assertTrue(groups, groups.indexOf("Grade 3") < groups.indexOf("Grade 2"));
        phone.back();
        phone.tap("ll_bottom_member");
        // The member tab is refreshed before the new grade is looked for.
        pullToRefresh("swipeRefresh");
        assertTrue(phone.screen().contains("Grade 3"));

        // The last group checked, then groups deleted on the edit screen: the manager comes back
        // with fewer, then with none.
        phone.tap("tv_groupManager").tap("Grade 2");
        // With Grade 1, Grade 3 and Grade 2 in that order, the third delete button removes the
        // checked Grade 2, and the check then falls to Grade 1.
        phone.tap("ll_editGroup").tap("iv_delete#3").tap("round_confirm").back();
        phone.activity(GroupManagerActivity.class);
        assertFalse(phone.screen().contains("Grade 2"));
        assertTrue(((CompoundButton) phone.find("Grade 1")).isChecked());
        // Each of the two deletes takes the first row, so Grade 1 goes first and then Grade 3.
        phone.tap("ll_editGroup").tap("iv_delete").tap("round_confirm").tap("iv_delete").tap("round_confirm").back();
        phone.activity(GroupManagerActivity.class);
        assertFalse(phone.screen().contains("Grade 1"));
    }
}
