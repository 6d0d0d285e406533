/*
 * Display-only dialog that closes when OK, its background, its scroll area or the wyniki text is
 * tapped. wyniki and co are static, so each new instance replaces the references that other code
 * reads.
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

public class Okno4 extends Dialog implements android.view.View.OnClickListener
{

	Button okButton, save;
	private LinearLayout layout;
	private ScrollView scroll;
	public static TextView wyniki;
	String wynik;
	
	public static TextView co;	
	
	Context mContext;

	public Okno4(Context context)
	{
		super(context);
		mContext = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.popup4);
		okButton = (Button)findViewById(R.id.OkButton);
		okButton.setOnClickListener(this);
		
		layout = (LinearLayout)findViewById(R.id.LinearLayout01);
		layout.setOnClickListener(this);

		scroll = (ScrollView)findViewById(R.id.scrollView1);
		scroll.setOnClickListener(this);

		wyniki = (TextView)findViewById(R.id.wyniki);
		wyniki.setOnClickListener(this);
		
		co = (TextView)findViewById(R.id.co);
		// co is registered as a click target but matches no branch of onClick, so tapping it does
		// nothing.
		co.setOnClickListener(this);
		
		// An alpha of 50 out of 255 leaves the wyniki background about 20% opaque.
		wyniki.getBackground().setAlpha(50);				
	}

	@Override
	public void onClick(View v) 
	{
		if(v == okButton || v == layout || v == scroll || v == wyniki)
        {  
			dismiss();           	
         }

    }
}
