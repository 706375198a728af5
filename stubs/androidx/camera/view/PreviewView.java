// Stand-in for CameraX's androidx.camera.view.PreviewView (androidx.camera:camera-view, not served here) and for
// the phone camera behind it, a device this host lacks. It shows a plain preview frame (one solid colour) where the
// camera's picture would be, and getBitmap() hands out that frame, as the real view hands out the frame it shows.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class PreviewView extends FrameLayout {

    private static final int FRAME_COLOR = 0xFF4F6D7A;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(FRAME_COLOR);
    }

    /** The frame shown now, or null while the view has no size yet (the real one: before the stream starts). */
    @Nullable
    public Bitmap getBitmap() {
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Bitmap frame = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        frame.eraseColor(FRAME_COLOR);
        return frame;
    }
}
