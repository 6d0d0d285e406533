package teltetia.Apps.Stoper.Timer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

/**
 * Main screen: stopwatch, GPS status and the Start, Settings, Info and History buttons.
 */
public class StoperandTimerActivity extends Activity implements View.OnClickListener
{
	static Button hist;
	static TextView gps;
	Button start, settings, info;
	Chronometer stoper;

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
	}

	@Override
	public void onClick(View v)
	{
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
