/*
 * Walks the questionnaire through its five steps (age, after-tax income, investable total, then
 * two checkbox questions), checking the toast for each missing answer, back navigation, the
 * answers saved to user_info preferences, and the result screen it opens. A second run shows the
 * saved age again, and a third enters an amount past the int range. The result test checks the
 * icon for type 2 and where each button leads.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.base.TalvaRia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The investment-preference questionnaire and its result. */
public class QuestionTest extends AppTest {

	@Test
	public void questionnaire() {
		QuestionActivity q = Robolectric.buildActivity(QuestionActivity.class).setup().get();
		TextView next = (TextView) q.findViewById(R.id.btn_go_on);
		next.performClick();
		assertEquals("您还没输入年龄哟", ShadowToast.getTextOfLatestToast());
		type(q, R.id.et_content, "30");
		next.performClick();
		assertEquals("您的税后年收入是?", ((TextView) q.findViewById(R.id.tv_content_title)).getText().toString());
		// Back returns to the age step and keeps its answer.
		q.onBackPressed();
		assertEquals("30", ((TextView) q.findViewById(R.id.et_content)).getText().toString());
		next.performClick();
		type(q, R.id.et_content, "");
		// The income field is cleared first, so an empty answer gets the income toast.
		next.performClick();
		assertEquals("您还没输入税后年收入哟", ShadowToast.getTextOfLatestToast());
		type(q, R.id.et_content, "200000");
		next.performClick();
		// Advancing to the investable step and pressing next with it empty gives that step's
		// toast.
		next.performClick();
		assertEquals("您还没输入可投资总额哟", ShadowToast.getTextOfLatestToast());
		type(q, R.id.et_content, "500000");
		next.performClick();
		next.performClick();
		assertEquals("您还没选择哟", ShadowToast.getTextOfLatestToast());
		// a box ticked and unticked again is no answer
		q.findViewById(R.id.cb_one).performClick();
		q.findViewById(R.id.cb_one).performClick();
		next.performClick();
		assertEquals("进行投资时你比较在意的是?", ((TextView) q.findViewById(R.id.tv_content_title)).getText().toString());
		((CheckBox) q.findViewById(R.id.cb_two)).setChecked(true);
		next.performClick();
		((CheckBox) q.findViewById(R.id.cb2_three)).setChecked(true);
		next.performClick();
		// The last answer finishes the questionnaire and opens the result page.
		assertTrue(q.isFinishing());
		Intent result = shadowOf(q).getNextStartedActivity();
		assertEquals(QuestionResultActivity.class, classOf(result));
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
		assertTrue(prefs.getBoolean("QuestionStatus", false));
		// Saved as ints: the three numbers, then the number of the box ticked in each choice step,
		// 2 for cb_two and 3 for cb2_three. The saved randomNum is the one passed to the result
		// page.
		assertEquals(30, prefs.getInt("num1", 0));
		assertEquals(200000, prefs.getInt("num2", 0));
		assertEquals(500000, prefs.getInt("num3", 0));
		assertEquals(2, prefs.getInt("num4", 0));
		assertEquals(3, prefs.getInt("num5", 0));
		assertEquals(prefs.getInt("randomNum", 0), result.getIntExtra("randomNum", -1));

		QuestionActivity again = Robolectric.buildActivity(QuestionActivity.class).setup().get();
		assertEquals("30", ((TextView) again.findViewById(R.id.et_content)).getText().toString());
		again.onBackPressed();
		assertTrue(again.isFinishing());
		// a total past the int range is refused with a toast when saving
		QuestionActivity big = Robolectric.buildActivity(QuestionActivity.class).setup().get();
		TextView go = (TextView) big.findViewById(R.id.btn_go_on);
		// The first two steps go through on answers saved by the earlier run.
		go.performClick();
		go.performClick();
		// 3000000000 is above 2147483647, the largest int, so the questionnaire stays open.
		type(big, R.id.et_content, "3000000000");
		for (int i = 0; i < 3; i++) go.performClick();
		assertEquals("请输入整数", ShadowToast.getTextOfLatestToast());
		assertFalse(big.isFinishing());
	}

	@Test
	public void questionnaireResult() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionResultActivity.class).putExtra("randomNum", 2);
		QuestionResultActivity r = Robolectric.buildActivity(QuestionResultActivity.class, intent).setup().get();
		// randomNum 2 selects the enterprising icon.
		assertEquals(R.drawable.enterprising, shadowOf(r.findViewById(R.id.tv_content_icon).getBackground()).getCreatedFromResId());
		r.findViewById(R.id.change).performClick();
		assertEquals(QuestionActivity.class, classOf(shadowOf(r).getNextStartedActivity()));
		QuestionResultActivity s = Robolectric.buildActivity(QuestionResultActivity.class, intent).setup().get();
		s.findViewById(R.id.start).performClick();
		assertEquals(NBPageActivity.class, classOf(shadowOf(s).getNextStartedActivity()));
		// Start sets the app-wide start-invest flag and finishes the result page.
		assertTrue(TalvaRia.getInstance().getStartInvestFlag());
		assertTrue(s.isFinishing());
	}
}
