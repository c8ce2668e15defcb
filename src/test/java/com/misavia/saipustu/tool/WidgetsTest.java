/*
 * Exercises the custom widgets inside ActStcdAct, the screen that hosts them. It covers FlowView
 * building its item views and laying them out in rows, CusSpinner and CusSpinnerPrm taking items
 * through either constructor, and DatePickerHelper's month dialog. Every test signs in and builds
 * that screen through screen(), which gives the widgets a context.
 */
package com.misavia.saipustu.tool;

import android.view.View;
import android.widget.Button;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.hom.b_action.ActStcdAct;
import com.misavia.saipustu.model.ctx.Flow;
import com.misavia.saipustu.model.rsp.Pair;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The spinners, the flow view and the month picker, driven as the screens that hold them do. */
public class WidgetsTest extends AppTest {

    private ActStcdAct screen() {
        signIn();
        return Robolectric.buildActivity(ActStcdAct.class).setup().get();
    }

    @Test
    public void aFlowViewFromALayoutWithNoItemBackgroundShowsUnselectedItems() {
        // st_flow comes from the screen's layout, which sets no item background, yet addFlowViews
        // must still add one view per flow.
        FlowView flow = screen().findViewById(R.id.st_flow);
        flow.setFlows(Arrays.asList(new Flow("1", "米饭", ""), new Flow("2", "面条", "")));
        flow.addFlowViews(true);
        assertEquals(2, flow.getChildCount());
    }

    @Test
    public void flowItemsAreLaidOutInTheRowsMeasuredForThem() {
        // Built in code with a horizontal spacing of 20, instead of taken from a layout.
        FlowView flow = new FlowView(screen());
        flow.setHorizontalSpacing(20);
        flow.setFlowsAndRebuild(Arrays.asList(new Flow("1", "米饭", ""), new Flow("2", "面条", "")));
        // The unspecified pass measures each item at its own width.
        flow.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // the two items fit side by side only without the spacing between them
        int width = flow.getChildAt(0).getMeasuredWidth() + flow.getChildAt(1).getMeasuredWidth();
        // With an exact width equal to the two item widths, the check is that the measured height
        // covers the second item wherever it is placed.
        flow.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, width, flow.getMeasuredHeight());
        assertTrue(flow.getChildAt(1).getBottom() <= flow.getMeasuredHeight());
    }

    @Test
    public void spinnersTakeTheirItemsHoweverTheyAreBuilt() {
        ActStcdAct act = screen();
        CusSpinner spinner = new CusSpinner(act);
        spinner.setItems(Arrays.asList(new Pair("01", "最新"), new Pair("02", "最热")));
        assertEquals("最新", ((Button) spinner.findViewById(R.id.spinn_btn)).getText().toString());
        // CusSpinnerPrm is made with an empty attribute set, through the constructor a layout
        // would use.
        CusSpinnerPrm zones = new CusSpinnerPrm(act, Robolectric.buildAttributeSet().build());
        zones.setItems(Arrays.asList(new Pair("BJXQ", "全国"), new Pair("01", "北京")));
        zones.selectIndex(1);
        assertEquals("北京", ((Button) zones.findViewById(R.id.spinn_btn)).getText().toString());
    }

    @Test
    public void theMonthPickerReportsTheMonthItShows() {
        DatePickerHelper picker = new DatePickerHelper(screen());
        // A one-element array, so the anonymous callback can write the result the test then reads.
        String[] picked = new String[1];
        picker.setCallback(new DatePickerHelper.DateCallback() {
            @Override
            public void onDateSelected(String selectedDate) {
                picked[0] = selectedDate;
            }

            @Override
            public void onDismissed() {
            }
        });
        // an earlier month is shown as the earliest one that can be picked, this month
        picker.showDatePicker("2020-01");
        // Confirming without changing the dialog reports the month it shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.conform_btn).performClick();
        // Compared with the current month formatted as yyyy-MM, so the check holds whenever the
        // test runs.
        assertEquals(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date()), picked[0]);
    }
}
