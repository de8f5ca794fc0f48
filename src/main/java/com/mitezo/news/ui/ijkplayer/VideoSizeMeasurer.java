/*
 * Computes the size a video view should report from onMeasure, using the parent's MeasureSpecs and
 * the video's pixel size, sample aspect ratio, rotation and resize mode. The setters only store
 * values. The owner sets them, calls doMeasure with its specs, then reads getMeasuredWidth and
 * getMeasuredHeight, which hold the result of the last doMeasure call. Resize modes 4 and 5 and
 * the sample aspect ratio only affect the result when both specs are AT_MOST. The other branches
 * keep the raw video width-to-height ratio.
 */
package com.mitezo.news.ui.ijkplayer;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 视频大小测量器
 */
public final class VideoSizeMeasurer {
    private WeakReference<View> viewRef;
    // 0: 适应, 1: 裁剪填充, 3: 铺满, 4: 16:9, 5: 4:3, 其他: 原始大小
    private int resizeMode = 0;
    private int videoWidth;
    private int videoHeight;
    /**
     * Sample aspect ratio numerator and denominator; if either is zero or below, the pixel ratio
     * is used unscaled.
     */
    private int sarNum;
    private int sarDen;
    private int measuredWidth;
    private int measuredHeight;
    private int videoRotation;

    public VideoSizeMeasurer(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * 计算出测量结果 用于onMeasure计算出正确的尺寸
     *
     * @param widthMeasureSpec  parent 传递过来的宽度方向的 MeasureSpec
     * @param heightMeasureSpec parent 传递过来的高度方向的 MeasureSpec
     */
    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 处理旋转的情况
        if (videoRotation == 90 || videoRotation == 270) {
            // For a quarter-turn rotation the unrotated video frame is fitted against the parent's
            // width and height exchanged. For example, a parent 1080 wide and 1920 high is
            // measured as 1920 wide and 1080 high.
            int tempSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempSpec;
        }

        // 尚无视频尺寸时沿用默认大小
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        if (resizeMode == 3) {
            // 铺满模式直接沿用传入的 MeasureSpec
            measuredWidth = widthMeasureSpec;
            measuredHeight = heightMeasureSpec;
            return;
        }

        if (videoWidth > 0 && videoHeight > 0) {

            int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

            if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
                float specAspectRatio = (float) widthSpecSize / (float) heightSpecSize;

                float displayAspectRatio;
                switch (resizeMode) {
                    case 4:
                        displayAspectRatio = (videoRotation == 90 || videoRotation == 270) ? 9f / 16f : 16f / 9f;
                        break;
                    case 5:
                        displayAspectRatio = (videoRotation == 90 || videoRotation == 270) ? 3f / 4f : 4f / 3f;
                        break;
                    default:
                        // Worked number: 720x576 pixels with a sample aspect ratio of 16:15 gives
                        // 1.25 × 16/15 ≈ 1.333 as the displayed ratio.
                        displayAspectRatio = (float) videoWidth / (float) videoHeight;
                        if (sarNum > 0 && sarDen > 0) {
                            displayAspectRatio = displayAspectRatio * sarNum / sarDen;
                        }
                        break;
                }

                // Example: an AT_MOST parent of 1080x1920 (ratio 0.5625) and a 1920x1080 video
                // (ratio ≈1.778) make shouldBeWider true.
                boolean shouldBeWider = displayAspectRatio > specAspectRatio;

                switch (resizeMode) {
                    case 0:
                    case 4:
                    case 5:
                        // Fit fills the limiting side and leaves bars on the other. In the example
                        // above, the width becomes 1080 and the height (int)(1080 / 1.778) = 607.
                        if (shouldBeWider) {
                            // too wide, fix width
                            width = widthSpecSize;
                            height = (int) (width / displayAspectRatio);
                        } else {
                            // too high, fix height
                            height = heightSpecSize;
                            width = (int) (height * displayAspectRatio);
                        }
                        break;
                    case 1:
                        // Crop fills the other side, so the result exceeds the parent. In the same
                        // example the height becomes 1920 and the width (int)(1920 × 1.778) =
                        // 3413.
                        if (shouldBeWider) {
                            // not high enough, fix height
                            height = heightSpecSize;
                            width = (int) (height * displayAspectRatio);
                        } else {
                            // not wide enough, fix width
                            width = widthSpecSize;
                            height = (int) (width / displayAspectRatio);
                        }
                        break;
                    default:
                        // Original-size mode never scales past the video's own pixels: the
                        // limiting side is capped at both the video size and the spec size.
                        if (shouldBeWider) {
                            width = Math.min(videoWidth, widthSpecSize);
                            height = (int) (width / displayAspectRatio);
                        } else {
                            height = Math.min(videoHeight, heightSpecSize);
                            width = (int) (height * displayAspectRatio);
                        }
                        break;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                // the size is fixed
                width = widthSpecSize;
                height = heightSpecSize;

                // for compatibility, we adjust size based on aspect ratio
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                width = widthSpecSize;
                height = width * videoHeight / videoWidth;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // not enough space, clip the height
                    height = heightSpecSize;
                }
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                height = heightSpecSize;
                width = height * videoWidth / videoHeight;
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // not enough space, clip the width
                    width = widthSpecSize;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                width = videoWidth;
                height = videoHeight;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // too tall, decrease both width and height
                    height = heightSpecSize;
                    width = height * videoWidth / videoHeight;
                }
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // too wide, decrease both width and height
                    width = widthSpecSize;
                    height = width * videoHeight / videoWidth;
                }
            }
        }
        measuredWidth = width;
        measuredHeight = height;
    }

    public void setSampleAspectRatio(int sarNum, int sarDen) {
        this.sarNum = sarNum;
        this.sarDen = sarDen;
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    public void setVideoRotation(int videoRotation) {
        this.videoRotation = videoRotation;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }
}
