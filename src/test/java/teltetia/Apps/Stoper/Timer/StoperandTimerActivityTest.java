/*
 * Drives the app under Robolectric through the main screen's buttons and dialogs. Helpers launch
 * the activity, advance the paused main looper (which also moves SystemClock), feed simulated
 * fixes to the LocationManager shadow and run a workout to exactly 30:00. Each test then checks
 * the result texts, the history file, the GPS label or the saved profile against values worked out
 * by hand.
 */
package teltetia.Apps.Stoper.Timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.jaredrummler.materialspinner.MaterialSpinner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
		StoperandTimerActivity a = Robolectric.buildActivity(StoperandTimerActivity.class, launcher).setup().get();
		// Robolectric leaves the window's visibility GONE, where a Chronometer doesn't tick; Android shows it.
		a.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
		idle(0);
		return a;
	}

	static void idle(long ms)
	{
		// This moves the fake clock forward by ms and runs the tasks due by then, Chronometer
		// ticks included.
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	static Okno2 openProfile(StoperandTimerActivity a)
	{
		a.settings.performClick();
		return (Okno2) ShadowDialog.getLatestDialog();
	}

	/** A GPS fix at this latitude, a second after the previous one. */
	static void fix(StoperandTimerActivity a, double lat)
	{
		// The clock moves before each fix, so consecutive fixes are one second apart.
		idle(1000);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(21);
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		// The fix reaches only listeners registered for GPS; Start registers one only when the
		// permission is granted.
		shadowOf(a.lm).simulateLocation(l);
		idle(0);
	}

	/** Start, the fixes, the clock run to 30:00, Stop. */
	static void workout(StoperandTimerActivity a, double... lats)
	{
		a.start.performClick();
		for(double lat : lats) fix(a, lat);
		// The Chronometer shows its last tick; under Robolectric they fall up to 0.6 s after each second by 30 min.
		idle(a.stoper.getBase() + 30 * 60 * 1000 + 900 - SystemClock.elapsedRealtime());
		a.start.performClick();
	}

	static String text(android.widget.TextView t)
	{
		return t.getText().toString();
	}

	@Test
	public void workoutShowsResultsAndKeepsThem() throws Exception
	{
		StoperandTimerActivity a = launch();
		// The permission is granted before Start, which is when the activity checks it.
		shadowOf(a.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Okno2 p = openProfile(a);
		p.weight.setText("80");
		p.okButton.performClick();

		// Each 0.0045 degree step of latitude is about 500 m, so the two legs sum to 1.00 km.
		workout(a, 52.0, 52.0045, 52.009);
		assertEquals("Results", text(Okno3.co));
		assertEquals("Running   30:00", text(Okno3.wyniki));
		assertEquals("1.00 km", text(Okno3.dst));
		assertEquals("392 kcal", text(Okno3.kal));
		List<String> history = Files.readAllLines(new File(a.getFilesDir(), Okno3.path).toPath());
		assertEquals(1, history.size());
		assertTrue(history.get(0).endsWith("   Running   30:00   1.00 km   392 kcal"));
	}

	@Test
	public void imperialWalkingWithoutPermissionStillTimes()
	{
		StoperandTimerActivity a = launch();
		Okno2 p = openProfile(a);
		// Units switch to imperial before the weight is typed, so 176 is taken as pounds.
		p.jedn.performClick();
		p.weight.setText("176");
		MaterialSpinner spinner = (MaterialSpinner) p.findViewById(R.id.spinner1);
		spinner.expand();
		// The first list item picks Walking, and the expected calories rely on its MET of 3.5.
		spinner.getListView().performItemClick(null, 0, 0);
		p.okButton.performClick();

		// No permission was granted, so the fixes are dropped: 0.00 km, while the time still
		// reaches 30:00.
		workout(a, 52.0, 52.009);
		assertEquals("Walking   30:00", text(Okno3.wyniki));
		assertEquals("0.00 km", text(Okno3.dst));
		// 176 lbs = 79.8 kg; 3.5 MET x 79.8 kg x 0.5 h
		assertEquals("140 kcal", text(Okno3.kal));
	}

	@Test
	public void gpsStatusFollowsTheLastFix() throws Exception
	{
		StoperandTimerActivity a = launch();
		shadowOf(a.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		a.start.performClick();
		fix(a, 52.0);
		Thread.sleep(2000); // Sprawdzacz posts every 1.5 s of real time
		idle(0);
		assertEquals("GPS: fix", text(StoperandTimerActivity.gps));
		// Four more seconds make the last fix older than the 3 s window in checkGpsFix.
		idle(4000);
		Thread.sleep(2000);
		idle(0);
		assertEquals("GPS: searching", text(StoperandTimerActivity.gps));
		a.start.performClick();
	}

	@Test
	public void historyFromResultsListsWorkoutsAndDeletes()
	{
		StoperandTimerActivity a = launch();
		// With no permission and the default 78 kg profile, each run gives 0.00 km and 9.8 x 78 x
		// 0.50025 h, which rounds to 382 kcal.
		workout(a);
		workout(a);
		Okno3 results = (Okno3) ShadowDialog.getLatestDialog();
		Okno3.okButton2.performClick();
		assertFalse(results.isShowing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(Okno3.lay2, Okno3.vf.getCurrentView());
		assertEquals("History", text(Okno3.co2));
		String[] lines = text(Okno3.wyniki2).split("\n");
		assertEquals(2, lines.length);
		assertTrue(lines[1].endsWith("   Running   30:00   0.00 km   382 kcal"));

		Okno3.del.performClick();
		assertEquals("", text(Okno3.wyniki2));
		StoperandTimerActivity.hist.performClick();
		// With history.dat deleted, the read in onClick fails and the list stays empty.
		assertEquals("", text(Okno3.wyniki2));
	}

	@Test
	public void profileSavesLoadsConvertsAndRefusesEmptyField()
	{
		StoperandTimerActivity a = launch();
		File settings = new File(a.getFilesDir(), "settings.dat");
		Okno2 p = openProfile(a);
		p.jedn.performClick();
		// The defaults 185 cm and 78 kg convert to 73 inches (185 / 2.54 = 72.8) and 172 lbs (78 /
		// 0.4536 = 172.0); switching back restores them.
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
		p.jedn.performClick();
		assertEquals("73", p.height.getText().toString());
		assertEquals("", p.weight.getText().toString());
		p.jedn.performClick();

		p.weight.setText("80");
		p.findViewById(R.id.radio1).performClick();
		// 80 kg becomes 176 lbs (80 / 0.4536 = 176.4) before OK saves the profile in imperial
		// units.
		p.jedn.performClick();
		p.okButton.performClick();
		assertFalse(p.isShowing());

		// A fresh Okno2 loads settings.dat, so these checks show what was saved.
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
