/*
 * Runs a workout as a two-click cycle on the Start button. The first click resets the shared
 * distance and starts the stopwatch and GPS updates. The second click stops them, turns MET,
 * weight and elapsed hours into calories, shows the results dialog and appends one line to a
 * history file. The other buttons open the profile, history and info dialogs, and the delete
 * button in the history dialog is routed back through onClick.
 */
package teltetia.Apps.Stoper.Timer;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Scanner;

/**
 * Main screen: stopwatch, GPS status and the Start, Settings, Info and History buttons.
 */
public class StoperandTimerActivity extends Activity implements View.OnClickListener
{
	static Button hist;
	static TextView gps;
	Button start, settings, info;
	Chronometer stoper;
	LocationManager lm;
	MyLocationListener listener = new MyLocationListener();
	/** MET of each activity, in the order of Okno2.items. */
	static double[] met = {9.8, 3.5, 7.5, 7.0, 7.0, 7.3, 7.0, 7.3, 7.0, 6.5, 7.0, 5.0, 6.0};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		stoper = (Chronometer)findViewById(R.id.chronometer1);
		gps = (TextView)findViewById(R.id.gps);
		start = (Button)findViewById(R.id.start);
		start.setOnClickListener(this);
		settings = (Button)findViewById(R.id.settings);
		settings.setOnClickListener(this);
		info = (Button)findViewById(R.id.info);
		info.setOnClickListener(this);
		hist = (Button)findViewById(R.id.hist);
		hist.setOnClickListener(this);
		lm = (LocationManager)getSystemService(LOCATION_SERVICE);
		// Both the append at Stop and the read in History use this one file name, in the app's
		// private files directory.
		Okno3.path = "history.dat";
		// The answer isn't handled here; the grant is checked again at every Start.
		requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 0);
	}

	@Override
	public void onClick(View v)
	{
		// Sprawdzacz.start is the running flag: false means this click starts a workout, and true
		// sends it to the Stop branch below.
		if(v == start && !Sprawdzacz.start)
		{
			start.setText("Stop");
			MyLocationListener.distance = 0;
			MyLocationListener.previous = null;
			stoper.setBase(SystemClock.elapsedRealtime());
			stoper.start();
			// Without the permission the stopwatch still runs and the distance stays 0.
			if(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
				lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, listener);
			Sprawdzacz.start = true;
			new Sprawdzacz(this).start();
		}
		else if(v == start)
		{
			start.setText("Start");
			Sprawdzacz.start = false;
			lm.removeUpdates(listener);
			stoper.stop();
			// Okno2's constructor loads the profile from settings.dat.
			Okno2 profil = new Okno2(this);
			// Imperial weights are in pounds; for example, 176 lbs becomes 79.83 kg.
			double kg = profil.jednostka.equals("Imperial") ? profil.waga * 0.45359237d : profil.waga;
			// Hours come from elapsedRealtime minus the stopwatch base rather than from the shown
			// text, so fractions of a second count.
			double godziny = (SystemClock.elapsedRealtime() - stoper.getBase()) / 3600000d;
			// met is indexed by the chosen activity's position: Running at 80 kg for 0.5 h gives
			// 9.8 x 80 x 0.5 = 392 kcal.
			String kal = Math.round(met[profil.pozycja] * kg * godziny) + " kcal";
			String dst = String.format("%.2f km", MyLocationListener.distance / 1000);
			String wynik = profil.aktywnosc + "   " + stoper.getText();

			Okno3 okno = new Okno3(this);
			Okno3.co.setText("Results");
			Okno3.wyniki.setText(wynik);
			Okno3.dst.setText(dst);
			Okno3.kal.setText(kal);
			okno.show();
			try
			{
				// MODE_APPEND adds one line per workout, with the fields split by three spaces; a
				// failed write is only printed, and the results are already showing by then.
				OutputStreamWriter osw = new OutputStreamWriter(openFileOutput(Okno3.path, MODE_APPEND));
				osw.write(DateFormat.getDateTimeInstance().format(new Date()) + "   " + wynik + "   " + dst + "   " + kal + "\n");
				osw.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		if(v == hist)
		{
			Okno3 okno = new Okno3(this);
			Okno3.vf.setDisplayedChild(Okno3.vf.indexOfChild(Okno3.lay2));
			Okno3.co2.setText("History");
			try
			{
				// The \A delimiter matches only at the start of input, so next() returns the whole
				// file; an empty or missing file throws and lands in the catch.
				Scanner sc = new Scanner(openFileInput(Okno3.path)).useDelimiter("\\A");
				Okno3.wyniki2.setText(sc.next());
				sc.close();
			}
			catch (Exception e)
			{
				// No history file yet: the list stays empty.
			}
			// The delete click comes back into this onClick and is handled by the Okno3.del branch
			// below.
			Okno3.del.setOnClickListener(this);
			okno.show();
		}

		if(v == Okno3.del)
		{
			// Once the file is gone, the next History read fails, so the list opens empty.
			deleteFile(Okno3.path);
			Okno3.wyniki2.setText("");
		}

		if(v == settings)
		{
			new Okno2(this).show();
		}

		if(v == info)
		{
			Okno4 okno = new Okno4(this);
			Okno4.co.setText("Info");
			Okno4.wyniki.setText("Settings: enter your sex, height, weight, activity and units, then OK.\n\n"
					+ "Start: the stopwatch runs and GPS measures the distance. Stop: you get the time, "
					+ "distance and calories, and they are kept in History.");
			okno.show();
		}
	}
}
