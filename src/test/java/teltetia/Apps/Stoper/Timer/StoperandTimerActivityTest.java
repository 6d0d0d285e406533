package teltetia.Apps.Stoper.Timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoperandTimerActivityTest
{
	/** Starts the app as the launcher does: through the manifest's launcher intent. */
	static StoperandTimerActivity launch()
	{
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(StoperandTimerActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(StoperandTimerActivity.class, launcher).setup().get();
	}

	static Okno2 openProfile(StoperandTimerActivity a)
	{
		a.settings.performClick();
		return (Okno2) ShadowDialog.getLatestDialog();
	}

	@Test
	public void profileSavesLoadsConvertsAndRefusesEmptyField()
	{
		StoperandTimerActivity a = launch();
		File settings = new File(a.getFilesDir(), "settings.dat");
		Okno2 p = openProfile(a);
		p.jedn.performClick();
		assertEquals("73", p.height.getText().toString());
		assertEquals("172", p.weight.getText().toString());
		assertEquals("Your Weight[lbs]:", Okno2.tx_w.getText().toString());
		p.jedn.performClick();
		assertEquals("185", p.height.getText().toString());
		assertEquals("78", p.weight.getText().toString());

		p.weight.setText("");
		p.okButton.performClick();
		assertEquals("All fields must be filled !", ShadowToast.getTextOfLatestToast());
		assertTrue(p.isShowing());
		assertFalse(settings.exists());

		p.weight.setText("80");
		p.findViewById(R.id.radio1).performClick();
		p.jedn.performClick();
		p.okButton.performClick();
		assertFalse(p.isShowing());

		p = openProfile(a);
		assertEquals("73", p.height.getText().toString());
		assertEquals("176", p.weight.getText().toString());
		assertTrue(p.jedn.isChecked());
		assertEquals("Your Height[inches]:", Okno2.tx_h.getText().toString());
		assertEquals("Female", p.plec);
	}

	@Test
	public void infoShowsHowTo()
	{
		StoperandTimerActivity a = launch();
		a.info.performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof Okno4);
		assertEquals("Info", Okno4.co.getText().toString());
		assertTrue(Okno4.wyniki.getText().toString().contains("History"));
	}
}
