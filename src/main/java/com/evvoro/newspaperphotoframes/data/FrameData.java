package com.evvoro.newspaperphotoframes.data;

import com.evvoro.newspaperphotoframes.R;

/**
 * The frames, and at the same index the thumbnail that stands for each in the frame list.
 */
public class FrameData {
    public static final int[] frameIds = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3};
    public static final int[] thumbnailIds = {R.drawable.thumb1, R.drawable.thumb2, R.drawable.thumb3};
}
