/*
 * Adds up the straight-line distance between consecutive GPS fixes in static fields, which the
 * main screen resets at Start and reads at Stop. It also timestamps each fix so that checkGpsFix
 * can judge how fresh it is.
 */
package teltetia.Apps.Stoper.Timer;

import android.location.Location;
import android.location.LocationListener;
import android.os.SystemClock;

/**
 * Adds up the GPS distance of a workout; checkGpsFix shows on the main screen whether the last
 * fix is fresh.
 */
public class MyLocationListener implements LocationListener
{
	static double distance;
	static Location previous;
	static long lastFix;

	@Override
	public void onLocationChanged(Location loc)
	{
		// The first fix after a reset only sets previous, so the distance starts counting from the
		// second fix.
		if(previous != null) distance += previous.distanceTo(loc);
		previous = loc;
		lastFix = SystemClock.elapsedRealtime();
	}

	public static void checkGpsFix()
	{
		// A fix counts as fresh for 3 s, so up to two missed updates at the 1 s interval still show a fix.
		if(previous != null && SystemClock.elapsedRealtime() - lastFix < 3000) StoperandTimerActivity.gps.setText("GPS: fix");
		else StoperandTimerActivity.gps.setText("GPS: searching");
	}
}
