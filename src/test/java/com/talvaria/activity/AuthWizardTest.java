/*
 * Walks the verification wizard in AuthActivity and the Sina payment screens, with each test
 * signed in as its own account. The wizard intent names the fragment to show and the action-bar
 * title. The wizard step comes from the step view's private field. SinaGateway.paid is a static
 * flag that sets how the server answers payment requests. Only the recharge test turns it on, and
 * it is turned off again after every test. The assertions check titles, the next started activity,
 * toasts, and the app-wide values in TalvaRia.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.customwidget.QuickCleanEditText;
import com.talvaria.fragment.AuthFragment;
import com.talvaria.fragment.AuthSuccessFragment;
import com.talvaria.fragment.BindBankCardFragment;
import com.talvaria.server.SinaGateway;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The verification wizard's first and last steps, the Sina pay-password page, recharge/withdraw. */
public class AuthWizardTest extends AppTest {

	/**
	 * Runs after every test, so a paid flag set by one test cannot carry into the next.
	 */
	@After
	public void unpaid() {
		SinaGateway.paid = false;
	}

	/**
	 * The target fragment is passed by class name. The title is a string resource id.
	 */
	static Intent wizard(Class<?> fragment, int title) {
		return new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class)
				.putExtra(AuthActivity.EXTRA_TARGET_FRAGMENT_NAME, fragment.getName())
				.putExtra(AuthActivity.EXTRA_ACTIONBAR_TEXT, title);
	}

	/**
	 * The step view has no getter for its step, so the field is read through reflection.
	 */
	static int step(AuthActivity a) {
		return ReflectionHelpers.getField(a.mStepView, "currentStep");
	}

	@Test
	public void wizardStepOneNameAndId() throws Exception {
		signIn("13800000021", "Abcd#1234");
		// When RegistActivity is named as the caller, the back arrow is hidden and Back leads to
		// NBPageActivity.
		Intent intent = wizard(AuthFragment.class, R.string.auth).putExtra(AuthActivity.EXTRA_CALLING_ACTIVITY_NAME,
				RegistActivity.class.getName());
		AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
		assertEquals("实名认证", ((TextView) auth.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(1, step(auth));
		assertEquals(View.GONE, auth.findViewById(R.id.iv_back).getVisibility());
		waitFor(() -> "实名认证后即可投资".equals(((TextView) auth.findViewById(R.id.tipText)).getText().toString()));
		View submit = auth.findViewById(R.id.submitButton);
		((QuickCleanEditText) auth.findViewById(R.id.authNameEditText)).setText("王五");
		// With only the name filled in, submit stays disabled; it enables once the ID field is
		// filled as well.
		assertFalse(submit.isEnabled());
		((QuickCleanEditText) auth.findViewById(R.id.authIDCardEditText)).setText("1101051949");
		assertTrue(submit.isEnabled());
		submit.performClick();
		// The server rejects the ten-digit ID. The ID from CertificationTest passes and moves the
		// wizard on to the bind-card fragment.
		waitFor(() -> "实名认证失败".equals(ShadowToast.getTextOfLatestToast()));
		((QuickCleanEditText) auth.findViewById(R.id.authIDCardEditText)).setText(CertificationTest.ID);
		submit.performClick();
		waitFor(() -> auth.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BindBankCardFragment);
		auth.onBackPressed();
		assertEquals(NBPageActivity.class, classOf(shadowOf(auth).getNextStartedActivity()));
		// After Back, the app-wide current-activity value is 0 again.
		assertEquals(0, TalvaRia.getInstance().getCurrentActivity());
	}

	@Test
	public void wizardStepFourDone() throws Exception {
		signIn("13800000022", "Abcd#1234");
		// Opening the wizard directly on the success fragment puts the step view at step 4.
		AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, wizard(AuthSuccessFragment.class, R.string.auth_successed))
				.setup().get();
		assertEquals(4, step(auth));
		assertEquals("跳过，先去我的奖励查看", ((TextView) auth.findViewById(R.id.tv_somewhere_else)).getText().toString());
		waitFor(() -> "认证成功".equals(((TextView) auth.findViewById(R.id.titleText)).getText().toString()));
		auth.findViewById(R.id.tv_somewhere_else).performClick();
		assertEquals(CouponListActivity.class, classOf(shadowOf(auth).getNextStartedActivity()));
		// This button starts the main screen, sets the start-invest flag and finishes the wizard.
		auth.findViewById(R.id.createWealthText).performClick();
		assertEquals(NBPageActivity.class, classOf(shadowOf(auth).getNextStartedActivity()));
		assertTrue(TalvaRia.getInstance().getStartInvestFlag());
		assertTrue(auth.isFinishing());
	}

	@Test
	public void payPasswordPageDeclined() throws Exception {
		signIn("13800000023", "Abcd#1234");
		SinaPayPwdActivity page = Robolectric.buildActivity(SinaPayPwdActivity.class).setup().get();
		// While this page is open the app-wide current-activity value is 10. Back resets it to 0,
		// as the end of this test shows.
		assertEquals(10, TalvaRia.getInstance().getCurrentActivity());
		assertEquals(View.GONE, page.findViewById(R.id.iv_back).getVisibility());
		// With paid left false, the page shows its error layout and hides the web view.
		waitFor(() -> page.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, page.findViewById(R.id.web_view).getVisibility());
		page.onBackPressed();
		assertTrue(page.isFinishing());
		// Back finishes the page without starting any other screen.
		assertNull(shadowOf(page).getNextStartedActivity());
		assertEquals(0, TalvaRia.getInstance().getCurrentActivity());
	}

	@Test
	public void withdrawDeclined() throws Exception {
		signIn("13800000024", "Abcd#1234");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransationActivity.class).putExtra("TRANSATION_TYPE", "WITHDRAW");
		TransationActivity screen = Robolectric.buildActivity(TransationActivity.class, intent).setup().get();
		assertEquals("提现", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("提现金额", ((TextView) screen.findViewById(R.id.label_view)).getText().toString());
		type(screen, R.id.amount_edit, "50");
		screen.findViewById(R.id.submit_button).performClick();
		// After the declined toast the screen stays open, so the user can change the amount.
		waitFor(() -> "交易被拒绝".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
	}

	/** The one run with the Sina stand-in set to paid: recharge opens the cashier page, which ends the wizard. */
	@Test
	public void rechargeWhenPaid() throws Exception {
		signIn("13800000025", "Abcd#1234");
		// Set after sign-in, and cleared again by unpaid().
		SinaGateway.paid = true;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransationActivity.class).putExtra("TRANSATION_TYPE", "RECHARGE");
		TransationActivity screen = Robolectric.buildActivity(TransationActivity.class, intent).setup().get();
		assertEquals("充值金额", ((TextView) screen.findViewById(R.id.label_view)).getText().toString());
		type(screen, R.id.amount_edit, "100");
		screen.findViewById(R.id.submit_button).performClick();
		// Peeking leaves the intent in the queue, so getNextStartedActivity below can still take
		// it.
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals(SinaPayPwdActivity.class, classOf(shadowOf(screen).getNextStartedActivity()));

		// Built without an intent, the pay page finishes itself when paid is true and opens the
		// wizard at its success step.
		SinaPayPwdActivity page = Robolectric.buildActivity(SinaPayPwdActivity.class).setup().get();
		waitFor(page::isFinishing);
		Intent done = shadowOf(page).getNextStartedActivity();
		assertEquals(AuthActivity.class, classOf(done));
		assertEquals(AuthSuccessFragment.class.getName(), done.getStringExtra(AuthActivity.EXTRA_TARGET_FRAGMENT_NAME));

		// Submitting the same recharge a second time finishes the screen with a success toast.
		screen.findViewById(R.id.submit_button).performClick();
		waitFor(screen::isFinishing);
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
	}
}
