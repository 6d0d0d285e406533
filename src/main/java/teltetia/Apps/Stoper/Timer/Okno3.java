/*
 * Result dialog whose views, including a ViewFlipper and two inner layouts, are held in static
 * fields that can be reached without an instance. Each new instance replaces the previous
 * references. Tapping OK, the background, the scroll area or the wyniki text closes it. The second
 * button closes it and then clicks the activity's hist view.
 */
package teltetia.Apps.Stoper.Timer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class Okno3 extends Dialog implements android.view.View.OnClickListener
{
	
	static Button okButton, okButton2;
	private LinearLayout layout;
	private ScrollView scroll;
	public static TextView wyniki;
	
	static LinearLayout lay;
	static LinearLayout lay2;
	public static TextView wyniki2;
	public static TextView co;
	public static TextView co2;
	public static TextView dst;
	public static TextView kal;
	String wynik;	
	Context mContext;
	static ViewFlipper vf;

	//dotyczy usuwania
	static Button del;
	static String path;
	static String dousu;
	static String num;
	
	

	public Okno3(Context context)
	{
		super(context);
		mContext = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.popup3);
		okButton = (Button)findViewById(R.id.OkButton);
		okButton.setOnClickListener(this);
		
		del = (Button)findViewById(R.id.del);
		
		okButton2 = (Button)findViewById(R.id.OkButton2);
		okButton2.setOnClickListener(this);

		layout = (LinearLayout)findViewById(R.id.LinearLayout01);
		layout.setOnClickListener(this);

		lay = (LinearLayout)findViewById(R.id.linearLayout3);
		lay2 = (LinearLayout)findViewById(R.id.linearLayout12);
		scroll = (ScrollView)findViewById(R.id.scrollView1);
		scroll.setOnClickListener(this);

		wyniki = (TextView)findViewById(R.id.wyniki);
		wyniki2 = (TextView)findViewById(R.id.wyniki2);
		wyniki.setOnClickListener(this);
		co = (TextView)findViewById(R.id.co);
		kal = (TextView)findViewById(R.id.kal);
		dst = (TextView)findViewById(R.id.dst);
		co2 = (TextView)findViewById(R.id.co2);
		co.setOnClickListener(this);
		vf = (ViewFlipper)findViewById(R.id.viewFlipper1);
	}

	@Override
	public void onClick(View v) 
	{
		if(v == okButton || v == layout || v == scroll || v == wyniki)
        {  
			dismiss();           	
         }
		
		if(v == okButton2)
        {  
			// performClick runs this same onClick with okButton, so the dialog is dismissed before
			// the activity's hist view is clicked.
			okButton.performClick();
			StoperandTimerActivity.hist.performClick();          	
         }        		

    }
}
