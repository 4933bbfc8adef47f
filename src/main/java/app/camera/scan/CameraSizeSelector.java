package app.camera.scan;

import android.annotation.TargetApi;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.view.Display;
import android.view.WindowManager;

import app.camera.config.CameraConfig;
import app.camera.config.Resolution;
import app.camera.config.ResolutionMode;
import app.device.CameraHost;
import app.device.CameraProfile;

/**
 * 相机大小选择
 */
@TargetApi(21)
public final class CameraSizeSelector {
    /**
     * Chooses the YUV_420_888 stream size, and picks a capture target from the larger of the
     * largest YUV_420_888 and JPEG sizes.
     */
    public CameraHost owner;
    public CameraCharacteristics characteristics;

    public int format;
    public Size outputSize;
    public Size targetSize;

    public CameraSizeSelector(CameraHost cameraHost) {
        this.owner = cameraHost;
    }

    /**
     * Stays null until configure has chosen a size.
     */
    public final Resolution getPreviewSize() {
        if (this.outputSize == null) {
            return null;
        }
        return new Resolution(this.outputSize.getWidth(), this.outputSize.getHeight());
    }

    /**
     * Throws if format i is not an output format. Returns the size with the most pixels, and on a
     * tie the earlier entry is kept.
     */
    public final Size getLargestOutputSize(int i) {
        int i2;
        StreamConfigurationMap streamConfigurationMap = this.characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (streamConfigurationMap == null) {
            throw new RuntimeException("Unable to obtain scaler stream configuration map. This is a bug in device!");
        }
        int[] outputFormats = streamConfigurationMap.getOutputFormats();
        int length = outputFormats.length;
        int i3 = 0;
        while (true) {
            if (i3 >= length) {
                i2 = 0;
                break;
            } else if (outputFormats[i3] == i) {
                i2 = 1;
                break;
            } else {
                i3++;
            }
        }
        if (i2 != 0) {
            Size[] outputSizes = streamConfigurationMap.getOutputSizes(i);
            int i4 = 1;
            Size size = outputSizes[0];
            int width = size.getHeight() * size.getWidth();
            while (i4 < outputSizes.length) {
                int width2 = outputSizes[i4].getWidth() * outputSizes[i4].getHeight();
                if (width2 > width) {
                    size = outputSizes[i4];
                } else {
                    width2 = width;
                }
                i4++;
                width = width2;
            }
            return size;
        }
        throw new RuntimeException("Expected preview format not supported!");
    }

    /**
     * Sizes with more than i pixels score infinity, so i is an inclusive upper bound. With d = 16/9
     * and j = 921600, 1280x720 scores 0 and 1920x1080 scores 1.25*1200 = 1500.
     */
    public final double scoreSize(Size size, double d, long j, int i) {
        if (size.getWidth() * size.getHeight() > i) {
            return Double.POSITIVE_INFINITY;
        }
        double areaScore = Math.abs((((double) size.getWidth()) * ((double) size.getHeight())) / ((double) j) - 1.0d) * 1200.0d;
        return Math.abs(((double) size.getWidth()) / ((double) size.getHeight()) - d) * 1100.0d + areaScore;
    }

    /**
     * Throws if the map is missing or YUV_420_888 is unsupported. On success it sets outputSize,
     * format and targetSize.
     */
    public final void configure(CameraCharacteristics cameraCharacteristics, CameraConfig cameraConfig) {
        this.characteristics = cameraCharacteristics;
        ResolutionMode resolutionMode = cameraConfig.resolutionMode;
        int i2 = cameraConfig.maxPixels;
        StreamConfigurationMap streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (streamConfigurationMap != null) {
            int[] outputFormats = streamConfigurationMap.getOutputFormats();
            boolean z = false;
            int length = outputFormats.length;
            int i3 = 0;
            while (true) {
                if (i3 >= length) {
                    break;
                }
                if (outputFormats[i3] == 35) {
                    z = true;
                    break;
                }
                i3++;
            }
            if (z) {
                Size[] outputSizes = streamConfigurationMap.getOutputSizes(ImageFormat.YUV_420_888);
                Size size;
                // MAX_AVAILABLE skips scoring and takes the largest YUV size.
                if (resolutionMode == ResolutionMode.VIDEO_RESOLUTION_MAX_AVAILABLE) {
                    size = getLargestOutputSize(ImageFormat.YUV_420_888);
                } else {
                    Size size2 = outputSizes[0];
                    Integer num = this.characteristics.get(CameraCharacteristics.LENS_FACING);
                    CameraStrategy.CameraDimensions cameraDimensions2 = null;
                    if (num != null && num.intValue() == CameraMetadata.LENS_FACING_BACK) {
                        CameraProfile cameraProfile = this.owner.getProfile();
                        if (cameraProfile != null) {
                            cameraDimensions2 = cameraProfile.back;
                        }
                    } else if (num != null && num.intValue() == CameraMetadata.LENS_FACING_FRONT) {
                        CameraProfile cameraProfile = this.owner.getProfile();
                        if (cameraProfile != null) {
                            cameraDimensions2 = cameraProfile.front;
                        }
                    }
                    // In DEFAULT mode a profile size is used as is, without checking it against
                    // outputSizes.
                    if (resolutionMode == ResolutionMode.VIDEO_RESOLUTION_DEFAULT && cameraDimensions2 != null) {
                        size2 = new Size(cameraDimensions2.width, cameraDimensions2.height);
                    } else {
                        Display d = ((WindowManager) this.owner.context.getSystemService("window")).getDefaultDisplay();
                        Point point = new Point();
                        d.getSize(point);
                        int width = point.x;
                        int i4 = point.y;
                        int max = Math.max(width, i4);
                        int min = Math.min(width, i4);
                        // DEFAULT uses the display's long side over short side, and other modes
                        // fix 16:9. The target area is round(shortSide*ratio)*shortSide, so
                        // shortSide 720 gives 1280*720 = 921600.
                        double d2 = resolutionMode == ResolutionMode.VIDEO_RESOLUTION_DEFAULT ? ((double) max) / ((double) min) : 1.7777777777777777d;
                        int i5 = resolutionMode.shortSide;
                        long round = Math.round(((double) i5) * d2) * i5;
                        double scoreSize = scoreSize(size2, d2, round, i2);
                        int i6 = 1;
                        while (i6 < outputSizes.length) {
                            double scoreSize2 = scoreSize(outputSizes[i6], d2, round, i2);
                            // Only a strictly lower score replaces the current size, so ties keep
                            // the earlier one. If every size scores infinity, outputSizes[0]
                            // stays.
                            if (scoreSize2 < scoreSize) {
                                size2 = outputSizes[i6];
                            } else {
                                scoreSize2 = scoreSize;
                            }
                            i6++;
                            scoreSize = scoreSize2;
                        }
                    }
                    size = size2;
                }
                // Both durations are queried, but their results are not kept.
                streamConfigurationMap.getOutputStallDuration(ImageFormat.YUV_420_888, size);
                streamConfigurationMap.getOutputMinFrameDuration(ImageFormat.YUV_420_888, size);
                this.outputSize = size;
                Size largestOutputSize = getLargestOutputSize(35);
                Size largestOutputSize2 = getLargestOutputSize(256);
                // The larger pixel count wins, and a tie goes to YUV_420_888 (35) over JPEG (256).
                if (largestOutputSize.getWidth() * largestOutputSize.getHeight() >= largestOutputSize2.getWidth() * largestOutputSize2.getHeight()) {
                    this.format = 35;
                } else {
                    this.format = 256;
                    largestOutputSize = largestOutputSize2;
                }
                this.targetSize = largestOutputSize;
                return;
            }
            throw new RuntimeException("Expected preview format not supported!");
        }
        throw new RuntimeException("Unable to obtain scaler stream configuration map. This is a bug in device!");
    }
}
