// Stand-in for the document-scanning SDK's (BlinkID) camera frame-size criteria type, which no
// registry serves: app/camera/scan/CameraFrameHolder only holds one.
package size;

public class SizeCriteria {
}
