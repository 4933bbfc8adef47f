/*
 * Chooses, from a camera2 device's characteristics, a YUV_420_888 preview size plus a capture
 * format and size for the largest frames. configure must run first: it stores the characteristics
 * that getLargestOutputSize reads, and it sets outputSize (read by getPreviewSize), format and
 * targetSize. The preview size is the largest YUV size, a per-lens size from the host's profile,
 * or the size with the lowest scoreSize against a target aspect ratio and area. The format is YUV
 * unless the largest JPEG size has more pixels.
 */
package app.camera.scan;

import android.annotation.TargetApi;
import android.content.Context;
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
    public CameraHost owner;
    /**
     * Set by configure and read by getLargestOutputSize, so calling getLargestOutputSize before
     * configure dereferences null and throws NullPointerException.
     */
    public CameraCharacteristics characteristics;

    /**
     * Either ImageFormat.YUV_420_888 or ImageFormat.JPEG, as chosen at the end of configure.
     */
    public int format;
    /**
     * Null until configure gets as far as choosing a size, so getPreviewSize returns null before
     * then.
     */
    public Size outputSize;
    /**
     * Largest output size of the chosen format, paired with format.
     */
    public Size targetSize;

    public CameraSizeSelector(CameraHost cameraHost) {
        this.owner = cameraHost;
    }

    public final Resolution getPreviewSize() {
        if (this.outputSize == null) {
            return null;
        }
        return new Resolution(this.outputSize.getWidth(), this.outputSize.getHeight());
    }

    /**
     * Throws if format is not an output format. Returns the size with the most pixels, and on a
     * tie the earlier entry is kept.
     */
    public final Size getLargestOutputSize(int format) {
        // 1 once the format is found in the output formats, 0 after the scan ends without a match.
        int supported;
        StreamConfigurationMap streamConfigurationMap = this.characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (streamConfigurationMap == null) {
            throw new RuntimeException("Unable to obtain scaler stream configuration map. This is a bug in device!");
        }
        int[] outputFormats = streamConfigurationMap.getOutputFormats();
        int length = outputFormats.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                supported = 0;
                break;
            } else if (outputFormats[index] == format) {
                supported = 1;
                break;
            } else {
                index++;
            }
        }
        if (supported != 0) {
            Size[] outputSizes = streamConfigurationMap.getOutputSizes(format);
            // The first size is the starting best, so an empty size array would throw
            // ArrayIndexOutOfBoundsException at index 0.
            int sizeIndex = 1;
            Size size = outputSizes[0];
            int largestArea = size.getHeight() * size.getWidth();
            while (sizeIndex < outputSizes.length) {
                int area = outputSizes[sizeIndex].getWidth() * outputSizes[sizeIndex].getHeight();
                // Strict comparison keeps the earlier size on a tie, and the else branch carries
                // the best area forward. With 1280x720, 1920x1080 and 1080x1920, the result is
                // 1920x1080, because 1080x1920 only equals 2073600.
                if (area > largestArea) {
                    size = outputSizes[sizeIndex];
                } else {
                    area = largestArea;
                }
                sizeIndex++;
                largestArea = area;
            }
            return size;
        }
        throw new RuntimeException("Expected preview format not supported!");
    }

    /**
     * Sizes with more than maxPixels pixels score infinity, so maxPixels is an inclusive upper
     * bound. With aspectRatio = 16/9 and targetArea = 921600, 1280x720 scores 0 and 1920x1080
     * scores 1.25*1200 = 1500.
     */
    public final double scoreSize(Size size, double aspectRatio, long targetArea, int maxPixels) {
        // The pixel count is an int product compared against maxPixels before any double math.
        if (size.getWidth() * size.getHeight() > maxPixels) {
            return Double.POSITIVE_INFINITY;
        }
        double areaScore = Math.abs((((double) size.getWidth()) * ((double) size.getHeight())) / ((double) targetArea) - 1.0d) * 1200.0d;
        // Aspect is width over height, so a portrait size such as 720x1280 gives 0.5625 and scores
        // far from a landscape ratio like 16/9.
        return Math.abs(((double) size.getWidth()) / ((double) size.getHeight()) - aspectRatio) * 1100.0d + areaScore;
    }

    public final void configure(CameraCharacteristics cameraCharacteristics, CameraConfig cameraConfig) {
        this.characteristics = cameraCharacteristics;
        ResolutionMode resolutionMode = cameraConfig.resolutionMode;
        int maxPixels = cameraConfig.maxPixels;
        // A null map falls through to the exception at the end of the method.
        StreamConfigurationMap streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (streamConfigurationMap != null) {
            int[] outputFormats = streamConfigurationMap.getOutputFormats();
            boolean yuvSupported = false;
            int length = outputFormats.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                // Linear scan of the output formats; only YUV_420_888 is accepted as a preview
                // format.
                if (outputFormats[index] == ImageFormat.YUV_420_888) {
                    yuvSupported = true;
                    break;
                }
                index++;
            }
            if (yuvSupported) {
                Size[] outputSizes = streamConfigurationMap.getOutputSizes(ImageFormat.YUV_420_888);
                Size size;
                // MAX_AVAILABLE takes the largest YUV size outright, ignoring maxPixels and any
                // profile.
                if (resolutionMode == ResolutionMode.VIDEO_RESOLUTION_MAX_AVAILABLE) {
                    size = getLargestOutputSize(ImageFormat.YUV_420_888);
                } else {
                    // The first size is both the fallback and the baseline score for the search
                    // below.
                    Size chosen = outputSizes[0];
                    Integer num = this.characteristics.get(CameraCharacteristics.LENS_FACING);
                    CameraStrategy.CameraDimensions profileDimensions = null;
                    // Only back- and front-facing lenses look up profile dimensions; any other
                    // facing, or a null facing, goes straight to scoring.
                    if (num != null && num.intValue() == CameraMetadata.LENS_FACING_BACK) {
                        CameraProfile cameraProfile = this.owner.getProfile();
                        if (cameraProfile != null) {
                            profileDimensions = cameraProfile.back;
                        }
                    } else if (num != null && num.intValue() == CameraMetadata.LENS_FACING_FRONT) {
                        CameraProfile cameraProfile = this.owner.getProfile();
                        if (cameraProfile != null) {
                            profileDimensions = cameraProfile.front;
                        }
                    }
                    // In DEFAULT mode, a profile size is used as given, without checking that it
                    // appears in outputSizes.
                    if (resolutionMode == ResolutionMode.VIDEO_RESOLUTION_DEFAULT && profileDimensions != null) {
                        chosen = new Size(profileDimensions.width, profileDimensions.height);
                    } else {
                        Display display = ((WindowManager) this.owner.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                        Point point = new Point();
                        display.getSize(point);
                        int width = point.x;
                        int height = point.y;
                        int max = Math.max(width, height);
                        int min = Math.min(width, height);
                        // DEFAULT matches the display's long-to-short ratio, for example 2340x1080
                        // gives about 2.1667; every other mode uses 16:9.
                        double aspectRatio = resolutionMode == ResolutionMode.VIDEO_RESOLUTION_DEFAULT ? ((double) max) / ((double) min) : 1.7777777777777777d;
                        int shortSide = resolutionMode.shortSide;
                        // For a shortSide of 720 at 16:9, round(1280.0) * 720 = 921600.
                        long targetArea = Math.round(((double) shortSide) * aspectRatio) * shortSide;
                        double bestScore = scoreSize(chosen, aspectRatio, targetArea, maxPixels);
                        int sizeIndex = 1;
                        while (sizeIndex < outputSizes.length) {
                            double candidateScore = scoreSize(outputSizes[sizeIndex], aspectRatio, targetArea, maxPixels);
                            // Strict comparison keeps the earlier size on ties. If every size
                            // exceeds maxPixels, all scores are infinity and the first size stays
                            // chosen.
                            if (candidateScore < bestScore) {
                                chosen = outputSizes[sizeIndex];
                            } else {
                                candidateScore = bestScore;
                            }
                            sizeIndex++;
                            bestScore = candidateScore;
                        }
                    }
                    size = chosen;
                }
                streamConfigurationMap.getOutputStallDuration(ImageFormat.YUV_420_888, size);
                streamConfigurationMap.getOutputMinFrameDuration(ImageFormat.YUV_420_888, size);
                // outputSize is stored before the format checks, so if the JPEG lookup below
                // throws, outputSize stays updated while format and targetSize keep their earlier
                // values.
                this.outputSize = size;
                Size largestOutputSize = getLargestOutputSize(ImageFormat.YUV_420_888);
                // Throws if the device lists no JPEG output format.
                Size largestOutputSize2 = getLargestOutputSize(ImageFormat.JPEG);
                // Ties go to YUV. For example, a YUV max of 4000x3000 (12000000) loses to a JPEG
                // max of 4032x3024 (12192768).
                if (largestOutputSize.getWidth() * largestOutputSize.getHeight() >= largestOutputSize2.getWidth() * largestOutputSize2.getHeight()) {
                    this.format = ImageFormat.YUV_420_888;
                } else {
                    this.format = ImageFormat.JPEG;
                    largestOutputSize = largestOutputSize2;
                }
                this.targetSize = largestOutputSize;
                return;
            }
            // Reached when the map lists no YUV_420_888 output format.
            throw new RuntimeException("Expected preview format not supported!");
        }
        throw new RuntimeException("Unable to obtain scaler stream configuration map. This is a bug in device!");
    }
}
