/*
 * Universal Image Loader displayer that wraps each loaded bitmap in a drawable which clips the
 * photo to the shape of a mask resource and can draw a border image on top. The drawable's
 * constructor scales the mask, photo and border to the target view's size once. draw() then paints
 * the mask into an offscreen layer, draws the photo with SRC_IN so that only pixels where the mask
 * is opaque remain, and last draws the border without clipping.
 */
package com.jaldalin.xingzuo.views.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.MyApplication;

/**
 * 显示六边形头像
 */
public class HexagonBitmapDisplayer implements BitmapDisplayer {
    private int borderResaId;

    public HexagonBitmapDisplayer(int borderResId){
        this.borderResaId = borderResId;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Only ImageView targets are accepted; any other ImageAware fails with
        // IllegalArgumentException before a drawable is built.
        if(!(imageAware instanceof ImageViewAware)){
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }

        // Height is passed before width, matching the order of the drawable constructor's
        // parameters.
        imageAware.setImageDrawable(new HexagonDrawable(bitmap, imageAware.getHeight(), imageAware.getWidth(), borderResaId));
    }


    public static class HexagonDrawable extends Drawable{

        private Bitmap mMaskBitmap = null;
        private Bitmap mPhotoBitmap;
        private int mHeigth;
        private int mWidth;
        private Bitmap bordBitmap;
        private Context mContext;
        private Paint mPaint;
        PorterDuffXfermode xfermode;
        private int borderResId = 0;

        protected final RectF mRect = new RectF();
        protected final RectF mBitmapRect;

        public HexagonDrawable(Bitmap bitmap, int heigth, int width, int borderResId){
            mPhotoBitmap = bitmap;
            mHeigth = heigth;
            mWidth = width;

            mContext = MyApplication.getInstance();
            mPaint = new Paint();
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);


            // The field was just set to null, so the mask resource is decoded again for every
            // drawable.
            if(mMaskBitmap == null){
                mMaskBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.choose_recode_item_head_bg_mask);
            }

            // A nonzero id that differs from the stored one (which starts at 0) decodes the
            // border; an id of 0 means no border, and draw() then skips that step.
            if(borderResId != 0 && this.borderResId != borderResId){
                this.borderResId = borderResId;
                bordBitmap = BitmapFactory.decodeResource(mContext.getResources(), borderResId);
            }else if(borderResId == 0){
                bordBitmap = null;
            }

            mBitmapRect = new RectF(0, 0, mWidth, mHeigth);

            // For non-square bitmaps, offset -1 makes the mask and photo one pixel larger than the
            // view on their shorter side, while offset 10 makes the border ten pixels smaller.
            mMaskBitmap = scaleImage(mMaskBitmap, -1);
            mPhotoBitmap = scaleImage(mPhotoBitmap, -1);
            bordBitmap = scaleImage(bordBitmap, 10);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
        }

        /**
         * 在这里做绘制
         * @param canvas
         */
        @Override
        public void draw(Canvas canvas) {
            int saveFlags = Canvas.MATRIX_SAVE_FLAG |
                    Canvas.CLIP_SAVE_FLAG |
                    Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                    Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                    Canvas.CLIP_TO_LAYER_SAVE_FLAG;
            // Drawing into a separate layer means SRC_IN combines only with the mask painted just
            // before it, not with whatever is already on the canvas below.
            canvas.saveLayer(0, 0, mWidth, mHeigth, null, saveFlags);
            canvas.drawBitmap(mMaskBitmap, -3, -1, mPaint);
            // Set after the mask and cleared after the photo, so the mask itself is drawn normally
            // and the border is not clipped.
            mPaint.setXfermode(xfermode);
            canvas.drawBitmap(mPhotoBitmap, 0, 0, mPaint);
            mPaint.setXfermode(null);
            if(bordBitmap != null){
                canvas.drawBitmap(bordBitmap, 0, 0, null);
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        /**
         * Scales so that the shorter side equals the view size minus offset and the longer side
         * keeps the aspect ratio, with integer division truncating. Square bitmaps are stretched
         * to the full view size and ignore offset, and null is returned unchanged. Example: a
         * 200x100 bitmap with view height 100 and offset -1 gives new_height 101 and new_width
         * 200*101/100 = 202.
         */
        private Bitmap scaleImage(Bitmap bitmap, int offset) {
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int new_height, new_width;
                if(width != height){
                    if(width > height){
                        new_height = mHeigth - offset;
                        new_width = width * new_height / height;
                    }else{
                        new_width = mWidth - offset;
                        new_height = height * new_width / width;
                    }
                }else{
                    new_width = mWidth;
                    new_height = mHeigth;
                }

                bitmap = Bitmap.createScaledBitmap(bitmap, new_width, new_height, true);

            }
            return bitmap;
        }

    }

}
