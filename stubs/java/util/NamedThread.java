// Stand-in for the document-scanning SDK's (BlinkID) named camera thread, which no registry serves:
// only the constructor app/camera/scan's thread holders call; they start it as a plain Thread.
package util;

public class NamedThread extends Thread {
    public NamedThread(String name) {
        super(name);
    }
}
