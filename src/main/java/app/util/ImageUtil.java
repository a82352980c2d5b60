/*
 * Resizes bitmaps by cutting a centered region that matches the target aspect ratio out of the
 * source and drawing it into a new RGB_565 bitmap, then recycling the source. calcCropRect picks
 * the source region and calcFitRect the destination region; each reshapes only for its matching
 * EScaleType and otherwise returns the full rectangle. Also holds a file-decoding helper and an
 * http prefix check.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.common.pic.EScaleType;

import java.io.File;

public class ImageUtil {
    public static final Bitmap scaleBitmap( Bitmap bitmap ,int width ,int height ,String key ) {
        if( bitmap == null || bitmap.isRecycled() )
            return null;

        // A non-positive height keeps the source aspect ratio: a 1000x500 bitmap scaled to width
        // 200 gets height 500*200/1000 = 100.
        if( height <= 0 )
            height = bitmap.getHeight() * width / bitmap.getWidth();

        return cropAndScaleBitmap( bitmap ,width ,height ,key ,true );
    }

    /**
     * Expects a non-null bitmap that is not recycled; the input is recycled on return, so callers
     * must not use it afterwards. The RGB_565 result has no alpha channel.
     */
    public static final Bitmap cropAndScaleBitmap( Bitmap bitmap ,int width ,int height ,String key ,boolean fit ) {
        Paint paint = new Paint( Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG );
        Bitmap result = null;
        Canvas canvas = null;

        if( fit ) {
            Rect rect1 = ImageUtil.calcCropRect( bitmap.getWidth() ,bitmap.getHeight() ,width ,height ,EScaleType.CROP );
            // Passing CROP here makes calcFitRect return the full destination rectangle, so the
            // result is always width x height.
            Rect rect2 = ImageUtil.calcFitRect( bitmap.getWidth() ,bitmap.getHeight() ,width ,height ,EScaleType.CROP );
            result = Bitmap.createBitmap( rect2.width() ,rect2.height() ,Bitmap.Config.RGB_565 );
            canvas = new Canvas( result );
            canvas.drawBitmap( bitmap ,rect1 ,rect2 ,paint );
        } else {
            result = Bitmap.createBitmap( width ,height ,Bitmap.Config.RGB_565 );
            canvas = new Canvas( result );
            // Without fit the whole source is stretched into width x height, ignoring aspect
            // ratio.
            canvas.drawBitmap( bitmap ,new Rect(0 ,0 ,bitmap.getWidth() ,bitmap.getHeight()) ,new Rect(0 ,0 ,width ,height) ,paint );
        }

        if( bitmap != null && !bitmap.isRecycled() ) {
            bitmap.recycle();
        }

        return result;
    }

    public static final Bitmap decodeFileIfExists( String path ) {
        File file = new File( path );
        if( file.exists() )
            return BitmapFactory.decodeFile( path );
        return null;
    }

    public static Rect calcFitRect( int originWidth ,int originHeight ,int destWidth ,int destHeight ,EScaleType scaleType ) {
        if( scaleType == EScaleType.FIT ) {
            float alpha = (float)originWidth / (float)originHeight;
            float beta = (float)destWidth / (float)destHeight;
            // Source wider than target keeps destWidth and shrinks the height, e.g. 1000x500 into
            // 200x200 gives 200x100.
            if( alpha > beta )
                return new Rect( 0 ,0 ,destWidth ,(int)((float)destWidth / alpha) );
            return new Rect( 0 ,0 ,(int)((float)destHeight * alpha) ,destHeight );
        }
        return new Rect( 0 ,0 ,destWidth ,destHeight );
    }

    public static Rect calcCropRect( int originWidth ,int originHeight ,int destWidth ,int destHeight ,EScaleType scaleType ) {

        if( scaleType == EScaleType.CROP ) {
            float alpha = (float)originWidth / (float)originHeight;
            float beta = (float)destWidth / (float)destHeight;
            // Example: 1000x500 into 200x200 gives alpha 2 and beta 1, so cropWidth is 500 and
            // left is 250, and the rect spans x 250..750 over the full height.
            if( alpha > beta ) {
                int cropWidth = (int)((float)originHeight * beta);
                int left = (originWidth - cropWidth) / 2;
                return new Rect( left ,0 ,left + cropWidth ,originHeight );
            } else {
                int cropHeight =  (int)((float)originWidth / beta);
                int top = (originHeight - cropHeight) / 2;
                return new Rect( 0 ,top ,originWidth ,top + cropHeight );
            }
        }

        return new Rect( 0 ,0 ,originWidth ,originHeight );
    }

    public static final boolean isHttpUrl( String url ) {
        if( !TextUtils.isEmpty( url ) &&
                (url.startsWith( "http://" ) ||
                    url.startsWith( "https://"))) {
           return true;
        }

        return false;
    }
}
