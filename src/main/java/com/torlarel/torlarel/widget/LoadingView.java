/*
 * A dialog in LoadingDialogTheme that shows a progress layout with a message line. show(text) sets
 * the message before displaying the dialog and falls back to the load_ing string resource when
 * text is null.
 */
package com.torlarel.torlarel.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torlarel.torlarel.R;

public class LoadingView extends Dialog {

	private Context context;
	private TextView loading_text;
	
    public LoadingView(Context context) {
        super(context, R.style.LoadingDialogTheme);
        this.context = context;
        init();
    }
    
    private void init() {
        View v = LayoutInflater.from(context).inflate(R.layout.loading_view, null);
        setContentView(v);
        loading_text = (TextView) v.findViewById(R.id.loading_text);
    }
    
    public void show(String text) {
    	if (text!=null) {
    		loading_text.setText(text);
		} else {
			loading_text.setText(R.string.load_ing);
		}
    	// The plain show() inherited from Dialog leaves whatever text was set last.
    	super.show();
    }
    
}
