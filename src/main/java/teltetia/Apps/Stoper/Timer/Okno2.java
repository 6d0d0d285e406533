/*
 * Dialog that edits a user profile (sex, height, weight, chosen activity and unit system) and
 * stores it in the private file settings.dat as one comma-separated line. The constructor fills
 * the views from ReadSettings and keeps the field defaults when reading or parsing fails. The
 * spinner listeners update aktywnosc and pozycja. onClick either converts the two number fields
 * when the unit toggle flips, or checks the input, saves it through WriteSettings and dismisses.
 * The saved order (sex, height, weight, spinner position, unit) must match the indices the
 * constructor parses.
 */
package teltetia.Apps.Stoper.Timer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.jaredrummler.materialspinner.MaterialSpinner;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Okno2 extends Dialog implements android.view.View.OnClickListener, AdapterView.OnItemSelectedListener 
{
	Button okButton;
	public EditText height;
	public EditText weight;
	
	private RadioGroup radioSexGroup;
	private RadioButton radioSexButton;
	private RadioButton m, f;
	
	private LinearLayout layout;
	private ScrollView scroll;
	public static TextView co;
	public static TextView tx_h;
	public static TextView tx_w;	
	public static TextView wyniki;
	
	ToggleButton jedn;
	String jednostka = "";
	
	public static Spinner spin;	
	/**
	 * Same labels in the same order as the MaterialSpinner items, so a spinner position read back
	 * from settings.dat indexes this array directly.
	 */
	static String[] items = {"Running", "Walking", "Cycling", "Skating", "Roller skating", "Tennis", "Rowing", "Aerobics", "Football", "Basketball", "Skiing", "Canoeing", "Swimming"};
	ArrayAdapter aa;
	
	

	String wynik;
	/**
	 * Defaults used when settings.dat is missing or cannot be parsed; pozycja 0 matches "Running".
	 */
	String aktywnosc = "Running";
	String plec = "Male";
	int waga = 78;
	int wzrost = 185;
	int pozycja = 0;

	public Okno2(final Context mContext)
	{
		super(mContext);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.popup2);
		okButton = (Button)findViewById(R.id.OkButton);
		okButton.setOnClickListener(this);
		
		jedn = (ToggleButton)findViewById(R.id.jedn);
		jedn.setOnClickListener(this);

		MaterialSpinner spinner = (MaterialSpinner) findViewById(R.id.spinner1);
		spinner.setItems("Running", "Walking", "Cycling", "Skating", "Roller skating", "Tennis", "Rowing", "Aerobics", "Football", "Basketball", "Skiing", "Canoeing", "Swimming");

		  // Stores both the label and its index. Only the index is written to settings, and the
		  // label is rebuilt from items on the next load.
		  spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {

			    @Override public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
			    	aktywnosc = item;
			    	pozycja = position;
			    }
			});
		
		height = (EditText)findViewById(R.id.editText1);
		weight = (EditText)findViewById(R.id.editText2);		
		
		radioSexGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		m = (RadioButton) findViewById(R.id.radio0);
		f = (RadioButton) findViewById(R.id.radio1);

		layout = (LinearLayout)findViewById(R.id.LinearLayout01);
		layout.setOnClickListener(this);

		scroll = (ScrollView)findViewById(R.id.scrollView1);
		scroll.setOnClickListener(this);

		co = (TextView)findViewById(R.id.co2);
		tx_h = (TextView)findViewById(R.id.textView3);
		tx_w = (TextView)findViewById(R.id.textView5);
		co.setOnClickListener(this);

		try
		{
			// A missing file makes ReadSettings return null, so split throws and the catch keeps
			// whatever was assigned before the failure, with defaults for the rest. For example,
			// "Male,185,78,0,Metric" gives Male, 185, 78, Running and Metric. Trimming t[4] also
			// drops the zero characters that pad the 255-char read buffer.
			String[] t = ReadSettings(mContext).split(",");
	    	plec = t[0].trim();    	
	    	wzrost = Integer.parseInt(t[1].trim());
	    	waga = Integer.parseInt(t[2].trim());
	    	pozycja = Integer.parseInt(t[3].trim());
	    	jednostka = t[4].trim();
	    	aktywnosc = items[pozycja];
	    	// Checked means imperial. Any other unit string leaves the toggle and labels as the
	    	// layout sets them.
	    	if(jednostka.equals("Metric")) {jedn.setChecked(false); tx_h.setText("Your Height[cm]:"); tx_w.setText("Your Weight[kg]:");}
	    	if(jednostka.equals("Imperial")) {jedn.setChecked(true); tx_h.setText("Your Height[inches]:"); tx_w.setText("Your Weight[lbs]:");}
	    	height.setText(""+wzrost);
	    	weight.setText(""+waga);
	    	if(plec.equals("Male")) m.setChecked(true);
	    	if(plec.equals("Female")) f.setChecked(true);	    		
	    	spinner.setSelectedIndex(pozycja);
	    	
		} catch (Exception e) 
        {
        }		
	}
	
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) 
	{
		aktywnosc = items[position];
		pozycja = position;
	}

	public void onNothingSelected(AdapterView<?> arg0) 
	{
	}		

	@Override
	public void onClick(View v) 
	{
		if(v == okButton || v == layout || v == scroll || v == wyniki)
        {   
			final int selectedId = radioSexGroup.getCheckedRadioButtonId();
			radioSexButton = (RadioButton) findViewById(selectedId);
			
			// The toggle's current label is saved as the unit, and the constructor recognises only
			// "Metric" and "Imperial". The numbers are saved in whatever unit the fields currently
			// show.
			jednostka = jedn.getText().toString();
			plec = radioSexButton.getText().toString();
			    
			// An empty field keeps the dialog open and writes nothing.
			if(height.getText().toString().equals("") || weight.getText().toString().equals(""))
			{
				Toast.makeText(getContext(), "All fields must be filled !", Toast.LENGTH_SHORT).show();
			}
			else
			{
				wzrost = Integer.parseInt(height.getText().toString());
		    	waga = Integer.parseInt(weight.getText().toString());	
		    	WriteSettings(getContext(), plec+","+wzrost+","+waga+","+pozycja+","+jednostka);
				dismiss();
			}
         }
		 
		if(v == jedn)
		{
			boolean on = ((ToggleButton) v).isChecked();
			if (on) 
		    {
		        tx_h.setText("Your Height[inches]:"); tx_w.setText("Your Weight[lbs]:");
		        // cm to inches and kg to lbs, rounded: 185 cm gives 73 in, 78 kg gives 172 lbs. An
		        // empty field stays empty.
		        if(!height.getText().toString().equals("")) height.setText(""+Math.round(Integer.parseInt(height.getText().toString()) * 0.393700787d));
		        if(!weight.getText().toString().equals("")) weight.setText(""+Math.round(Integer.parseInt(weight.getText().toString()) * 2.20462262d));
		    } 
			if (!on)
		    {
		        tx_h.setText("Your Height[cm]:"); tx_w.setText("Your Weight[kg]:");
		        // Reverse conversion: 73 in gives round(185.42) = 185 cm, and 172 lbs gives
		        // round(78.02) = 78 kg. Rounding at each flip can still move a value away from
		        // where it started.
		        if(!height.getText().toString().equals("")) height.setText(""+Math.round(Integer.parseInt(height.getText().toString()) * 2.54d));
		        if(!weight.getText().toString().equals("")) weight.setText(""+Math.round(Integer.parseInt(weight.getText().toString()) * 0.45359237d));
		    }		
		}

    }    

	/**
	 * Overwrites settings.dat in private app storage with data. Errors are printed and are not
	 * passed back to the caller.
	 */
	private void WriteSettings(Context context,String data)
	{	    
	    FileOutputStream fOut = null;
	    OutputStreamWriter osw = null;
	    
	    try
	    {
	        fOut = context.openFileOutput("settings.dat",Context.MODE_PRIVATE);
	        osw = new OutputStreamWriter(fOut); 
	        osw.write(data);
	        osw.flush();
	    } 
	    catch (Exception e) 
	    {
	        e.printStackTrace();
	    }
	    finally
	    {
	        try
	        {
	            osw.close();
	            fOut.close();
	        } 
	        catch (IOException e)
	        {
	            e.printStackTrace();
	        }
	    }
	}  

	/**
	 * Makes a single read of up to 255 characters and returns them as a 255-char string, padded
	 * with zero characters after the data. Returns null if the file cannot be opened or read.
	 */
	public String ReadSettings(Context context) 
	{
	    FileInputStream fIn = null;
	    InputStreamReader isr = null;	    
	    char[] inputBuffer = new char[255];
	    String data = null;
	    try 
	    {
	        fIn = context.openFileInput("settings.dat");
	        isr = new InputStreamReader(fIn);
	        isr.read(inputBuffer);
	        data = new String(inputBuffer);
	    } 
	    catch (Exception e)
	    {
	        e.printStackTrace();
	    }
	    finally
	    {
	        try
	        {
	            // Both stay null when settings.dat does not exist yet.
	            if(isr != null) isr.close();
	            if(fIn != null) fIn.close();
	        }
	        catch (IOException e)
	        {
	            e.printStackTrace();
	        }
	    }
	    return data;
	} 
	
}
