/*
 * Builds one list row: a fixed-height horizontal layout with a rounded light-gray border, a
 * left-aligned title that fills the free width and, if requested, a square button at the right.
 */
package com.talbetec.BRClass.control;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsListView;

import com.talbetec.BRClass.layout.BRLinear;
import com.talbetec.BRClass.layout.LinearParam;
import com.talbetec.BRClass.util.CreateUtil;
import com.talbetec.BRClass.util.DrawUtil;

public class ListCellLayout extends BRLinear{
	
	public BRLabel title; 
	public BRButton btn;  
	
 	public ListCellLayout( Context context , int cellHeight, int cellBackColor, boolean useBtn, int btnSize){
		super(context);
		
		setClickable( false );
		// The list's own layout params are used because the row is handed to an AbsListView; width
		// fills the list.
		setLayoutParams( new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, cellHeight) );
		setBackgroundDrawable( DrawUtil.getRectBorder(cellBackColor, Color.LTGRAY, 1, 8) );
		  
		title = CreateUtil.createLabel( getContext(), Gravity.LEFT | Gravity.CENTER_VERTICAL );
		title.setTextColor( Color.LTGRAY );
		addView( title , CreateUtil.createLinearParams(0, LayoutParams.MATCH_PARENT, 1)); 
		
	    if( useBtn ){ 
	    	// The button is btnSize square with half its size as right margin, so 40 gives a 20
	    	// margin; btn stays null when useBtn is false.
	    	LinearParam params = new LinearParam( btnSize , btnSize);
	    	params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
	    	params.rightMargin = btnSize / 2;
		    btn = new BRButton(getContext() );  
	    	addView( btn , params);
	    }
		
 	 }
	
	 
	
}
