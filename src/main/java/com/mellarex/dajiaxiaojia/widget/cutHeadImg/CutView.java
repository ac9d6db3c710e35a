/*
 * Draws a half-transparent mask over the whole view with a clear crop area in the middle, and lets
 * the user resize that area by dragging any of its four corner icons. The mask is four bands (top,
 * left, right, bottom) whose inner edges form the crop area: mRight2 and mLeft3 are its left and
 * right, mBottom1 and mBottom2 its top and bottom. Each layout pass sets up paints, limits and
 * bands. onTouchEvent picks a corner on ACTION_DOWN, moves the shared edges on ACTION_MOVE and
 * calls invalidate, and onDraw paints bands and icons from those edges. getCutIconRect reads the
 * same edges back for the caller.
 */
package com.mellarex.dajiaxiaojia.widget.cutHeadImg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mellarex.dajiaxiaojia.R;

public class CutView extends View {

    private Paint mRectPaint;
    private Paint mPointPaint;
    /**
     * Band 1 is the top strip over the full width down to the crop top, band 2 the left strip
     * between crop top and bottom, band 3 the right strip, band 4 the bottom strip; edges that
     * border the crop area move together in onTouchEvent, so mBottom1, mTop2 and mTop3 always
     * change by the same amount.
     */
    private float mTop1, mBottom1,mLeft1,mRight1;
    private float mTop2, mBottom2,mLeft2,mRight2;
    private float mTop3, mBottom3,mLeft3,mRight3;
    private float mTop4, mBottom4,mLeft4,mRight4;
    private int mBgColor;
    private Bitmap mCornerImg;

    /**
     * Half the side of each corner icon in pixels: the icon is drawn in a 28 by 28 box centered on
     * the corner, and the touch zone reaches six times this, 84 px, each way.
     */
    private final int CIRCLE_R=14;//裁剪图标半径，单位px
    /**
     * Limits set in initParameter; with a 1000 px wide, 1500 px tall view, minLength is 200,
     * maxLength 800, minX 100, maxX 900, minY 350, maxY 1150.
     */
    private float minLength;
    private float maxLength;
    private float minX;
    private float minY;
    private float maxX;
    private float maxY;
    private boolean mEnable=true;
    private float startPointX;
    private float startPointY;
    /**
     * Scratch values for one ACTION_MOVE: the clamped corner target and how far the corner
     * actually moved.
     */
    private float endPointX;
    private float endPointY;
    private float deltX;
    private float deltY;
    private RectF mRectF=new RectF();
    /**
     * Which corner the current gesture drags; at most one is set on ACTION_DOWN, and ACTION_UP or
     * ACTION_CANCEL clears all four.
     */
    private boolean mLeftTop=false;
    private boolean mRightTop=false;
    private boolean mLeftBottom=false;
    private boolean mRightBottom=false;

    public CutView(Context context) {
        super(context);
    }

    public CutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * initParameter runs on every layout, so each layout pass rebuilds the paints, decodes the
     * corner bitmap again and puts the crop area back to the centered maxLength square, dropping
     * any earlier drag.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        initParameter();

    }

    private void initParameter() {
        mBgColor= Color.parseColor("#80000000");//设置遮罩层颜色 50%透明度
        mRectPaint=new Paint();
        mRectPaint.setAntiAlias(true);
        mRectPaint.setColor(mBgColor);
        mPointPaint=new Paint();
        mCornerImg= BitmapFactory.decodeResource(getResources(), R.mipmap.cut_icon_point);
        minLength=getWidth()*0.2f;//设置正方形最小长度
        maxLength=getWidth()*0.8f;//设置正方形最大长度
        // minX to maxY bound the largest square, centered in the view; no corner can be dragged
        // outside it.
        minX=getWidth()*0.5f-maxLength*0.5f;//设置滑动剪掉区域X轴最小 控制8个边位置
        maxX=getWidth()*0.5f+maxLength*0.5f;//设置滑动剪掉区域X轴最大 控制8个边位置
        minY=getHeight()*0.5f-maxLength*0.5f;//设置滑动剪掉区域y轴最小 控制8个边位置
        maxY=getHeight()*0.5f+maxLength*0.5f;//设置滑动剪掉区域y轴最大 控制8个边位置

        //初始化4个矩形坐标(非剪切区域)
        mLeft1=0;
        mTop1=0;
        mRight1=getWidth();
        // The crop area starts as the maxLength square centered in the view; with the example
        // numbers it spans x 100 to 900 and y 350 to 1150.
        mBottom1=getHeight()*0.5f-maxLength*0.5f;

        mLeft2=0;
        mTop2=mBottom1;
        mRight2=getWidth()*0.5f-maxLength*0.5f;
        mBottom2=getHeight()*0.5f+maxLength*0.5f;

        mLeft3=getWidth()*0.5f+maxLength*0.5f;
        mTop3=mBottom1;
        mRight3=mRight1;
        mBottom3=mBottom2;

        mLeft4=0;
        mTop4=mBottom2;
        mRight4=mRight1;
        mBottom4=getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The four bands tile the view around the crop area, which stays uncovered so whatever
        // lies below shows through.
        canvas.drawRect(mLeft1,mTop1,mRight1,mBottom1,mRectPaint);
        canvas.drawRect(mLeft2,mTop2,mRight2,mBottom2,mRectPaint);
        canvas.drawRect(mLeft3,mTop3,mRight3,mBottom3,mRectPaint);
        canvas.drawRect(mLeft4,mTop4,mRight4,mBottom4,mRectPaint);
        //左上

        mRectF.set(mRight2-CIRCLE_R,mBottom1-CIRCLE_R,mRight2+CIRCLE_R,mBottom1+CIRCLE_R);
        // A null source rectangle draws the whole bitmap scaled into mRectF, which is reused for
        // all four corners.
        canvas.drawBitmap(mCornerImg,null,mRectF,mPointPaint);
        //右上

        mRectF.set(mLeft3-CIRCLE_R,mBottom1-CIRCLE_R,mLeft3+CIRCLE_R,mBottom1+CIRCLE_R);
        canvas.drawBitmap(mCornerImg,null,mRectF,mPointPaint);
        //左下

        mRectF.set(mRight2-CIRCLE_R,mBottom2-CIRCLE_R,mRight2+CIRCLE_R,mBottom2+CIRCLE_R);
        canvas.drawBitmap(mCornerImg,null,mRectF,mPointPaint);
        //右下

        mRectF.set(mLeft3-CIRCLE_R,mBottom2-CIRCLE_R,mLeft3+CIRCLE_R,mBottom2+CIRCLE_R);
        canvas.drawBitmap(mCornerImg,null,mRectF,mPointPaint);

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable){
            return false;
        }
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Corners are tested in a fixed order and the first whose 168 px square zone holds
                // the touch wins, which matters only when the crop area is small enough for zones
                // to overlap.
                if (event.getX()>=(mRight2-CIRCLE_R*6)&&event.getX()<=(mRight2+CIRCLE_R*6)&&event.getY()>=(mBottom1-CIRCLE_R*6)&&event.getY()<=(mBottom1+CIRCLE_R*6)){
                    //左上
                    mLeftTop=true;
                }else if (event.getX()>=(mLeft3-CIRCLE_R*6)&&event.getX()<=(mLeft3+CIRCLE_R*6)&&event.getY()>=(mBottom1-CIRCLE_R*6)&&event.getY()<=(mBottom1+CIRCLE_R*6)){
                    //右上
                    mRightTop=true;
                }else if (event.getX()>=(mRight2-CIRCLE_R*6)&&event.getX()<=(mRight2+CIRCLE_R*6)&&event.getY()>=(mBottom2-CIRCLE_R*6)&&event.getY()<=(mBottom2+CIRCLE_R*6)){
                    //左下
                    mLeftBottom=true;
                }else if (event.getX()>=(mLeft3-CIRCLE_R*6)&&event.getX()<=(mLeft3+CIRCLE_R*6)&&event.getY()>=(mBottom2-CIRCLE_R*6)&&event.getY()<=(mBottom2+CIRCLE_R*6)){
                    //右下
                    mRightBottom=true;

                }else {
                    // Returning false for a touch outside every zone leaves the gesture
                    // unconsumed, so this view gets no further events for it.
                    return false;
                }
                // Later moves are measured from this point, which then advances by each clamped
                // move of the corner.
                startPointX=event.getX();
                startPointY=event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLeftTop){
                    //左上角
                    endPointX=mRight2+event.getX()-startPointX;
                    endPointY=mBottom1+event.getY()-startPointY;
                    // The corner, not the finger, is clamped: it stays inside the outer box and at
                    // least minLength from the opposite edges. With the example numbers, a corner
                    // dragged to x=50 is held at 100.
                    if (endPointX<=minX){
                        endPointX=minX;
                    }else if(endPointX>=(mLeft3-minLength)){
                        endPointX=mLeft3-minLength;
                    }

                    // Height is clamped separately from width, so the crop area can become a
                    // rectangle rather than a square.
                    if (endPointY<=minY){
                        endPointY=minY;
                    }else if(endPointY>=(mBottom2 -minLength)){
                        endPointY=mBottom2 -minLength;
                    }
                    // The start point advances by the corner's clamped move, not with the raw
                    // finger. Dragging past a limit therefore stops the edge instead of letting it
                    // jump when the finger comes back.
                    deltX=endPointX-mRight2;
                    deltY=endPointY-mBottom1;
                    startPointX+=deltX;
                    startPointY+=deltY;
                    // Moving the top-left corner shifts the crop top, shared by bands 1, 2 and 3,
                    // and the crop left, which is band 2's right edge.
                    mBottom1+=deltY;
                    mTop2+=deltY;
                    mRight2+=deltX;
                    mTop3+=deltY;

                }else if (mRightTop){
                    //右上角
                    endPointX=mLeft3+event.getX()-startPointX;
                    endPointY=mBottom1+event.getY()-startPointY;
                    // For the right corners the lower limit follows the left edge: with mRight2 at
                    // 100 and minLength 200, a right corner dragged to x=200 is held at 300.
                    if (endPointX<=mRight2+minLength){
                        endPointX=mRight2+minLength;
                    }else if(endPointX>=maxX){
                        endPointX=maxX;
                    }

                    if (endPointY<=minY){
                        endPointY=minY;
                    }else if(endPointY>=(mBottom2 -minLength)){
                        endPointY=mBottom2 -minLength;
                    }
                    deltX=endPointX-mLeft3;
                    deltY=endPointY-mBottom1;
                    startPointX+=deltX;
                    startPointY+=deltY;
                    mBottom1+=deltY;
                    mTop2+=deltY;
                    mTop3+=deltY;
                    mLeft3+=deltX;
                }else if (mLeftBottom){
                    //左下角
                    endPointX=mRight2+event.getX()-startPointX;
                    endPointY=mBottom2+event.getY()-startPointY;
                    if (endPointX<=minX){
                        endPointX=minX;
                    }else if(endPointX>=(mLeft3-minLength)){
                        endPointX=mLeft3-minLength;
                    }

                    // Bottom corners stay at least minLength below the crop top and no lower than
                    // maxY.
                    if (endPointY<=mBottom1+minLength){
                        endPointY=mBottom1+minLength;
                    }else if(endPointY>=maxY){
                        endPointY=maxY;
                    }
                    deltX=endPointX-mRight2;
                    deltY=endPointY-mBottom2;
                    startPointX+=deltX;
                    startPointY+=deltY;
                    // Bottom moves shift the crop bottom, shared by the bottoms of bands 2 and 3
                    // and the top of band 4.
                    mTop4+=deltY;
                    mBottom2+=deltY;
                    mBottom3+=deltY;
                    mRight2+=deltX;
                }else if (mRightBottom){
                    //右下角
                    endPointX=mLeft3+event.getX()-startPointX;
                    endPointY=mBottom2+event.getY()-startPointY;
                    if (endPointX<=mRight2+minLength){
                        endPointX=mRight2+minLength;
                    }else if(endPointX>=maxX){
                        endPointX=maxX;
                    }

                    if (endPointY<=mBottom1+minLength){
                        endPointY=mBottom1+minLength;
                    }else if(endPointY>=maxY){
                        endPointY=maxY;
                    }
                    deltX=endPointX-mLeft3;
                    deltY=endPointY-mBottom2;
                    startPointX+=deltX;
                    startPointY+=deltY;
                    mTop4+=deltY;
                    mBottom2+=deltY;
                    mBottom3+=deltY;
                    mLeft3+=deltX;
                }else {
                    // A move with no corner selected is left unconsumed.
                    return false;
                }
                // Only a move that matched a corner reaches here and asks for a redraw.
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Clearing all flags ends the drag; the next gesture has to start on a corner
                // again.
                mLeftTop=false;
                mRightTop=false;
                mLeftBottom=false;
                mRightBottom=false;
                break;

        }
        return true;
    }

    /**
     * 获取剪切区域
     */
    public RectF getCutIconRect(){
        // Returns a new RectF of the crop area in this view's pixel coordinates, where mTop4
        // always equals the crop bottom mBottom2; with the initial example numbers it is (100,
        // 350, 900, 1150).
        return new RectF(mRight2,mBottom1,mLeft3,mTop4);
    }

}
