/*
 * Read-only label that draws ruled lines the same way as NoteEditText, with padding10 on the left,
 * top and right and no bottom padding. The number of lines is the larger of the lines that fit the
 * height and the text's line count; each line is drawn at (i+1) times the line height plus a
 * quarter line height.
 */
package com.talbetec.app.view.sub;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.talbetec.BRClass.control.BRLabel;
import com.talbetec.app.common.SRUSize;

public class NoteTextView extends BRLabel{

    private Paint   mPaint;

    public NoteTextView(Context context) {
        super(context);
        int nPad =SRUSize.padding10;
        setTypeLabelLen(0);
        setPadding(nPad, nPad, nPad, 0);

        mPaint = new Paint();
        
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

        // Raises nLine to getLineCount(), so overflowing text still gets one rule per line.
        if(nLine<this.getLineCount())
            nLine += (this.getLineCount() - nLine);
        
        for(int i=0;i<nLine;i++)
        {
            int nY = (i+1)*nLineHeight + nPadY;
            // Lines start padding3 in from the left and end twice padding3 short of the right
            // edge.
            canvas.drawLine(SRUSize.padding3, nY, this.getWidth() - SRUSize.padding3*2, nY, mPaint);
        }
    }
}
