/*
 * Input field that draws a horizontal ruled line under each text line after the normal text is
 * drawn. It draws enough lines to fill the view's height, or one per text line if the text runs
 * longer. Example: a line height of 40 and a height of 200 give 5 lines at y = 50, 90, 130, 170,
 * 210.
 */
package com.talbetec.app.view.sub;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.talbetec.BRClass.control.BRInput;
import com.talbetec.app.common.SRUSize;

/**
 * 
 * description :
 * <p>
 * 패턴을 표시하기 위해서 기존의 EditText를 개량한 컨트롤,
 */
public class NoteEditText extends BRInput{

    private Paint   mPaint = new Paint();
    public NoteEditText(Context context) {
        super(context);
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFF777777);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        int nHeight     = this.getHeight();
        int nLineHeight = this.getLineHeight();
        
        int nLine = nHeight/nLineHeight;
        int nPadY = nLineHeight/4;

        // Raises nLine to getLineCount() when the text has more lines than fit the view.
        if(nLine<this.getLineCount())
            nLine += (this.getLineCount() - nLine);
        
        for(int i=0;i<nLine;i++)
        {
            // A quarter of a line height is added so each rule sits just below its text line
            // rather than on the baseline.
            int nY = (i+1)*nLineHeight + nPadY;
            canvas.drawLine(SRUSize.padding3, nY, this.getWidth() - SRUSize.padding3*2, nY, mPaint);
        }
    }
}
